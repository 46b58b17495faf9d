/*
 * Handles AppLovin MAX interstitial events for SlotMoneyTree. A click fires three tracking calls
 * and a display fires one owner event. Hiding the ad or failing to display it reloads it at once.
 * A failed load schedules a retry with exponential backoff, counted in the owner's
 * maxRetryAttemptInterstialAD, and a successful load resets that count to zero.
 */
package com.normeto.cashmania;

import android.os.Handler;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

class InterstitialAdListener implements MaxAdListener {

    final SlotMoneyTree owner;

    InterstitialAdListener( SlotMoneyTree owner){
            this.owner = owner;
    }


    @Override
    public void onAdClicked(MaxAd ad) {
        SlotMoneyTree.AllAdjustAdsClickEvent("pgxoo4");
        owner.jniSendFacebookAllAdsClick();
        owner.sendInterstitialClickEventName();
        Log.d("SlotMoneyTreeActivity","max广告 点击广告-> onAdClicked = " + ad.getAdUnitId());
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        Log.d("SlotMoneyTreeActivity","max广告 播放失败-> onAdDisplayFailed = " + ad.getAdUnitId() + ",errorCode = " + error);
        // Interstitial ad failed to display, so load the next one
        if(owner.maxInterstitialAd!=null) {
            owner.maxInterstitialAd.loadAd();
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        owner.sendInterstitialEventName();
        Log.d("SlotMoneyTreeActivity","max广告 onAdDisplayed 显示广告");
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        Log.d("SlotMoneyTreeActivity","max广告 onAdHidden 广告隐藏");

        // Reloading after a hide keeps an ad ready for the next show; it is skipped when the owner
        // holds no interstitial.
        if(owner.maxInterstitialAd!=null){
            owner.maxInterstitialAd.loadAd();
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        Log.d("SlotMoneyTreeActivity","max广告 插屏加载失败 onAdLoadFailed -> onAdLoadFailed = " + adUnitId + ",errorCode = " + error);
        owner.maxRetryAttemptInterstialAD++;
        // The delay is 2^min(6, attempts) seconds: the first failure waits 2 s, the second 4 s,
        // and from the sixth failure on it stays at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, owner.maxRetryAttemptInterstialAD ) ) );

        // new Handler() binds to the calling thread's looper, so this callback must arrive on a
        // thread that has one.
        new Handler().postDelayed( new InterstitialRetryRunnable(this), delayMillis );
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        Log.d("SlotMoneyTreeActivity","max广告 插屏加载成功 onAdLoaded -> onAdLoaded = " + ad.getAdUnitId());
        owner.maxRetryAttemptInterstialAD = 0;
    }
}
