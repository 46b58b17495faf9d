// Stand-in for the Facebook SDK's FacebookSdk: app context and SDK state, fresh per new app context.
package com.facebook;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public final class FacebookSdk {
    private static Context applicationContext;
    /** The "server's" account data: user name by user id. */
    private static final Map<String, String> userNames = new HashMap<>();

    public static void sdkInitialize(Context context) {
        Context app = context.getApplicationContext();
        if (app != applicationContext) {
            applicationContext = app;
            AccessToken.current = null;
            Profile.current = null;
            ProfileTracker.trackers.clear();
            userNames.clear();
        }
    }

    public static boolean canShowFacebookActivity() {
        Intent intent = new Intent(applicationContext, FacebookActivity.class);
        return applicationContext.getPackageManager().resolveActivity(intent, 0) != null;
    }

    public static void rememberUserName(String userId, String name) { userNames.put(userId, name); }

    static String userName(String userId) { return userNames.get(userId); }
}
