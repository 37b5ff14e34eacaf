package com.mivara.jieshouji;

import android.content.Intent;

import com.mivara.jieshouji.service.LocalService;

/**
 * An activity that can start and stop the watch over the foreground app.
 */
public class CurbingActivity extends BaseActivity {

	public void startCurbing() {
		startService(new Intent(this, LocalService.class));
		MyApplication.enabled = true;
	}

	public void stopCurbing() {
		stopService(new Intent(this, LocalService.class));
		MyApplication.enabled = false;
	}
}
