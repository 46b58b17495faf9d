/*
 * Tells the game side, from the GL thread, that an Amazon purchase succeeded.
 */
package com.normeto.cashmania;

class PurchaseSuccessRunnable implements Runnable {

    final AmazonPurchasingListener listener;

    PurchaseSuccessRunnable(AmazonPurchasingListener l){
        this.listener = l;
    }

    @Override
    public void run() {
        JniBridgeCtrl.BuyStatus(true);
    }
}
