/*
 * Links Java to the game's native library. The native static methods send results such as
 * purchase, login, gift, invite and reward status, or read configuration such as ad unit ids, a
 * switch flag and a remote-config value. The package-private static methods pass requests on to
 * FacebookManager through mFBPlugin or to IapManager. mFBPlugin must be set before any Facebook
 * method here runs.
 */
package com.normeto.cashmania;

import android.content.Context;
import android.util.Log;

public class JniBridgeCtrl {

	private static String TAG = "JniBridgeCtrl";
	private static Context mContext;
	/**
	 * Plugin instance shared by every Facebook method below; each one dereferences it without a
	 * null check.
	 */
	protected static FacebookManager mFBPlugin;
	public native static void sendIapString(String product_id, String receipt,String signature);

	public native static void BuyStatus(boolean enable);
	
	public native static String getBase64EncodedPublicKey();
	
	public native static void displayRewardVideoComplete(boolean bIsOk);
	
	public native static void facebookLoginStatus(boolean bIsOk);
	
	public native static void facebookLogOutStatus(boolean bIsOk);
	
	public native static void facebookSendGiftStatus(boolean bIsOk);
	
	public native static void facebookInviteFriendsStatus(boolean bIsOk);
	
	public native static void facebookInviteStatus(boolean bIsOk);
	
	public native static String getAdmobInterId();
	
	public native static String getAdmobRewardId();
	
	public native static String getAdmobAppId();
	
	public native static int getAdSwitchFlag();
	
	public native static int getTime2CoinFull();
	
	public native static void setUserData(String userName, String fbId,String token);
	
	public native static void onFBCommunity(String number);
	
	public native static void firebaseSendToken(String token);
	
	public native static void setABTestRemoteConfig(String AndKey,String Value);
	
	/**
	 * Arguments are passed in the opposite order: sendGift receives requestId first, then ids.
	 */
	static void fbSendGift(String ids, final String requestId) {
		Log.v("####fbSendGift called", requestId);
		Log.v("####fbSendGift called", ids);
		mFBPlugin.sendGift(requestId, ids);
	}
	
	//invite friends
	static void fbInviteFriends(String inviteIds) {
		Log.v("####fbSendGift called", inviteIds);
		mFBPlugin.sendInvite(inviteIds);
	}

	static void jniBuyItem(String id) {
		DebugLog.logDebug(TAG, "===========buyItem is called from java with productId: " + id);
		// When billing is not ready, reports code -2 with the message "not support billing" and
		// logs a billing error instead of starting a purchase.
		if (IapManager.isReady()) {
			IapManager.buyGoods(id);
		} else {
			GoogleIapHelper.reportBuyError(-2, "not support billing");
			GoogleIapHelper.logBillingError("InappSelectCtrl->buyGoods->not support billing", null);
		}
	}

	static void jniFbLoginOrInvite()
	{
		Log.v(TAG, "============" + FacebookManager.inviteImageUrl );
		mFBPlugin.requestLogin();
	}

	static void jniFbLogOut() {
		mFBPlugin.logoutOnUiThread(0);
	}

	static void jniFbShare(String iconUrl, String url) {
	   // Both values are written to static fields before runQueuedUiAction is called, so anything
	   // that action reads from them sees the new URLs.
	   FacebookManager.inviteImageUrl = iconUrl;
	   FacebookManager.gameUrl = url;
	   mFBPlugin.runQueuedUiAction();
	}

	static boolean jniGetFacebookStatus() {
		return mFBPlugin.checkLoginStatus();
	}
}
