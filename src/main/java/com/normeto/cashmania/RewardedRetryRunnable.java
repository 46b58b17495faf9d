/*
 * Reloads maxRewardedAd on the listener's tree when run, as a delayed retry of the rewarded ad
 * load.
 */
package com.normeto.cashmania;

class RewardedRetryRunnable implements Runnable {
    final SlotMoneyTreeRewardedAdListener owner;
    RewardedRetryRunnable(SlotMoneyTreeRewardedAdListener listener){
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.tree.maxRewardedAd.loadAd();
    }
}
