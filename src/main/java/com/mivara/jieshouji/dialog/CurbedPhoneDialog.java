/*
 * Full-screen dialog that back and outside taps cannot close, offering one hour of curbing, a
 * custom end time, or exit. Both timed choices end in UsageTimer.startCountdown with
 * epoch-millisecond bounds. The custom choice goes through TimingDialog and CurbedPhoneListener,
 * which dismisses this dialog. When MyApplication.enabled is false, the one-hour button inspects
 * the default home app instead. Exit drops this app's home preference before ending the process.
 */
package com.mivara.jieshouji.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.UsageTimer;

public class CurbedPhoneDialog extends Dialog implements View.OnClickListener {
	/**
	 * Must run after setContentView, because findViewById searches the inflated layout; onCreate
	 * keeps that order.
	 */
	private void bindButtons() {
		(findViewById(R.id.btn_one)).setOnClickListener(this);
		(findViewById(R.id.btn_custom)).setOnClickListener(this);
		(findViewById(R.id.btn_exit)).setOnClickListener(this);
	}

	public CurbedPhoneDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen);
	}

	@Override
	public void onClick(View view) {
		Intent intent;
		ResolveInfo resolveInfo;
		switch (view.getId()) {
			// 一小时
			case R.id.btn_one:
				if (MyApplication.enabled) {
					long startTime = System.currentTimeMillis();
					// 3600000 ms is one hour: 60 × 60 × 1000.
					long endTime = startTime + 3600000;
					UsageTimer.getInstance().startCountdown(startTime, endTime);
					dismiss();
				} else {
					intent = new Intent(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_HOME);
					resolveInfo = getContext().getPackageManager().resolveActivity(intent, 0);
					// Acts only when the resolved home activity belongs to another package; if
					// this app is already home, nothing happens.
					if (resolveInfo.activityInfo != null && !resolveInfo.activityInfo.packageName.equals(getContext().getPackageName())) {
						if (resolveInfo.activityInfo.packageName.equals("android")) {
							// When the resolved package is the platform's own "android" package,
							// the user is told to press Home and pick a launcher; otherwise that
							// app's details settings page opens.
							Toast.makeText(getContext(), "请按HOME键设置默认LAUNCHER", 1000).show();
						} else {
							Intent detailIntent = new Intent();
							detailIntent.setAction(Intent.ACTION_VIEW);
							detailIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
							Uri packageUri = Uri.fromParts("package", resolveInfo.activityInfo.packageName, null);
							detailIntent.setData(packageUri);
							getContext().startActivity(detailIntent);
						}
					}
				}
				break;
			// 自定义时间
			case R.id.btn_custom:
				new TimingDialog(getContext(), new CurbedPhoneListener(this)).show();
				break;
			// 退出
			case R.id.btn_exit:
				intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				resolveInfo = getContext().getPackageManager().resolveActivity(intent, 0);
				if (resolveInfo.activityInfo != null && resolveInfo.activityInfo.packageName.equals(getContext().getPackageName())) {
					getContext().getPackageManager().clearPackagePreferredActivities(resolveInfo.activityInfo.packageName);
				}
				System.exit(0);
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.curbed_phone_activity);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		bindButtons();
	}
}
