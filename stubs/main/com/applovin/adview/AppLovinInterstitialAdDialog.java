// Stand-in for AppLovin's AppLovinInterstitialAdDialog: the SDK fills it by itself, so a blank ad
// is ready unless AppLovinSdk.noFill; after a show the next one is filled at once.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private final AppLovinAd ad = new AppLovinAd();
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdClickListener clickListener;

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void setAdClickListener(AppLovinAdClickListener listener) {
        clickListener = listener;
    }

    public boolean isAdReadyToDisplay() {
        return !AppLovinSdk.noFill;
    }

    public void show() {
        if (!isAdReadyToDisplay()) {
            return;
        }
        displayListener.adDisplayed(ad);
        displayListener.adHidden(ad);
    }

    /** Test hook: the viewer clicks the ad. */
    public void click() {
        clickListener.adClicked(ad);
    }
}
