/*
 * Clears the exitPending flag on the CurbedPhoneActivity it holds whenever it runs.
 */
package com.mivara.jieshouji.ui.activity;

class ResetFlagRunnable implements Runnable {
	final CurbedPhoneActivity activity;

	ResetFlagRunnable(CurbedPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
