/*
 * When Facebook reports a profile change, reads the current profile and, if there is one, queues a
 * ProfileChangedRunnable with its name on the Cocos2d-x GL thread.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class FacebookProfileTracker extends ProfileTracker {
	final FacebookManager plugin;

	FacebookProfileTracker(FacebookManager plugin){
		this.plugin = plugin;
	}
	
	@Override
	protected void onCurrentProfileChanged(Profile oldProfile,
			Profile currentProfile) {
		Log.v("TAG", "==================ProfileTracker start");
		// Reads the global current profile instead of the currentProfile argument; when it is
		// null, nothing is queued.
		Profile profile = Profile.getCurrentProfile();
		if (profile != null) {
			final String name = profile.getName();
			Cocos2dxGLSurfaceView.getInstance().queueEvent(
					new ProfileChangedRunnable(this,name));
			Log.v("TAG", "==================ProfileTracker end");
		}
	}
}
