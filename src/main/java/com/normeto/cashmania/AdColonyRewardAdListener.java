/*
 * Tracks the AdColony reward zone, using its own static fields adColonyRewardAds and
 * m_bAdColonyRewardLoad, so its state is kept apart from the main interstitial. Opening only logs,
 * and m_bAdsShowOver is never touched. A click sends the same three click reports as the main
 * listener. A missed fill, a close and an expiry clear the loaded flag.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

class AdColonyRewardAdListener extends AdColonyInterstitialListener {
	final SlotMoneyTree tree;
	
	AdColonyRewardAdListener(SlotMoneyTree tree){
		this.tree = tree;
	}
	
    // Ad passed to callback listener
    @Override
    public void onRequestFilled(AdColonyInterstitial ad) {
        SlotMoneyTree.adColonyRewardAds = ad;
        SlotMoneyTree.m_bAdColonyRewardLoad = true;
        Log.d("SlotMoneyTreeActivity", "adConlonyReward onRequestFilled");
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        SlotMoneyTree.m_bAdColonyRewardLoad = false;
        Log.d("SlotMoneyTreeActivity", "adConlonyReward onRequestNotFilled");
    }

    @Override
    public void onOpened(AdColonyInterstitial ad) {
    	Log.d("SlotMoneyTreeActivity", "adConlonyReward onOpened");
    }

    @Override
    public void onClicked(AdColonyInterstitial ad) {
        DebugLog.logVerbose("SlotMoneyTreeActivity", "adConlonyReward click!!!!!! ");
        SlotMoneyTree.AllAdjustAdsClickEvent("pgxoo4");
        tree.jniSendFacebookAllAdsClick();
        tree.sendInterstitialClickEventName();
    }

    @Override
    public void onClosed(AdColonyInterstitial ad) {
       SlotMoneyTree.m_bAdColonyRewardLoad = false;
       DebugLog.logVerbose("SlotMoneyTreeActivity", "adConlonyReward close!! ");
    }

    @Override
    public void onExpiring(AdColonyInterstitial ad) {
   	   SlotMoneyTree.m_bAdColonyRewardLoad = false;
   	   // Re-requests from the reward zone with the reward listener, so the flag turns true again
   	   // only once that request fills.
   	   AdColony.requestInterstitial(tree.AdColony_Reward_Zone_id, tree.adConlonyRewardListener);
       Log.d("SlotMoneyTreeActivity", "adConlonyReward onExpiring");
    }
}
