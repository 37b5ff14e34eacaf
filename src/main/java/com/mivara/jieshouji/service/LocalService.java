/*
 * Service that, in onCreate, lays a 40-pixel full-width overlay across the top of the screen. It
 * then sets up a main-thread Handler and PowerManager, looks up PowerManager.isScreenOn by
 * reflection and starts the ForegroundWatcher thread. The watcher reads activityManager,
 * powerManager and handler from this object, so they must be set before startMonitoring runs.
 * onDestroy removes the overlay and interrupts the watcher.
 */
package com.mivara.jieshouji.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;

import com.mivara.jieshouji.R;

import java.lang.reflect.Method;

public class LocalService extends Service {
	private final IBinder binder = new LocalBinder(this);

	private static Method isScreenOnMethod;

	/**
	 * Returns false when the reflective call fails, including when isScreenOnMethod was not found
	 * and is null.
	 */
	static boolean isScreenOn(PowerManager pManager) {
		boolean state = false;
		try {
			state = (Boolean) isScreenOnMethod.invoke(pManager);
		} catch (Exception e) {
		}
		return state;
	}

	ActivityManager activityManager;
	WindowManager windowManager;
	Handler handler;
	PowerManager powerManager;

	/**
	 * activityManager is set here, before the watcher thread that reads it is started.
	 */
	public void startMonitoring() {
		activityManager = (ActivityManager) getApplication().getSystemService(ACTIVITY_SERVICE);

		// Find which are installed applications
		new InstalledAppsLoader(this, this);

		// Watch the foreground app
		watcher = new Thread(new ForegroundWatcher(this));
		watcher.start();
	}

	private Thread watcher;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private View floatView;

	@Override
	public void onCreate() {
		super.onCreate();

		windowManager = (WindowManager) getApplication().getSystemService(WINDOW_SERVICE);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		floatView = inflater.inflate(R.layout.float_layout, null);
		// Width fills the screen, height is 40 pixels, x and y are 0; NOT_FOCUSABLE lets key input
		// pass to the windows below.
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 40, 0, 0,
				LayoutParams.TYPE_SYSTEM_ERROR, LayoutParams.FLAG_HARDWARE_ACCELERATED
				| LayoutParams.FLAG_LAYOUT_NO_LIMITS | LayoutParams.FLAG_LAYOUT_IN_SCREEN
				| LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.RGBA_8888);
		params.gravity = Gravity.TOP;

		windowManager.addView(floatView, params);

		handler = new Handler();
		powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
		try {
			isScreenOnMethod = PowerManager.class.getMethod("isScreenOn");
		} catch (NoSuchMethodException e) {
		}
		startMonitoring();
	}

	// 结束时将界面清除
	@Override
	public void onDestroy() {
		windowManager.removeViewImmediate(floatView);
		watcher.interrupt();
		super.onDestroy();
	}
}
