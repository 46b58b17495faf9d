// Stand-in for the Facebook SDK's LoginManager: logs in through FacebookActivity.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    /** Permissions of the last login asked for; the new token gets them. */
    private ArrayList<String> requestedPermissions = new ArrayList<>();

    public static LoginManager getInstance() { return INSTANCE; }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(FacebookActivity.REQUEST_LOGIN, callback, extras -> {
            String userId = extras.getString(FacebookActivity.EXTRA_USER_ID);
            // Grants every requested permission and a fixed 60-day expiry, where the real SDK uses
            // the login response.
            AccessToken token = new AccessToken(extras.getString(FacebookActivity.EXTRA_TOKEN), userId,
                    requestedPermissions, new Date(System.currentTimeMillis() + 60L * 86400000));
            AccessToken.setCurrentAccessToken(token);
            FacebookSdk.rememberUserName(userId, extras.getString(FacebookActivity.EXTRA_USER_NAME));
            return new LoginResult(token);
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, false);
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn(activity, permissions, true);
    }

    /**
     * Does not check that the permissions suit a read or publish login, which the real SDK
     * enforces by throwing.
     */
    private void logIn(Activity activity, Collection<String> permissions, boolean publish) {
        requestedPermissions = new ArrayList<>(permissions);
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class)
                .putStringArrayListExtra(FacebookActivity.EXTRA_PERMISSIONS, requestedPermissions)
                .putExtra(FacebookActivity.EXTRA_PUBLISH, publish), FacebookActivity.REQUEST_LOGIN);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}
