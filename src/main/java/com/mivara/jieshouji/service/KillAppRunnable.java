/*
 * Main-thread step posted by ForegroundWatcher: it brings IndexActivity up in a new task, then
 * asks ActivityManager to kill the background processes of the package that was on top.
 */
package com.mivara.jieshouji.service;

import android.content.Intent;

import com.mivara.jieshouji.ui.activity.IndexActivity;

class KillAppRunnable implements Runnable {
	final ForegroundWatcher watcher;
	final String packageName;

	KillAppRunnable(ForegroundWatcher watcher, String packageName) {
		this.watcher = watcher;
		this.packageName = packageName;
	}

	@Override
	public void run() {
		Intent intent = new Intent(watcher.service.getBaseContext(),
				IndexActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		watcher.service.getApplication().startActivity(intent);
		watcher.service.activityManager.killBackgroundProcesses(packageName);
	}
}
