/*
 * Receives the Vungle SDK start-up result; the success, error and auto-cache callbacks are all
 * empty, so the outcome changes nothing in the app.
 */
package com.normeto.cashmania;

import com.vungle.warren.InitCallback;
import com.vungle.warren.error.VungleException;

class VungleInitCallback implements InitCallback {
	final SlotMoneyTree tree;

	VungleInitCallback(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void onSuccess() {

	}

	@Override
	public void onError(VungleException throwable) {

	}

	@Override
	public void onAutoCacheAdAvailable(String placementId) {

	}
}
