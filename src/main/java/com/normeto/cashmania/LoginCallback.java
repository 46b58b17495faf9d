/*
 * Handles the Facebook login result. On success it saves the user id and token on the plugin, runs
 * the pending action and marks the user as logged in. If a profile is already available, it also
 * queues SetUserDataRunnable on the GL thread to pass the name, id and token to native code.
 * Cancel and error mark the user as logged out and report that through trackAdjustEvent.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LoginCallback implements FacebookCallback<LoginResult> {
	final FacebookManager plugin;
	
	LoginCallback(FacebookManager plugin){
		this.plugin = plugin;
	}

	@Override
	public void onSuccess(final LoginResult loginResult) {
		Log.v("TAG", "===========onSuccess");
		Profile.fetchProfileForCurrentAccessToken();
		// The profile can still be null at this point; then nothing is queued here, and
		// FacebookProfileTracker queues the user data when the profile changes.
		Profile profile = Profile.getCurrentProfile();
		Log.v("TAG", "==================setUserData3333");
		if (profile != null) {
			Log.v("TAG", "==================setUserData888");
			final String name = profile.getName();
			Log.v("TAG", "==================setUserData999");
			Log.v("TAG", "==================setUserData4444");
			final String userId = loginResult.getAccessToken().getUserId();
			Log.v("TAG", "==================setUserData5555");
			final String token = loginResult.getAccessToken().getToken();
			Log.v("TAG", "==================setUserData6666");

			Cocos2dxGLSurfaceView.getInstance().queueEvent(
					new SetUserDataRunnable(this, name, userId, token));
			Log.v("TAG", "==================onSuccess end");
		}
		plugin.facebookId = loginResult.getAccessToken()
				.getUserId();
		plugin.userToken = loginResult
				.getAccessToken().getToken();
		// Runs before loggedIn is set to true, so the pending action still sees the previous
		// loggedIn value.
		plugin.runPendingAction();

		plugin.loggedIn = true;
	}

	@Override
	public void onCancel() {
		plugin.loggedIn = false;
		FacebookManager.trackAdjustEvent(plugin.loggedIn);
	}

	@Override
	public void onError(final FacebookException error) {
		Log.v("Facebook", "OnError" + error.getMessage());
		error.printStackTrace();
		plugin.loggedIn = false;
		FacebookManager.trackAdjustEvent(plugin.loggedIn);
	}
}
