/*
 * Writes the time chosen in TimingDialog's picker into the end-time TextView as hour:minute text,
 * which TimingDialog later joins with today's date and parses.
 */
package com.mivara.jieshouji.dialog;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

class TimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final TextView view;
	final TimingDialog dialog;

	TimeSetListener(TimingDialog dialog, TextView view) {
		this.dialog = dialog;
		this.view = view;
	}

	@Override
	public void onTimeSet(TimePicker timePicker, int hour, int minute) {
		String minuteDisplayValue;
		// Minutes are padded to two digits, so 5 becomes "05".
		if (minute < 10) {
			minuteDisplayValue = "0" + minute;
		} else {
			minuteDisplayValue = minute + "";
		}
		String hourDisplayValue;
		// Only hour 0 gets two digits, so seven o'clock and five minutes shows as "7:05".
		if (hour == 0) {
			hourDisplayValue = "00";
		} else {
			hourDisplayValue = hour + "";
		}
		view.setText(hourDisplayValue + ":" + minuteDisplayValue);
	}

}
