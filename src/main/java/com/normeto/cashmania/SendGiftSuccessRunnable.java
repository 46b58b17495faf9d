/*
 * Logs a successful Facebook gift send, then reports it to the game through
 * JniBridgeCtrl.facebookSendGiftStatus(true); it is built with the GameRequestCallback.
 */
package com.normeto.cashmania;

import android.util.Log;

class SendGiftSuccessRunnable implements Runnable
{
    final GameRequestCallback owner;

    SendGiftSuccessRunnable(GameRequestCallback gameRequestCallback)
    {
        owner = gameRequestCallback;
    }

    @Override
    public void run()
    {
        Log.d("###", "facebookSendGiftStatus success");
        JniBridgeCtrl.facebookSendGiftStatus(true);
    }
}
