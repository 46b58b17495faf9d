/*
 * Tells the game side a purchase failed when Amazon reports the item already owned.
 */
package com.normeto.cashmania;

class AlreadyPurchasedRunnable implements Runnable {

    final AmazonPurchasingListener listener;

    AlreadyPurchasedRunnable(AmazonPurchasingListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        JniBridgeCtrl.BuyStatus(false);
    }
}
