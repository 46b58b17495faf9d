/*
 * Queued by SendInviteCallback.onSuccess; reports the invite as sent through
 * facebookInviteFriendsStatus(true).
 */
package com.normeto.cashmania;

class InviteSuccessRunnable implements Runnable {
    final SendInviteCallback owner;

    InviteSuccessRunnable(SendInviteCallback owner){
        this.owner =owner;
    }

    @Override
    public void run() {
        JniBridgeCtrl.facebookInviteFriendsStatus(true);
    }
}
