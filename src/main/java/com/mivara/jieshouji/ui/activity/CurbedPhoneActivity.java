/*
 * Acts as a home screen that starts a one-hour restricted session once this app is the default
 * home launcher. onNewIntent resolves which activity currently handles HOME. If it is this
 * package, isHomeLauncher is recorded; if not, that package's preferred activities are cleared.
 * When now lies strictly inside the start/end window held in MyApplication.settings, onNewIntent
 * also starts the UsageTimer countdown and opens MainActivity. The start button writes that
 * window, and exiting by button or by a double back press clears this package's launcher
 * preference.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.mivara.jieshouji.AppExitHelper;
import com.mivara.jieshouji.BaseActivity;
import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.service.UpgradeService;

@Deprecated
public class CurbedPhoneActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	/**
	 * Set by the first back press; a second back press while it is still true exits.
	 * resetExitRunnable is posted three seconds after each first press.
	 */
	boolean exitPending = false;
	private Runnable resetExitRunnable = new ResetFlagRunnable(this);

	/**
	 * Only onNewIntent sets this, and nothing sets it back to false, so until a new intent arrives
	 * the start button only shows the toast.
	 */
	private boolean isHomeLauncher = false;// 是否为默认LAUNCHER

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// 后续启动按钮
		case R.id.btn_one:
			if (isHomeLauncher) {
				// 启动MainActivity
				Intent it = new Intent();
				it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				it.setClass(this, MainActivity.class);
				long now = System.currentTimeMillis();
				MyApplication.settings.setStartTime(now);
				// 默认倒计时一个小时
				MyApplication.settings.setEndTime(now + 60 * 60 * 1000);
				startActivity(it);
			} else {
				Toast.makeText(this, "请按HOME键设置默认LAUNCHER", Toast.LENGTH_SHORT).show();
			}
			break;

		// 自定义后续启动按钮
		case R.id.btn_custom:

			break;

		// 后续不启动按钮
		case R.id.btn_exit:
			// Cleared before exiting so HOME no longer resolves to this package by preference.
			clearDefaultLauncher();
			AppExitHelper.exit();
			break;

		default:

			break;
		}
	}

	private void clearDefaultLauncher() {
		try {
			getPackageManager().clearPackagePreferredActivities(
					this.getPackageName());
		} catch (Exception e) {
			e.printStackTrace(); 
		}
	}

	private void bindClickListeners() {
		findViewById(R.id.btn_one).setOnClickListener(this);
		View customBtn = findViewById(R.id.btn_custom);
		customBtn.setOnClickListener(this);

		View btnExit = findViewById(R.id.btn_exit);
		btnExit.setOnClickListener( this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.curbed_phone_activity);
		bindClickListeners();

		UpgradeService.checkUpdate(this, false, false);

		if (MyApplication.settings.isFirstRun() ) {
			Intent it = new Intent();
			it.setClass(this, GuideActivity.class);
			startActivity(it);
			MyApplication.settings.setFirstRun( false);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 是 返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (exitPending) {

				// System.exit does not return, so the toast and flag below run only on the first
				// press.
				clearDefaultLauncher();
				finish();
				System.exit(0);
			}

			Toast.makeText(this, getString(R.string.str_exit),
					Toast.LENGTH_LONG).show();
			exitPending = true;
			// 启动一个定时器任务
			new Handler().postDelayed(resetExitRunnable, 3000);
		}
		// Returns true for every key code, not only BACK, so no key press is passed on to the
		// default handling.
		return true;
	}

	@Override
	protected void onNewIntent(Intent it) {
		super.onNewIntent(it);
		System.out.println("onNewIntent");
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent,
				0);
		if (resolveInfo.activityInfo != null
				&& resolveInfo.activityInfo.packageName
						.equals(getPackageName())) {
			isHomeLauncher = true;
		} else {
			// 清除
			try {
				getPackageManager().clearPackagePreferredActivities(
						resolveInfo.activityInfo.packageName);
			} catch (Exception e) {
				e.printStackTrace(); 
			}
		}

		long currentTime = System.currentTimeMillis();
		// Strict comparisons: a current time equal to the start or end time does not reopen
		// MainActivity.
		if (MyApplication.settings.getStartTime() < currentTime
				&& currentTime < MyApplication.settings.getEndTime() ) {
			Intent i = new Intent();
			i.setClass(this, MainActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
			UsageTimer.getInstance().startCountdown(
					(MyApplication.settings.getStartTime()), 
					(MyApplication.settings.getEndTime()) );
			startActivity(i);

		}
	}
}
