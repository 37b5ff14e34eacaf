package com.mivara.jieshouji.ui.activity;

class UnlockShareCallback implements com.facebook.m<com.facebook.share.b> {
	final UnlockPhoneActivity activity;

	UnlockShareCallback(UnlockPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.facebook.share.b result) {
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.facebook.o error) {
	}
}
