/*
 * Tells native code that an invite-friends request was denied by calling
 * facebookInviteFriendsStatus(false); the owner field is not read.
 */
package com.normeto.cashmania;

class InviteFriendsDeniedRunnable implements Runnable {
	final InviteFriendsCallback owner;

	InviteFriendsDeniedRunnable(InviteFriendsCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		JniBridgeCtrl.facebookInviteFriendsStatus(false);
	}
}
