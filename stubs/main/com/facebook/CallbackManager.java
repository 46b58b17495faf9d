// Stand-in for the Facebook SDK's CallbackManager: routes FacebookActivity results to callbacks.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class CallbackManager {
    public static final class Factory {
        public static CallbackManager create() { return new CallbackManager(); }
    }

    private final Map<Integer, Registration<?>> registrations = new HashMap<>();

    /** reader turns success extras into the result; replaces this code's earlier callback. */
    public <T> void registerCallback(int requestCode, FacebookCallback<T> callback, Function<Bundle, T> reader) {
        registrations.put(requestCode, new Registration<>(callback, reader));
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?> registration = registrations.get(requestCode);
        if (registration != null) {
            registration.deliver(resultCode, data == null ? null : data.getExtras());
        }
        return registration != null;
    }

    private record Registration<T>(FacebookCallback<T> callback, Function<Bundle, T> reader) {
        void deliver(int resultCode, Bundle extras) {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (extras == null) {
                callback.onError(new FacebookException("No result data"));
            } else if (extras.getString(FacebookActivity.EXTRA_ERROR) != null) {
                callback.onError(new FacebookException(extras.getString(FacebookActivity.EXTRA_ERROR)));
            } else {
                callback.onSuccess(reader.apply(extras));
            }
        }
    }
}
