/*
 * Tells the game side a purchase failed when Amazon reports purchasing is not supported.
 */
package com.normeto.cashmania;

class NotSupportedRunnable implements Runnable {

    final AmazonPurchasingListener listener;

    NotSupportedRunnable(AmazonPurchasingListener l){
        this.listener = l ;
    }

    @Override
    public void run() {
        JniBridgeCtrl.BuyStatus(false);
    }
}
