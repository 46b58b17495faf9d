package com.normeto.cashmania;

class ShareAppTask implements Runnable {
    final FacebookManager manager;

    ShareAppTask(FacebookManager facebookManager) {
        this.manager = facebookManager;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The store link is the details page for the running package name, so it follows the
        // installed app id.
        StringBuilder sbAppendingPackageName = new StringBuilder().append("https://play.google.com/store/apps/details?id=");
        FacebookManager facebookmanager = this.manager;
        String strPackageName = facebookmanager.activity.getPackageName();
        String strShareFacebookUrl = sbAppendingPackageName.append(strPackageName).toString();
        String inviteImageUrl = FacebookManager.inviteImageUrl;
        FacebookManager.instance.showAppInvite(strShareFacebookUrl, inviteImageUrl);
    }
}
