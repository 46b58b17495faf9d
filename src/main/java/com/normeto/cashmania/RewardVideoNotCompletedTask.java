/*
 * Reports to native code, through displayRewardVideoComplete(false), that a rewarded video ended
 * without being completed.
 */
package com.normeto.cashmania;

class RewardVideoNotCompletedTask implements Runnable {
    final SlotMoneyTree.UnityAdsCallback owner;

    RewardVideoNotCompletedTask(SlotMoneyTree.UnityAdsCallback unityAdsCallback) {
        owner = unityAdsCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        JniBridgeCtrl.displayRewardVideoComplete(false);
    }
}
