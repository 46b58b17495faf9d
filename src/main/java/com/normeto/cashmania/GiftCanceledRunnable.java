/*
 * Tells native code that a gift request was canceled by calling facebookSendGiftStatus(false); the
 * callback field is not read.
 */
package com.normeto.cashmania;

import android.util.Log;

class GiftCanceledRunnable implements Runnable {
	final GameRequestCallback callback;

	GiftCanceledRunnable(GameRequestCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run() {
		Log.d("FacebookPlugin", "facebookSendGiftStatus Canceled");
		JniBridgeCtrl.facebookSendGiftStatus(false);
	}
}
