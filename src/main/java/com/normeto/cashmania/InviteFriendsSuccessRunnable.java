/*
 * Tells native code that an invite-friends request succeeded by calling
 * facebookInviteFriendsStatus(true); the owner field is not read.
 */
package com.normeto.cashmania;

class InviteFriendsSuccessRunnable implements Runnable {
	final InviteFriendsCallback owner;

	InviteFriendsSuccessRunnable(InviteFriendsCallback owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		JniBridgeCtrl.facebookInviteFriendsStatus(true);
	}
}
