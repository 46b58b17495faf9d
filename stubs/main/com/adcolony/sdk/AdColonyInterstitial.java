// Stand-in for AdColony's AdColonyInterstitial: a blank ad, watched to its end when shown, once.
package com.adcolony.sdk;

public class AdColonyInterstitial {
    private final String zoneId;
    private final AdColonyInterstitialListener listener;
    private boolean shown;

    AdColonyInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    /** Returns false when this ad was shown already. */
    public boolean show() {
        if (shown) {
            return false;
        }
        shown = true;
        listener.onOpened(this);
        AdColony.reward(zoneId);
        listener.onClosed(this);
        return true;
    }

    public String getZoneID() {
        return zoneId;
    }

    /** Test hook: the viewer clicks the ad. */
    public void click() {
        listener.onClicked(this);
    }
}
