/*
 * Handles AppLovin ad display events. Each display is reported through
 * SlotMoneyTree.AllAdjustAdsEvent. On hide, it queues a reward-video-complete notice on the
 * owner's GL thread and then preloads the next incentivized ad.
 */
package com.normeto.cashmania;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class AppLovinDisplayListener implements AppLovinAdDisplayListener {

    final SlotMoneyTree owner ;

    AppLovinDisplayListener( SlotMoneyTree owner ){
        this.owner = owner;
    }

    @Override
    public void adDisplayed(AppLovinAd appLovinAd) {
        SlotMoneyTree.AllAdjustAdsEvent("9a3qx1");
    }

    @Override
    public void adHidden(AppLovinAd appLovinAd) {
        DebugLog.logVerbose("SlotMoneyTreeActivity", "==================AppLovinListener show over");
        this.owner.runOnGLThread(new SlotRewardVideoCompleteRunnable(this));
        this.owner.myIncent.preload(null); //重新加载视频广告
    }
}
