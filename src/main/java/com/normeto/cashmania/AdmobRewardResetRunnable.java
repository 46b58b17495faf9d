/*
 * Resets the static SlotMoneyTree.m_bAdmobRewardLoad flag to false when run, on whichever thread
 * executes it.
 */
package com.normeto.cashmania;

class AdmobRewardResetRunnable implements Runnable {
    final SlotMoneyTree owner ;

    AdmobRewardResetRunnable( SlotMoneyTree owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        SlotMoneyTree.m_bAdmobRewardLoad = false;
    }
}
