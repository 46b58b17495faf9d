/*
 * On an AppLovin ad click, sends the same three click reports as the AdColony listeners: the
 * Adjust click event, the Facebook ads-click event and the interstitial click event name.
 */
package com.normeto.cashmania;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;

class InterstitialClickListener implements AppLovinAdClickListener{
	final SlotMoneyTree tree;

	InterstitialClickListener(SlotMoneyTree tree){
		this.tree = tree;
	}
	
	@Override
	public void adClicked(AppLovinAd ad) {
		 DebugLog.logVerbose("SlotMoneyTreeActivity", "applovin Click Ad!");
		 SlotMoneyTree.AllAdjustAdsClickEvent("pgxoo4");
	     tree.jniSendFacebookAllAdsClick();
	     tree.sendInterstitialClickEventName();
	}
			
}
