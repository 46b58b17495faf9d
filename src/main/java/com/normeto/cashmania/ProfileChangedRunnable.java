/*
 * On the GL thread, passes the profile name, the stored Facebook id and the token to native code,
 * then reports the login state through trackAdjustEvent. Nothing happens unless both the id and
 * the token are non-null.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.facebook.login.LoginManager;

class ProfileChangedRunnable implements Runnable {
	final FacebookProfileTracker tracker;
	final String name;

	ProfileChangedRunnable(FacebookProfileTracker tracker, String name){
		this.tracker = tracker;
		this.name = name;
	}
	
	@Override
	public void run() {
		if(FacebookManager.facebookId != null && FacebookManager.userToken != null) {
			// An empty id or token logs the user out, but setUserData still runs afterwards with
			// the empty values.
			if(FacebookManager.facebookId.length() == 0 || FacebookManager.userToken.length() == 0) {
				Log.v("TAG", "token 已经过期，清空登陆状态");
				LoginManager.getInstance().logOut();

			}
			Log.v("TAG", "==================setUserDataAAAA");
			JniBridgeCtrl.setUserData(this.name, FacebookManager.facebookId,
					FacebookManager.userToken);
			Log.v("TAG", "==================setUserDataBBBB");
			FacebookManager.trackAdjustEvent(FacebookManager.loggedIn);
		}
	}
}
