/*
 * Tells the game that a reward video finished, through
 * JniBridgeCtrl.displayRewardVideoComplete(true); it is built with a
 * SlotMoneyTreeRewardedAdListener.
 */
package com.normeto.cashmania;

class RewardVideoCompleteRunnable implements Runnable {
    final SlotMoneyTreeRewardedAdListener owner;

    RewardVideoCompleteRunnable(SlotMoneyTreeRewardedAdListener slotMoneyTreeRewardedAdListener){
        owner = slotMoneyTreeRewardedAdListener;
    }

    @Override
    public void run(){
        JniBridgeCtrl.displayRewardVideoComplete(true );
    }
}
