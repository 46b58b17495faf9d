// Stand-in for AppLovin's AppLovinAdVideoPlaybackListener (reduced): a video's start and end.
package com.applovin.sdk;

public interface AppLovinAdVideoPlaybackListener {
    void videoPlaybackBegan(AppLovinAd ad);

    void videoPlaybackEnded(AppLovinAd ad);
}
