/*
 * Background loop for LocalService. Once a second, while curbing and the screen are both on, it
 * reads the top activity's package. Unless that package is this app, starts with com.android, or
 * matches one of the fixed names, it posts a KillAppRunnable to the service's handler.
 */
package com.mivara.jieshouji.service;

import android.app.ActivityManager;
import android.content.ComponentName;

import com.mivara.jieshouji.MyApplication;

import java.util.List;

class ForegroundWatcher implements Runnable {
	final LocalService service;

	ForegroundWatcher(LocalService service) {
		this.service = service;
	}

	@Override
	public void run() {
		// detect current activity
		while (true) {

			try {
				// Sleep 1 second
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupt during the sleep ends the thread; LocalService.onDestroy sends it.
				e.printStackTrace();
				// the service is destroyed
				return;
			}

			// If monitoring is enabled
			if (MyApplication.settings.isCurbing()) {
				// Check if screen is on
				if (LocalService.isScreenOn(service.powerManager)) {

					List<ActivityManager.RunningTaskInfo> runningTaskInfo = service.activityManager
							.getRunningTasks(1);

					ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
					String packageName = componentInfo.getPackageName();

					if (packageName.equals(service.getApplication().getPackageName())
							|| packageName.startsWith("com.android")
							|| packageName.equals("com.android.incallui")
							|| packageName.equals("com.facebook.katana")
							|| packageName.equals("com.tencent.mm")) {
						continue;
					}

					// Runs on the thread that created handler in LocalService.onCreate; the same
					// package is posted again each second it stays on top.
					service.handler.post(new KillAppRunnable(this, packageName));
				}
			}
		}
	}
}
