/*
 * Reports a finished rewarded video to native code by calling displayRewardVideoComplete with
 * true.
 */
package com.normeto.cashmania;

class RewardVideoCompleteTask implements Runnable {
    final SlotMoneyTree.UnityAdsCallback owner;

    RewardVideoCompleteTask(SlotMoneyTree.UnityAdsCallback unityAdsCallback) {
        owner = unityAdsCallback;
    }

    @Override // java.lang.Runnable
    public void run() {
        JniBridgeCtrl.displayRewardVideoComplete(true);
    }
}
