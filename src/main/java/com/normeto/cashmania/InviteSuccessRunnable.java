package com.normeto.cashmania;

class InviteSuccessRunnable implements Runnable {
    final GameRequestCallback3 owner;

    InviteSuccessRunnable(GameRequestCallback3 owner){
        this.owner =owner;
    }

    @Override
    public void run() {
        // Reports a successful friend invite to the native bridge.
        JniBridgeCtrl.facebookInviteFriendsStatus(true);
    }
}
