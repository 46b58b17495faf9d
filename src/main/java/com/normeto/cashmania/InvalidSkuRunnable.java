/*
 * Tells the game side a purchase failed after Amazon rejects the requested SKU as invalid.
 */
package com.normeto.cashmania;

class InvalidSkuRunnable implements Runnable {

    final AmazonPurchasingListener listener;

    InvalidSkuRunnable(AmazonPurchasingListener l) {
        this.listener = l;
    }

    @Override
    public void run() {
        JniBridgeCtrl.BuyStatus(false);
    }
}
