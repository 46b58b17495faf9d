// Stand-in for AppLovin's AppLovinAd: a blank ad.
package com.applovin.sdk;

public class AppLovinAd {
}
