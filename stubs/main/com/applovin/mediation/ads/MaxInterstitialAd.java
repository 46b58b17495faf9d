// Stand-in for AppLovin MAX's MaxInterstitialAd: filled unless AppLovinSdk.noFill, watched to its
// end when shown and used up.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxInterstitialAd {
    private final MaxAd ad;
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.ad = new MaxAd(adUnitId);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = !AppLovinSdk.noFill;
        if (ready) {
            listener.onAdLoaded(ad);
        } else {
            listener.onAdLoadFailed(ad.getAdUnitId(), new MaxError(204, "No fill"));
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        if (!ready) {
            listener.onAdDisplayFailed(ad, new MaxError(-1, "Ad is not ready"));
            return;
        }
        ready = false;
        listener.onAdDisplayed(ad);
        listener.onAdHidden(ad);
    }

    /** Test hook: the viewer clicks the ad. */
    public void click() {
        listener.onAdClicked(ad);
    }
}
