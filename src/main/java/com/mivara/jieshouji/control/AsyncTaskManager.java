/*
 * Lazily created singleton that runs a BackgroundTask by calling execute; an AsyncTask instance
 * can be executed only once.
 */
package com.mivara.jieshouji.control;

import android.content.Context;

public class AsyncTaskManager {
	private static AsyncTaskManager instance;

	public static synchronized AsyncTaskManager getInstance() {
		if (instance == null) {
			instance = new AsyncTaskManager();
		}
		return instance;
	}

	public void execute(Context context, BackgroundTask task) {
		task.execute();
	}
}
