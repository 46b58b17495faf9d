/*
 * Receives the result of a Facebook game request sent as a friend invite. Each outcome queues an
 * invite status runnable on the cocos2d-x GL view, so the status reaches the game on its GL
 * thread. On success it also sends an Adjust event carrying the recipient count, the static
 * Facebook ID and the device UUID.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class SendInviteCallback implements FacebookCallback<GameRequestDialog.Result> {

    final FacebookManager owner;

    SendInviteCallback(FacebookManager facebookManager) {
        this.owner = facebookManager;
    }

    @Override
    public void onSuccess(GameRequestDialog.Result result) {
        Log.i("FacebookPlugin", "Game Request Result: " + result.toString());
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new InviteSuccessRunnable(this));
        AdjustEvent adjustevent = new AdjustEvent("8oh08l");
        // The recipient count is sent as a string, so three recipients become "3".
        adjustevent.addCallbackParameter("invite_num", "" + result.getRequestRecipients().size());
        adjustevent.addCallbackParameter("fb_id", FacebookManager.facebookId);
        // Casts the manager's activity to SlotMoneyTree, so the Facebook manager must have been
        // set up with that activity.
        adjustevent.addCallbackParameter("udid", ((SlotMoneyTree) FacebookManager.instance.activity).jniGetUUID());
        Log.i("FacebookPlugin", "Adjust Event:" + adjustevent.toString());
        Adjust.trackEvent(adjustevent);
    }

    @Override
    public void onCancel() {
        Log.d("FacebookPlugin", "Canceled");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new InviteCancelRunnable(this));
    }

    @Override
    public void onError(FacebookException error) {
        String errorMessage = String.format("Error: %s", error.toString());
        Log.d("FacebookPlugin", errorMessage);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new InviteErrorRunnable(this));
    }
}
