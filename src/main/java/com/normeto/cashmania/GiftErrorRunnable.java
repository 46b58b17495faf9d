/*
 * Tells native code that a gift request failed, using the same false value as a cancel, so the
 * native side gets the same value for both.
 */
package com.normeto.cashmania;

import android.util.Log;

class GiftErrorRunnable implements Runnable {
	final GameRequestCallback callback;

	GiftErrorRunnable(GameRequestCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		Log.d("###", "facebookSendGiftStatus onError");
		JniBridgeCtrl.facebookSendGiftStatus(false);
	}
}
