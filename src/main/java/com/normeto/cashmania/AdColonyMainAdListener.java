/*
 * Tracks one AdColony interstitial zone for the game activity, writing the loaded ad and a loaded
 * flag into static fields of SlotMoneyTree. A filled request stores the ad and sets the flag. A
 * missed fill, a close and an expiry each clear the flag, and an expiry also asks the same zone
 * for a new ad at once. Opening and clicking the ad report tracking events through the activity
 * instance.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyMainAdListener extends AdColonyInterstitialListener {
	/**
	 * Activity whose instance methods, zone id and listener are used for reporting and
	 * re-requests; shared ad state is written on the class itself.
	 */
	final SlotMoneyTree tree;
	
	AdColonyMainAdListener(SlotMoneyTree tree){
		this.tree = tree;
	}
	
    // Ad passed to callback listener
    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        // The ad and the flag are set together, so a true m_bAdColonyLoad goes with the ad held in
        // adColonyAds.
        SlotMoneyTree.adColonyAds = ad;
        SlotMoneyTree.m_bAdColonyLoad = true;
        Log.d("SlotMoneyTreeActivity", "onRequestFilled");
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        SlotMoneyTree.m_bAdColonyLoad = false;
        Log.d("SlotMoneyTreeActivity", "onRequestNotFilled");
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
    	Log.d("SlotMoneyTreeActivity", "onOpened");
        SlotMoneyTree.AllAdjustAdsEvent("w48yue");
        tree.sendInterstitialEventName();
        // Only a non-reward play marks the show as over here; when m_bIsRewardVideo is true,
        // m_bAdsShowOver is left unchanged.
        if (SlotMoneyTree.m_bIsRewardVideo == false)
        {
        	Log.v("SlotMoneyTreeActivity", "======= AdColony 普通广告播放完毕,设置adsShowOver值为True");
        	SlotMoneyTree.m_bAdsShowOver = true;
        }
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        DebugLog.logVerbose("SlotMoneyTreeActivity", "~~~~~~AdColonyAd click!!!!!! ");
        SlotMoneyTree.AllAdjustAdsClickEvent("pgxoo4");
        tree.jniSendFacebookAllAdsClick();
        tree.sendInterstitialClickEventName();
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
       SlotMoneyTree.m_bAdColonyLoad = false;
       DebugLog.logVerbose("SlotMoneyTreeActivity", "~~~~~~AdColonyAd close!! ");
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
   	   SlotMoneyTree.m_bAdColonyLoad = false;
   	   // The flag stays false until this new request fills through the activity's adsListener and
   	   // onRequestFilled runs again.
   	   AdColony.requestInterstitial(tree.AdColony_Zone_id, tree.adsListener);
       Log.d("SlotMoneyTreeActivity", "onExpiring");
    }
}
