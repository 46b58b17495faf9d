// Stand-in for AppLovin's AppLovinIncentivizedInterstitial: a rewarded ad, filled unless
// AppLovinSdk.noFill, watched to its end when shown and used up.
package com.applovin.adview;

import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinIncentivizedInterstitial {
    private final AppLovinAd ad = new AppLovinAd();
    private boolean ready;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    /** The listener may be null. */
    public void preload(AppLovinAdLoadListener listener) {
        // Answers at once on the caller's thread, where AppLovin loads the ad and calls back
        // later.
        ready = !AppLovinSdk.noFill;
        if (listener == null) {
            return;
        }
        if (ready) {
            listener.adReceived(ad);
        } else {
            listener.failedToReceiveAd(204);
        }
    }

    public boolean isAdReadyToDisplay() {
        return ready;
    }

    /** The reward and playback listeners may be null. */
    public void show(Context context, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener) {
        if (!ready) {
            return;
        }
        ready = false;
        // The whole ad, reward included, plays within this call, where AppLovin's plays over time.
        displayListener.adDisplayed(ad);
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
        }
        if (rewardListener != null) {
            rewardListener.userRewardVerified(ad);
        }
        if (playbackListener != null) {
            playbackListener.videoPlaybackEnded(ad);
        }
        displayListener.adHidden(ad);
    }
}
