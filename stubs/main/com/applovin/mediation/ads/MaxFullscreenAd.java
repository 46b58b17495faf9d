// Stand-in for what AppLovin MAX's full-screen ads share: filled unless AppLovinSdk.noFill,
// watched to its end when shown and used up.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

abstract class MaxFullscreenAd<L extends MaxAdListener> {
    final MaxAd ad;
    L listener;
    private boolean ready;

    MaxFullscreenAd(String adUnitId) {
        this.ad = new MaxAd(adUnitId);
    }

    public void setListener(L listener) {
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
        watched();
        listener.onAdHidden(ad);
    }

    /** What the viewer's watching to the end tells the listener, between display and hide. */
    void watched() {
    }

    /** Test hook: the viewer clicks the ad. */
    public void click() {
        listener.onAdClicked(ad);
    }
}
