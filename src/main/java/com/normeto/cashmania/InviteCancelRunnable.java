/*
 * Queued by SendInviteCallback.onCancel; reports the invite as not sent through
 * facebookInviteFriendsStatus(false).
 */
package com.normeto.cashmania;

class InviteCancelRunnable implements Runnable {
    final SendInviteCallback owner;

    InviteCancelRunnable(SendInviteCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JniBridgeCtrl.facebookInviteFriendsStatus(false);
    }
}
