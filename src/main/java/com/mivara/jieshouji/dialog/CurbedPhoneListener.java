/*
 * Bridges TimingDialog back to CurbedPhoneDialog: a chosen range starts UsageTimer's countdown,
 * then the curb dialog is dismissed.
 */
package com.mivara.jieshouji.dialog;

import com.mivara.jieshouji.control.UsageTimer;

class CurbedPhoneListener implements TimeRangeListener {
	final CurbedPhoneDialog dialog;

	CurbedPhoneListener(CurbedPhoneDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onRangeSet(long startTime, long endTime) {
		UsageTimer.getInstance().startCountdown(startTime, endTime);
		dialog.dismiss();
	}
}
