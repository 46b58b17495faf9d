// Stand-in for the AppLovin SDK object.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    /** Test hook: when true, no AppLovin ad (MAX or older) is filled. */
    public static boolean noFill;

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    public static void initializeSdk(Context context) {
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }
}
