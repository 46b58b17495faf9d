/*
 * Sends each outcome of a Facebook game request to native code through its own Runnable, queued on
 * the GL thread with Cocos2dxGLSurfaceView. The FacebookManager constructor registers it on its
 * GameRequestDialog.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class InviteFriendsCallback implements FacebookCallback<GameRequestDialog.Result> {
    final FacebookManager manager;

    InviteFriendsCallback(FacebookManager facebookManager) {
        manager = facebookManager;
    }

    @Override // com.facebook.FacebookCallback
    public void onSuccess(GameRequestDialog.Result result) {
        Log.i("FacebookPlugin", "Game Request Result: " + result.toString());
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new InviteFriendsSuccessRunnable(this));
    }

    /**
     * A user cancel is reported with the failed runnable, while an SDK error uses the denied
     * runnable.
     */
    @Override // com.facebook.FacebookCallback
    public void onCancel() {
        Log.d("FacebookPlugin", "Canceled");
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new InviteFriendsFailedRunnable(this));
    }

    @Override // com.facebook.FacebookCallback
    public void onError(FacebookException facebookException) {
        Log.d("FacebookPlugin", String.format("Error: %s", facebookException.toString()));
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new InviteFriendsDeniedRunnable(this));
    }
}
