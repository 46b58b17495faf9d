/*
 * Receives the result of the Facebook share dialog and only logs it; no outcome reaches native
 * code or changes any state.
 */
package com.normeto.cashmania;

import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

final class ShareCallback implements
		FacebookCallback<Sharer.Result> {
	@Override
	public void onCancel() {
		Log.d("ShareFacebook", "Canceled");
	}

	@Override
	public void onError(FacebookException error) {
		Log.d("ShareFacebook", String.format("Error: %s", error.toString()));
	}

	@Override
	public void onSuccess(Sharer.Result result) {

		Log.d("ShareFacebook", "Success!");
	};
}
