// Stand-in for the Facebook SDK's AppEventsLogger: logs app events with android.util.Log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

public final class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }

    public void logEvent(String eventName) { Log.i("AppEventsLogger", eventName); }
}
