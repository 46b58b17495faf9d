/*
 * Tells the game side a purchase failed after Amazon returns a FAILED purchase status.
 */
package com.normeto.cashmania;

class FailedRunnable implements Runnable {

    final AmazonPurchasingListener listener;

    FailedRunnable(AmazonPurchasingListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        JniBridgeCtrl.BuyStatus(false);
    }
}
