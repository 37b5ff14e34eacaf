/*
 * Runs before any activity or service starts. It creates the shared AppSettings and reads the
 * device's ANDROID_ID, then keeps both in static fields, alongside global flags, for the life of
 * the process.
 */
package com.mivara.jieshouji;

import android.app.Application;
import android.provider.Settings;

import com.mivara.jieshouji.control.AppSettings;

public class MyApplication extends Application {
	public static AppSettings settings;
	// true while LocalService watches the foreground app
	public static boolean enabled = false;
	public static boolean isChinese = false;
	public static String deviceId;

	@Override
	public void onCreate() {
		super.onCreate();
		settings = new AppSettings(this);
		deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
