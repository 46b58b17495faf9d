package com.normeto.cashmania;

class InviteCancelRunnable implements Runnable {
    final GameRequestCallback3 owner;

    InviteCancelRunnable(GameRequestCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // A cancelled invite reports the same false status as an error.
        JniBridgeCtrl.facebookInviteFriendsStatus(false);
    }
}
