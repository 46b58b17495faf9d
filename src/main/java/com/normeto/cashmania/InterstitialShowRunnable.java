/*
 * Shows the activity's MAX interstitial when run, so the call can be posted to another thread;
 * maxInterstitialAd must be non-null by then.
 */
package com.normeto.cashmania;

class InterstitialShowRunnable implements Runnable {
	final SlotMoneyTree tree;

	InterstitialShowRunnable(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void run() {
		tree.maxInterstitialAd.showAd();
	}
}
