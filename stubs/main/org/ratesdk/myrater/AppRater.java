// Replacement for the myrater AppRater library: from a set number of launches on it asks the user
// to rate the game in the store, until the user rates it or declines.
package org.ratesdk.myrater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Each launch adds one to a stored count until Rate or No, thanks is chosen; from the third, a
 * dialog offers those or Later, which resets the count to zero.
 */
public class AppRater {
    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String PREFS = "apprater";
    private static final String KEY_LAUNCHES = "launch_count";
    private static final String KEY_STOPPED = "dont_show_again";

    public static void app_launched(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_STOPPED, false)) {
            return;
        }
        int launches = prefs.getInt(KEY_LAUNCHES, 0) + 1;
        prefs.edit().putInt(KEY_LAUNCHES, launches).apply();
        if (launches < LAUNCHES_UNTIL_PROMPT) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate this game")
                .setMessage("Enjoying the game? Please take a moment to rate it.")
                .setPositiveButton("Rate", (dialog, which) -> {
                    prefs.edit().putBoolean(KEY_STOPPED, true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                })
                .setNegativeButton("No, thanks", (dialog, which) -> prefs.edit().putBoolean(KEY_STOPPED, true).apply())
                .setNeutralButton("Later", (dialog, which) -> prefs.edit().putInt(KEY_LAUNCHES, 0).apply())
                .show();
    }
}
