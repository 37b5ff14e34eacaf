/*
 * Robolectric tests for LocalService and the boot receiver. On create, the service adds one
 * overlay window. While settings say curbing is on, it checks the top running task and brings
 * IndexActivity back when a package it does not allow is on top. topApp fakes the task list, and
 * settle gives the service's periodic check time to run. MyReceiver starts IndexActivity at boot
 * only when the current time falls inside the stored window.
 */
package com.mivara.jieshouji.service;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.TestSupport;
import com.mivara.jieshouji.receiver.MyReceiver;
import com.mivara.jieshouji.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurbingTest {
	final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Replaces the task list with a single task whose top activity belongs to the given package.
	 */
	static void topApp(ShadowActivityManager manager, String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		manager.setTasks(Collections.singletonList(task));
	}

	/** The service shows its overlay; while curbing, a foreign app on top is killed and IndexActivity comes back. */
	@Test
	public void watchKillsForeignAppsWhileCurbing() {
		ShadowActivityManager manager = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
		// The dialer is put on top first, so the service starts while a phone app is in front.
		topApp(manager, "com.android.dialer");
		ServiceController<LocalService> controller = Robolectric.buildService(LocalService.class).create();
		ShadowWindowManagerImpl windowManager = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
		// Creating the service adds exactly one view to the window manager.
		assertEquals(1, windowManager.getViews().size());

		MyApplication.settings.setCurbing(true);
		TestSupport.settle(1500);
		// Even with curbing on, the dialer on top starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());
		topApp(manager, "com.example.game");
		TestSupport.settle(1500);
		assertEquals(IndexActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// The foreign package on top is passed to killBackgroundProcesses, which the shadow
		// records.
		assertEquals("com.example.game", manager.getBackgroundPackage());

		// Putting the app's own package on top stops the watcher from reacting while the service
		// is being destroyed.
		topApp(manager, app.getPackageName());
		controller.destroy();
		// Destroying the service removes its overlay.
		assertEquals(0, windowManager.getViews().size());
	}

	/** Booting inside the window starts IndexActivity, outside it does not. */
	@Test
	public void bootInsideTheWindowStartsTheApp() {
		long now = System.currentTimeMillis();
		MyApplication.settings.setStartTime(now - 60000);
		// A window that ended 1s ago counts as outside, so boot starts nothing.
		MyApplication.settings.setEndTime(now - 1000);
		new MyReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertNull(shadowOf(app).getNextStartedActivity());
		MyApplication.settings.setEndTime(now + 60000);
		new MyReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), started.getComponent().getClassName());
		// Starting an activity from a receiver's context needs FLAG_ACTIVITY_NEW_TASK.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}
}
