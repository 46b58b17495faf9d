/*
 * Any message posted here calls SlotMoneyTree.buyFailedDialog, and the message contents are
 * ignored.
 */
package com.normeto.cashmania;

import android.os.Handler;
import android.os.Message;

final class BuyFailedHandler extends Handler {
    BuyFailedHandler() {
    }

    @Override
    public void handleMessage(Message msg) {
        SlotMoneyTree.buyFailedDialog();
    }
}
