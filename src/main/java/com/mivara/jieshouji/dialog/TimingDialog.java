/*
 * Dialog for choosing an end time today. The begin view shows the current time, and tapping the
 * end view opens a 24-hour TimePickerDialog whose TimeSetListener writes back into it. On OK, the
 * end text is joined with the date saved in onCreate and parsed to epoch milliseconds. If the
 * result is later than now, it goes to the TimeRangeListener with now as the start.
 */
package com.mivara.jieshouji.dialog;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.ui.activity.MainActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimingDialog extends Dialog implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_end_time: {
				showTimePicker((TextView) v);
				break;
			}
			case R.id.btn_ok: {
				Intent intent = new Intent();
				intent.setClass(getContext(), MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
				long startTime = System.currentTimeMillis();
				MyApplication.settings.setStartTime(startTime);
				SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");
				String endTimeString = endTimeView.getText().toString();
				String endDateString;
				// An empty end text leaves the dialog open and does nothing.
				if (!TextUtils.isEmpty(endTimeString)) {
					// date holds yyyy-MM-dd from onCreate, so the joined string matches df's
					// pattern.
					endDateString = date + " " + endTimeString;
					long endTime = 0;
					try {
						endTime = df.parse(endDateString).getTime();
						// An end at or before now, for example picking 08:00 at 09:15, shows a
						// toast and keeps the dialog open for another pick.
						if (startTime >= endTime) {
							Toast.makeText(getContext(), "结束时间不能小于开始时间", Toast.LENGTH_LONG).show();
							return;
						}
						listener.onRangeSet(startTime, endTime);
						dismiss();
					} catch (ParseException e) {
						e.printStackTrace();
						dismiss();
					}
				}
				break;
			}
			case R.id.btn_cancel:
				dismiss();
				break;

		}
	}

	public TimingDialog(Context context, TimeRangeListener listener) {
		super(context);
		this.listener = listener;
	}

	// 开始时间 ,结束时间
	TextView beginTimeView, endTimeView;

	private void initViews() {
		beginTimeView = (TextView) findViewById(R.id.tv_begin_time);
		endTimeView = (TextView) findViewById(R.id.tv_end_time);
		endTimeView.setOnClickListener(this);
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		String beginTime = df.format(new Date());
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
		beginTimeView.setText(beginTime);
		// 1 * 3600 * 1000 ms is one hour ahead.
		String endTime = df.format(new Date(System.currentTimeMillis() + 1 * 3600 * 1000));
		// An hour past midnight would parse as today; the end stops at the day's last minute, as in the picker.
		endTimeView.setText(endTime.compareTo(beginTime) < 0 ? "23:59" : endTime);
	}

	private void showTimePicker(TextView view) {
		Calendar rightNow = Calendar.getInstance();
		// Defaults the picker to one hour ahead; from 23:00 on, hour reaches 24 and is held at
		// 23:59 so the pick stays within today.
		int hour = rightNow.get(Calendar.HOUR_OF_DAY) + 1;
		int minute = rightNow.get(Calendar.MINUTE);
		if (hour >= 24) {
			hour = 23;
			minute = 59;
		}
		TimePickerDialog dialog = new TimePickerDialog(getContext(), new TimeSetListener(this, view), hour, minute, true);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.timing_dialog);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		initViews();
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// date is set after initViews, before any click can reach onClick, which joins it with the
		// end time.
		date = dateFormat.format(new Date(System.currentTimeMillis()));
	}

	TimeRangeListener listener;
	private String date;

}
