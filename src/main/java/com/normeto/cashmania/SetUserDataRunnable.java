/*
 * Passes the name, user id and token captured at login to native code on the GL thread, then
 * reports the login state. loggedIn is read when the runnable runs, after LoginCallback has set it
 * to true.
 */
package com.normeto.cashmania;

import android.util.Log;

class SetUserDataRunnable implements Runnable {
	final LoginCallback owner;
	final String name;
	final String userId;
	final String token;

	SetUserDataRunnable(LoginCallback owner, String name, String userId, String token){
		this.owner = owner;
		this.name = name;
		this.userId = userId;
		this.token = token;
	}
	
	@Override
	public void run() {
		Log.v("TAG", "==================setUserData1111");
		JniBridgeCtrl.setUserData(this.name, this.userId, this.token);
		Log.v("TAG", "==================setUserData22222");
		FacebookManager.trackAdjustEvent(FacebookManager.loggedIn);
	}
}
