// Stand-in for AppLovin's AppLovinAdRewardListener (reduced): the reward of a watched video.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
    void userRewardVerified(AppLovinAd ad);
}
