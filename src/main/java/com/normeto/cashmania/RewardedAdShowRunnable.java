/*
 * Shows the activity's MAX rewarded ad when run; maxRewardedAd must be non-null by then.
 */
package com.normeto.cashmania;

class RewardedAdShowRunnable implements Runnable {
	final SlotMoneyTree tree;

	RewardedAdShowRunnable(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void run() {
		tree.maxRewardedAd.showAd();
	}
}
