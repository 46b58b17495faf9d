// Stand-in for AppLovin's AppLovinAdClickListener: an ad clicked.
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
