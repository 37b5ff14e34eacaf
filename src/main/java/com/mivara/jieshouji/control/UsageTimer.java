/*
 * Runs one countdown over a window given as start and end times in milliseconds. startCountdown
 * saves the window to MyApplication.settings, which must already exist, and posts the tick. Each
 * tick sends the remaining time to every TickListener and reposts itself a second later, until the
 * end passes or stopCountdown cuts the window short. Either way, finish adds the elapsed time to
 * the stored total and calls the single FinishListener.
 */
package com.mivara.jieshouji.control;

import android.os.Handler;
import android.os.Looper;

import com.mivara.jieshouji.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the curbing window down on the main thread, one tick a second.
 */
public class UsageTimer {
	private static UsageTimer instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable tickRunnable = new TickRunnable();
	private final List tickListeners = new ArrayList();
	private FinishListener listener;
	private long startTime;
	private long endTime;
	private boolean running = false;

	public static synchronized UsageTimer getInstance() {
		if (instance == null) {
			instance = new UsageTimer();
		}
		return instance;
	}

	public void startCountdown(long startTime, long endTime) {
		this.startTime = startTime;
		this.endTime = endTime;
		MyApplication.settings.setStartTime(startTime);
		MyApplication.settings.setEndTime(endTime);
		running = true;
		// Removing any pending tick first keeps a restart from running two tick chains.
		handler.removeCallbacks(tickRunnable);
		handler.post(tickRunnable);
	}

	/**
	 * Ends the window now.
	 */
	public void stopCountdown() {
		endTime = System.currentTimeMillis();
		MyApplication.settings.setEndTime(endTime);
		finish();
	}

	private void finish() {
		handler.removeCallbacks(tickRunnable);
		// A second call returns here, so the total grows once and the listener hears once per run.
		if (!running) {
			return;
		}
		running = false;
		MyApplication.settings.setTotalTime(MyApplication.settings.getTotalTime() + getElapsedTime());
		if (listener != null) {
			listener.onFinish();
		}
	}

	public void setListener(FinishListener listener) {
		this.listener = listener;
	}

	public void addListener(TickListener tickListener) {
		if (!tickListeners.contains(tickListener)) {
			tickListeners.add(tickListener);
		}
	}

	public void removeListener(TickListener tickListener) {
		tickListeners.remove(tickListener);
	}

	public long getStartTime() {
		return startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public long getElapsedTime() {
		// Clamped to endTime: start 10,000, end 70,000 and now 100,000 give 60,000.
		return Math.min(System.currentTimeMillis(), endTime) - startTime;
	}

	private class TickRunnable implements Runnable {
		@Override
		public void run() {
			long remaining = endTime - System.currentTimeMillis();
			if (remaining <= 0) {
				finish();
				return;
			}
			// For example, 3,725,000 ms remaining becomes 01:02:05.
			String time = TimeFormatter.format(remaining);
			for (int i = 0; i < tickListeners.size(); i++) {
				((TickListener) tickListeners.get(i)).onTick(time);
			}
			handler.postDelayed(this, 1000);
		}
	}
}
