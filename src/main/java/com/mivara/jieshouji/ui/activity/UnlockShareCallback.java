/*
 * Receives the Facebook ShareDialog outcome for UnlockPhoneActivity. Success, cancel and error all
 * return without doing anything, so a Facebook share changes no state here.
 */
package com.mivara.jieshouji.ui.activity;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class UnlockShareCallback implements FacebookCallback<Sharer.Result> {
	final UnlockPhoneActivity activity;

	UnlockShareCallback(UnlockPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Sharer.Result result) {
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onError(FacebookException error) {
	}
}
