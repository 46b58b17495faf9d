/*
 * Receives the result of a Facebook game request dialog used to send gifts. Each outcome queues a
 * runnable on the Cocos2d-x GL thread so that the native status call runs there. Success queues
 * SendGiftSuccessRunnable, while cancel and error queue runnables that report false. Success also
 * sends an Adjust event carrying the recipient count, the Facebook id and the device id.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class GameRequestCallback implements FacebookCallback<GameRequestDialog.Result> {
	final FacebookManager plugin;

	GameRequestCallback(FacebookManager plugin){
		this.plugin = plugin;
	}
	
	@Override
	public void onSuccess(final GameRequestDialog.Result result) {
		Log.i("FacebookPlugin", "Game Request Result: " + result.toString());

		Log.d("###", "facebookSendGiftStatus success");

		Cocos2dxGLSurfaceView.getInstance().queueEvent(
				new SendGiftSuccessRunnable(this));
		AdjustEvent event = new AdjustEvent("sopdjy");
		// Recipient count as text; for example, three chosen friends give "3".
		event.addCallbackParameter("gift_num",
				"" + result.getRequestRecipients().size());
		event.addCallbackParameter("fb_id", plugin.facebookId);
        // Casts the shared FacebookManager's activity to SlotMoneyTree, so that activity must be a
        // SlotMoneyTree or a ClassCastException is thrown.
        event.addCallbackParameter("udid", ((SlotMoneyTree) FacebookManager.instance.activity).jniGetUUID());

		Log.i("FacebookPlugin", "Adjust Event:" + event.toString());
		Adjust.trackEvent(event);
	}

	@Override
	public void onCancel() {
		Log.d("###", "Canceled");

		Log.d("FacebookPlugin", "facebookSendGiftStatus Canceled");
		Cocos2dxGLSurfaceView.getInstance().queueEvent(
				new GiftCanceledRunnable(this));
	}

	@Override
	public void onError(final FacebookException error) {
		Log.d("FacebookPlugin", String.format("Error: %s", error.toString()));
		Log.d("###", "facebookSendGiftStatus onError");
		Cocos2dxGLSurfaceView.getInstance().queueEvent(
				new GiftErrorRunnable(this));
	}
}
