// Stand-in for the Adjust SDK's Adjust: tracks an event by logging its token and parameters.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    public static void trackEvent(AdjustEvent event) { Log.i("Adjust", "Tracked " + event); }
}
