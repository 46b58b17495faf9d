/*
 * Calls login() on the shared FacebookManager instance, not on the stored manager; requestLogin
 * posts it to the UI thread.
 */
package com.normeto.cashmania;

class FacebookLoginTask implements Runnable {
    final FacebookManager manager;

    FacebookLoginTask(FacebookManager facebookManager) {
        manager = facebookManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        FacebookManager.instance.login();
    }
}
