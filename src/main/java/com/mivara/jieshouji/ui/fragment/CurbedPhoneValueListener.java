/*
 * Handles a picked time range: it saves the start and end to the app settings, then calls refresh
 * on the fragment's listener so the listener can act on them.
 */
package com.mivara.jieshouji.ui.fragment;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.dialog.TimeRangeListener;

class CurbedPhoneValueListener implements TimeRangeListener {
	final CurbedPhoneFragment fragment;

	CurbedPhoneValueListener(CurbedPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRangeSet(long start, long end) {
		MyApplication.settings.setStartTime(start);
		MyApplication.settings.setEndTime(end);
		fragment.listener.refresh();
	}
}
