/*
 * Maps each PendingAction ordinal to a case number from 1 to 3. Each assignment is wrapped in a
 * NoSuchFieldError guard, so a constant that cannot be found leaves its slot at 0.
 */
package com.normeto.cashmania;

class ShareTypeSwitchMap {
	/**
	 * Sized to the number of enum constants, so every ordinal is a valid index; any ordinal not
	 * set below maps to 0.
	 */
	static final int[] pendingActionCases = new int[FacebookManager.PendingAction.values().length];

	static {
		try {
			pendingActionCases[FacebookManager.PendingAction.NONE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			pendingActionCases[FacebookManager.PendingAction.POST_PHOTO.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			pendingActionCases[FacebookManager.PendingAction.FACEBOOK_SHARE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}
