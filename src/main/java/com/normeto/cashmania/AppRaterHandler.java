/*
 * Any message posted to this handler calls AppRater.app_launched with the static
 * SlotMoneyTree.currentActitiy, and the message contents are ignored.
 */
package com.normeto.cashmania;

import android.os.Handler;
import android.os.Message;

import org.ratesdk.myrater.AppRater;

final class AppRaterHandler extends Handler {
    AppRaterHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        AppRater.app_launched(SlotMoneyTree.currentActitiy);
    }
}
