/*
 * Builds a store link from the activity's package name and passes it, with inviteImageUrl, to
 * showAppInvite on the shared instance. FacebookManager.login posts this task to the UI thread
 * once the user is logged in.
 */
package com.normeto.cashmania;

class ShareAppTask implements Runnable {
    final FacebookManager manager;

    ShareAppTask(FacebookManager facebookManager) {
        this.manager = facebookManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        String strShareFacebookUrl = "https://play.google.com/store/apps/details?id=" + this.manager.activity.getPackageName();
        FacebookManager.instance.showAppInvite(strShareFacebookUrl, FacebookManager.inviteImageUrl);
    }
}
