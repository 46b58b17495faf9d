/*
 * Tells native code that an invite-friends request failed, sending the same false value as a
 * denial; the owner field is not read.
 */
package com.normeto.cashmania;

class InviteFriendsFailedRunnable implements Runnable {
	final InviteFriendsCallback owner;

	InviteFriendsFailedRunnable(InviteFriendsCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		JniBridgeCtrl.facebookInviteFriendsStatus(false);
	}
}
