// Stand-in for the Facebook SDK's Profile: the current user's profile, fetched asynchronously.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class Profile {
    static Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public static Profile getCurrentProfile() { return current; }

    /** Trackers hear a change (by id and name; null counts). */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        if (old == null ? profile == null : profile != null
                && Objects.equals(old.id, profile.id) && Objects.equals(old.name, profile.name)) {
            return;
        }
        current = profile;
        ProfileTracker.dispatch(old, profile);
    }

    /** Async: sets the current token's user's profile if the name is known. */
    public static void fetchProfileForCurrentAccessToken() {
        new Handler(Looper.getMainLooper()).post(() -> {
            AccessToken token = AccessToken.current;
            String name = token == null ? null : FacebookSdk.userName(token.getUserId());
            if (name != null) {
                setCurrentProfile(new Profile(token.getUserId(), name));
            }
        });
    }
}
