/*
 * Each run sets the given CurbedPhoneFragment's running flag to false.
 */
package com.mivara.jieshouji.ui.fragment;

class ResetFlagRunnable implements Runnable {
	final CurbedPhoneFragment fragment;

	ResetFlagRunnable(CurbedPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.running = false;
	}
}
