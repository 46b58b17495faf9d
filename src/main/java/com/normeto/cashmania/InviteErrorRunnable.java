/*
 * Queued by SendInviteCallback.onError; reports the invite as not sent through
 * facebookInviteFriendsStatus(false).
 */
package com.normeto.cashmania;

class InviteErrorRunnable implements Runnable {
    final SendInviteCallback owner ;

    InviteErrorRunnable(SendInviteCallback owner){
        this.owner = owner ;
    }

    @Override
    public void run() {
        JniBridgeCtrl.facebookInviteFriendsStatus(false);
    }
}
