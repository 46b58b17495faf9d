/*
 * Wraps Android debug, info and verbose logging so that each message is written only while
 * SlotMoneyTree.DEBUG_MODE is true and is dropped otherwise.
 */
package com.normeto.cashmania;

import android.util.Log;

public class DebugLog {
    public static void logDebug(String tag, String message) {
        if(SlotMoneyTree.DEBUG_MODE) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if(SlotMoneyTree.DEBUG_MODE) {
            Log.i(tag, message);
        }
    }

    public static void logVerbose(String tag, String message) {
        if(SlotMoneyTree.DEBUG_MODE) {
            Log.v(tag, message);
        }
    }
}
