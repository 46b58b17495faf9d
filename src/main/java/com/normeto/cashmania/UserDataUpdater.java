/*
 * Sends a Facebook user's name, id and token to native code. If the id or the token is empty, it
 * logs out and clears FacebookManager.loggedIn instead. checkLoginStatus queues it on the GL
 * thread.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.facebook.login.LoginManager;

class UserDataUpdater implements Runnable {
    final FacebookManager manager;
    final String userId;
    final String token;
    final String userName;

    UserDataUpdater(FacebookManager facebookManager, String userId, String token, String userName) {
        this.manager = facebookManager;
        this.userId = userId;
        this.token = token;
        this.userName = userName;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A null id or token throws here instead of triggering logout.
        if (this.userId.length() == 0 || this.token.length() == 0) {
            Log.v("TAG", "token 已经过期，清空登陆状态");
            LoginManager.getInstance().logOut();
            FacebookManager.loggedIn = false;
            return;
        }
        
        Log.v("TAG", "==================setUserData1111");
        JniBridgeCtrl.setUserData(this.userName, this.userId, this.token);
        Log.v("TAG", "==================setUserData22222");
    }
}
