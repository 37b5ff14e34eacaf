package com.mivara.jieshouji.control;

import android.os.AsyncTask;

/**
 * Work done off the main thread; its result is handed to onSuccess on the main thread.
 */
public abstract class BackgroundTask extends AsyncTask<Void, Void, Object> {

	protected abstract Object doInBackground();

	protected abstract void onSuccess(Object result);

	@Override
	protected final Object doInBackground(Void... params) {
		return doInBackground();
	}

	@Override
	protected void onPostExecute(Object result) {
		onSuccess(result);
	}
}
