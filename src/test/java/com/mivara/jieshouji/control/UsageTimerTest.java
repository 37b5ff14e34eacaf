/*
 * Robolectric tests for the UsageTimer singleton and TimeFormatter. A Recorder, registered as both
 * tick and finish listener, appends each tick's text or "finish" to one shared list. The tests
 * check that list and the end and total times the timer writes into MyApplication.settings.
 */
package com.mivara.jieshouji.control;

import android.os.Looper;

import com.mivara.jieshouji.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UsageTimerTest {
	/**
	 * Holds tick strings and the "finish" marker in the order they arrive.
	 */
	final List events = new ArrayList();

	class Recorder implements TickListener, FinishListener {
		@Override
		public void onTick(String remainingTime) {
			events.add(remainingTime);
		}

		@Override
		public void onFinish() {
			events.add("finish");
		}
	}

	UsageTimer timer() {
		// The timer is a single shared instance, so the recorder is attached to the same object
		// the app uses.
		UsageTimer timer = UsageTimer.getInstance();
		Recorder recorder = new Recorder();
		timer.addListener(recorder);
		timer.setListener(recorder);
		return timer;
	}

	/** The remaining time ticks every second; at the end the window's time is added to the total and the finish listener runs. */
	@Test
	public void countsDownAndFinishes() throws Exception {
		long now = System.currentTimeMillis();
		// The window started 1s ago and ends 2.5s from now. The first tick shows 2500ms remaining
		// as "00:00:02", with the part-second dropped.
		timer().startCountdown(now - 1000, now + 2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("00:00:02", events.get(0));
		assertEquals(now + 2500, MyApplication.settings.getEndTime());
		// The countdown is measured against the wall clock, so real time has to pass before idling
		// the looper lets the finish fire.
		Thread.sleep(2600);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals("finish", events.get(events.size() - 1));
		// 3500 is the whole window, from now − 1000 to now + 2500.
		assertEquals(3500, MyApplication.settings.getTotalTime());
	}

	/** A right unlock code ends the window now, once, adding the time used so far. */
	@Test
	public void stopCountdownEndsTheWindowNow() {
		long now = System.currentTimeMillis();
		UsageTimer timer = timer();
		timer.startCountdown(now - 5000, now + 600000);
		timer.stopCountdown();
		// The second stop must add nothing. Only one event appears across both calls.
		timer.stopCountdown();
		assertEquals(1, events.size());
		assertTrue(MyApplication.settings.getEndTime() - now < 1000);
		// The window began 5s before the stop, so the total falls between 5000 and 6000.
		assertTrue(MyApplication.settings.getTotalTime() >= 5000 && MyApplication.settings.getTotalTime() < 6000);
	}

	@Test
	public void formatsHoursMinutesSeconds() {
		// 3909999ms is 1h 5m 9.999s, and the part-second is dropped. 90000000ms is 25h, so hours
		// do not wrap at 24.
		assertEquals("01:05:09", TimeFormatter.format(3909999));
		assertEquals("25:00:00", TimeFormatter.format(90000000));
	}
}
