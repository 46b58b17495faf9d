/*
 * Reports a finished AdColony rewarded video to native code with true; the AdColony reward handler
 * queues it on the GL thread.
 */
package com.normeto.cashmania;

class AdRewardCompleteTask implements Runnable {
    final AdColonyRewardHandler handler;

    AdRewardCompleteTask(AdColonyRewardHandler adColonyRewardHandler) {
        handler = adColonyRewardHandler;
    }

    @Override // java.lang.Runnable
    public void run() {
        JniBridgeCtrl.displayRewardVideoComplete(true);
    }
}
