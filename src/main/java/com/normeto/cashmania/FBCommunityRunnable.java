/*
 * Hands a community id to the native side by calling JniBridgeCtrl.onFBCommunity when run; the
 * tree field is not read.
 */
package com.normeto.cashmania;

class FBCommunityRunnable implements Runnable {
	final SlotMoneyTree tree;
	final String communityId;

	FBCommunityRunnable(SlotMoneyTree tree, String communityId){
		this.tree = tree;
		this.communityId = communityId;
	}
	
	@Override
	public void run() {
		JniBridgeCtrl.onFBCommunity(communityId);
	}
}
