// Stand-in for the Vungle SDK: init always succeeds at once.
package com.vungle.warren;

import android.content.Context;

public class Vungle {
    public static void init(String appId, Context context, InitCallback callback) {
        callback.onSuccess();
    }
}
