/*
 * Tells the game that a reward video finished, through
 * JniBridgeCtrl.displayRewardVideoComplete(true); AppLovinDisplayListener queues it on the GL
 * thread when an ad is hidden.
 */
package com.normeto.cashmania;

class SlotRewardVideoCompleteRunnable implements Runnable {
    final AppLovinDisplayListener owner;

    SlotRewardVideoCompleteRunnable(AppLovinDisplayListener appLovinDisplayListener) {
        owner = appLovinDisplayListener;
    }

    @Override
    public void run() {
        JniBridgeCtrl.displayRewardVideoComplete(true);
    }
}
