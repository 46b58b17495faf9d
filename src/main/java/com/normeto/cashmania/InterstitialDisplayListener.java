/*
 * Reports when an AppLovin interstitial is shown and closed. Display sends an Adjust ad event and
 * the interstitial event name. Hiding sets the static m_bAdsShowOver, but only when the current
 * play is not a reward video.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;

class InterstitialDisplayListener implements AppLovinAdDisplayListener {
	final SlotMoneyTree tree;

	InterstitialDisplayListener(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void adDisplayed(AppLovinAd ad) {
		DebugLog.logVerbose("SlotMoneyTreeActivity", "applovin Interstitial Displayed");
		DebugLog.logVerbose("SlotMoneyTreeActivity", "JniAdjustEventAds  ~~~~~~applovin show ");
	    SlotMoneyTree.AllAdjustAdsEvent("9a3qx1");
	    tree.sendInterstitialEventName();
	}

	@Override
	public void adHidden(AppLovinAd ad) {
		DebugLog.logVerbose("SlotMoneyTreeActivity", "applovin Interstitial close");
		// During a reward play, m_bAdsShowOver is left as it was.
		if (SlotMoneyTree.m_bIsRewardVideo == false)
		{
			Log.v("SlotMoneyTreeActivity", "======= Applovin 广告播放完毕,设置adsShowOver值为True");
			SlotMoneyTree.m_bAdsShowOver = true;
		}
	}	
}
