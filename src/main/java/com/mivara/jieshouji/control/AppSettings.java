/*
 * Gives typed access to the private preferences file "settings", with one getter and one setter
 * per key. Each setter calls commit, which writes to disk before returning and so blocks the
 * calling thread. A missing key reads as 0 for the times and the total, true for first_run and
 * false for curbing.
 */
package com.mivara.jieshouji.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: the curbing window, the first-run and curbing flags, the total curbed time.
 */
public class AppSettings {
	private final SharedPreferences prefs;

	public AppSettings(Context context) {
		// MODE_PRIVATE limits the file to this app.
		prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}

	public long getStartTime() {
		return prefs.getLong("start_time", 0);
	}

	public void setStartTime(long startTime) {
		prefs.edit().putLong("start_time", startTime).commit();
	}

	public long getEndTime() {
		return prefs.getLong("end_time", 0);
	}

	public void setEndTime(long endTime) {
		prefs.edit().putLong("end_time", endTime).commit();
	}

	public boolean isFirstRun() {
		return prefs.getBoolean("first_run", true);
	}

	public void setFirstRun(boolean firstRun) {
		prefs.edit().putBoolean("first_run", firstRun).commit();
	}

	public boolean isCurbing() {
		return prefs.getBoolean("curbing", false);
	}

	public void setCurbing(boolean curbing) {
		prefs.edit().putBoolean("curbing", curbing).commit();
	}

	public long getTotalTime() {
		return prefs.getLong("total_time", 0);
	}

	public void setTotalTime(long totalTime) {
		prefs.edit().putLong("total_time", totalTime).commit();
	}
}
