// Stand-in for AppLovin MAX's MaxInterstitialAd: filled unless AppLovinSdk.noFill, watched to its
// end when shown and used up.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends MaxFullscreenAd<MaxAdListener> {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
