package com.normeto.cashmania;

class InviteErrorRunnable implements Runnable {
    final GameRequestCallback3 owner ;

    InviteErrorRunnable(GameRequestCallback3 owner){
        this.owner = owner ;
    }

    @Override
    public void run() {
        // An invite error reports the same false status as a cancel.
        JniBridgeCtrl.facebookInviteFriendsStatus(false);
    }
}
