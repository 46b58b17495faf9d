/*
 * After the backoff delay, reloads the interstitial held by the listener's SlotMoneyTree owner.
 */
package com.normeto.cashmania;

class InterstitialRetryRunnable implements Runnable {
    final InterstitialAdListener owner ;

    InterstitialRetryRunnable(InterstitialAdListener listener){
        this.owner = listener;
    }

    @Override
    public void run() {
        owner.owner.maxInterstitialAd.loadAd();
    }
}
