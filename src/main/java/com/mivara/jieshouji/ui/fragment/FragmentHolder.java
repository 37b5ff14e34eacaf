package com.mivara.jieshouji.ui.fragment;

import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the welcome a moment on a background thread, then asks the host, on the main thread, to
 * refresh while the welcome is still attached.
 */
class FragmentHolder implements Runnable {
	final WelcomeFragment fragment;
	final Handler handler;

	FragmentHolder(WelcomeFragment fragment, Handler handler) {
		this.fragment = fragment;
		this.handler = handler;
	}

	@Override
	public void run() {
		if (Looper.myLooper() == handler.getLooper()) {
			if (fragment.listener != null) {
				fragment.listener.refresh();
			}
			return;
		}
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		handler.post(this);
	}
}
