/*
 * Handles AppLovin ad load results: a success is only logged, and a failure logs the error code
 * and starts another preload on the activity's myIncent.
 */
package com.normeto.cashmania;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;

class AppLovinLoadListener implements AppLovinAdLoadListener {
	final SlotMoneyTree tree;

	AppLovinLoadListener(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void adReceived(AppLovinAd ad) {
        DebugLog.logVerbose("SlotMoneyTreeActivity", "========================= AppLovin loadSuccess");
	}

	@Override
	public void failedToReceiveAd(int errorCode) {
		 // Load failed: preload again
		 DebugLog.logVerbose("SlotMoneyTreeActivity", "========================= AppLovin loadFaild error"+errorCode);
		 // Retries at once on each failure, with no delay and no limit on attempts.
		 tree.myIncent.preload(null);
	}
}
