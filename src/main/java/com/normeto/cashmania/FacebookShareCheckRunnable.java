/*
 * Checks whether the Facebook share dialog can show link content and stores the answer in the
 * static FacebookManager.canShare. It then passes that answer to the owner's pending share action.
 */
package com.normeto.cashmania;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

class FacebookShareCheckRunnable implements Runnable {
    final FacebookManager owner ;

    FacebookShareCheckRunnable( FacebookManager owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        FacebookManager.canShare = ShareDialog.canShow(ShareLinkContent.class);
        this.owner.performPendingAction(FacebookManager.PendingAction.FACEBOOK_SHARE, FacebookManager.canShare);
    }
}
