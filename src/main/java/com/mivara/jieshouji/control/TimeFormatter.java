package com.mivara.jieshouji.control;

import java.util.Locale;

public class TimeFormatter {
	/**
	 * Milliseconds as hours, minutes and seconds, e.g. "01:05:09".
	 */
	public static String format(long millis) {
		long seconds = millis / 1000;
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}
}
