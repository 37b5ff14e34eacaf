/*
 * Robolectric tests for IndexActivity. Each launch writes the window start, window end and
 * first-run flag into MyApplication.settings before building the activity, so the screen chooses
 * its fragment from those values. The tests cover which fragment is shown, starting a one-hour or
 * custom window through TimingDialog, clearing preferred activities on exit, and the switch to the
 * curbed screen when the window runs out. shown checks that exactly one fragment view is in the
 * container and returns that fragment.
 */
package com.mivara.jieshouji.ui.activity;

import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.TestSupport;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.dialog.TimingDialog;
import com.mivara.jieshouji.service.LocalService;
import com.mivara.jieshouji.ui.fragment.CurbedPhoneFragment;
import com.mivara.jieshouji.ui.fragment.DialFragment;
import com.mivara.jieshouji.ui.fragment.GuideFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
	/**
	 * Kept so a later test can pause and resume the same activity.
	 */
	private ActivityController<IndexActivity> controller;

	/**
	 * Both offsets are relative to now. Turning first run off keeps the guide from appearing.
	 */
	private IndexActivity start(long startOffset, long endOffset) {
		long now = System.currentTimeMillis();
		MyApplication.settings.setFirstRun(false);
		MyApplication.settings.setStartTime(now + startOffset);
		MyApplication.settings.setEndTime(now + endOffset);
		return launch();
	}

	private IndexActivity launch() {
		controller = Robolectric.buildActivity(IndexActivity.class).setup();
		idle();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Object shown(IndexActivity a) {
		// The container must hold exactly one view, which means one fragment at a time.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.container)).getChildCount());
		return a.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	/**
	 * Opens the end-time picker, sets the time, confirms, and returns the label the dialog then
	 * shows.
	 */
	private static String pickEnd(TimingDialog d, int hour, int minute) {
		d.findViewById(R.id.tv_end_time).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return ((TextView) d.findViewById(R.id.tv_end_time)).getText().toString();
	}

	/** Guide on first run, dial with curbing inside the window, curbed phone outside. */
	@Test
	public void launchShowsOneFragmentByWindow() {
		// With default settings, the first launch shows the guide.
		assertTrue(shown(launch()) instanceof GuideFragment);
		// A window from 1s ago to 60s ahead is current, so curbing turns on, the service starts
		// and the timer takes the stored end time.
		IndexActivity a = start(-1000, 60000);
		assertTrue(shown(a) instanceof DialFragment);
		assertTrue(MyApplication.settings.isCurbing());
		assertTrue(MyApplication.enabled);
		assertEquals(LocalService.class.getName(), shadowOf(a.getApplication()).getNextStartedService().getComponent().getClassName());
		assertEquals(MyApplication.settings.getEndTime(), UsageTimer.getInstance().getEndTime());
		// A window starting 1s from now has not begun yet, so the curbed-phone screen shows and
		// curbing is off.
		assertTrue(shown(start(1000, 60000)) instanceof CurbedPhoneFragment);
		assertFalse(MyApplication.settings.isCurbing());
		assertFalse(MyApplication.enabled);
	}

	/** One hour stores now..now+1h and shows the dialer. */
	@Test
	public void oneHourStartsWindow() {
		// A window that has already ended leaves the start buttons on screen.
		IndexActivity a = start(-2000, -1000);
		long now = System.currentTimeMillis();
		a.findViewById(R.id.btn_one).performClick();
		idle();
		long start = MyApplication.settings.getStartTime();
		assertTrue(start >= now && start < now + 5000);
		// 3600000ms is one hour after the stored start.
		assertEquals(start + 3600000L, MyApplication.settings.getEndTime());
		assertTrue(shown(a) instanceof DialFragment);
	}

	/** The picked end time is shown, an end before now is refused, OK stores the window; after 23:00 the default end is the day's last minute. */
	@Test
	public void customWindowFromTimingDialog() {
		TimeZone zone = TimeZone.getDefault();
		// The offset makes the local clock read 23:30. (84600000 − now mod 86400000 + 129600000)
		// mod 86400000 − 43200000 equals 23.5h minus the current UTC time of day, wrapped into the
		// range from −12h to +12h. Adding that offset to now gives 23:30.
		TimeZone.setDefault(new SimpleTimeZone((int) ((84600000L - System.currentTimeMillis() % 86400000L + 129600000L) % 86400000L - 43200000L), "23:30"));
		try {
			start(-2000, -1000).findViewById(R.id.btn_custom).performClick();
			TimingDialog late = (TimingDialog) ShadowDialog.getLatestDialog();
			// When opened after 23:00, the dialog's default end is 23:59.
			assertEquals("23:59", ((TextView) late.findViewById(R.id.tv_end_time)).getText().toString());
			late.findViewById(R.id.btn_ok).performClick();
			assertFalse(late.isShowing());
		} finally {
			// Restores the real zone so the rest of the test and other tests are not affected.
			TimeZone.setDefault(zone);
		}
		IndexActivity a = start(-2000, -1000);
		a.findViewById(R.id.btn_custom).performClick();
		TimingDialog d = (TimingDialog) ShadowDialog.getLatestDialog();
		// 9:05 shows the hour without a leading zero, while midnight below shows as 00:00.
		assertEquals("9:05", pickEnd(d, 9, 5));
		assertEquals("00:00", pickEnd(d, 0, 0));
		d.findViewById(R.id.btn_ok).performClick();
		// An end earlier than now is refused with a toast, and the dialog stays open.
		assertEquals("结束时间不能小于开始时间", ShadowToast.getTextOfLatestToast());
		assertTrue(d.isShowing());
		assertEquals("23:59", pickEnd(d, 23, 59));
		long now = System.currentTimeMillis();
		d.findViewById(R.id.btn_ok).performClick();
		idle();
		Calendar end = Calendar.getInstance();
		end.set(Calendar.HOUR_OF_DAY, 23);
		end.set(Calendar.MINUTE, 59);
		end.set(Calendar.SECOND, 0);
		end.set(Calendar.MILLISECOND, 0);
		assertTrue(Math.abs(MyApplication.settings.getStartTime() - now) < 5000);
		// The stored end is today at 23:59 with seconds and milliseconds set to zero. The start is
		// about the moment OK was pressed.
		assertEquals(end.getTimeInMillis(), MyApplication.settings.getEndTime());
		assertFalse(d.isShowing());
		assertTrue(shown(a) instanceof DialFragment);
	}

	/** Exit clears this package's preferred activities and exits. */
	@Test
	public void exitClearsPreferredAndExits() {
		final IndexActivity a = start(-2000, -1000);
		PackageManager pm = a.getPackageManager();
		// Registers the activity as preferred for MAIN, so exit has something to clear.
		pm.addPreferredActivity(new IntentFilter("android.intent.action.MAIN"), IntentFilter.MATCH_CATEGORY_EMPTY, null,
				new ComponentName(a, IndexActivity.class));
		assertEquals(1, pm.getPreferredActivities(new ArrayList<IntentFilter>(), new ArrayList<ComponentName>(), a.getPackageName()));
		TestSupport.assertExits(new Runnable() {
			@Override
			public void run() {
				// Exit calls System.exit, which assertExits turns into an exception so the test
				// keeps running.
				a.findViewById(R.id.btn_exit).performClick();
			}
		});
		assertEquals(0, pm.getPreferredActivities(new ArrayList<IntentFilter>(), new ArrayList<ComponentName>(), a.getPackageName()));
	}

	/** When the window runs out the total time grows and the next refresh shows the curbed phone. */
	@Test
	public void countdownEndLeadsToCurbedPhone() throws Exception {
		// The timer is shared, so its finish listener is cleared before this window starts. The
		// outcome is then read from settings and from the refresh.
		UsageTimer.getInstance().setListener(null);
		IndexActivity a = start(-1000, 1500);
		assertTrue(shown(a) instanceof DialFragment);
		// The window lasts 2.5s in total. Sleeping past its end and then idling 1.1s lets the
		// timer's last tick see that it has finished.
		Thread.sleep(1700);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		// The total grows by the window's length, which is at least 2000ms.
		assertTrue(MyApplication.settings.getTotalTime() >= 2000);
		// Pausing and resuming makes the activity recheck the window and swap in the curbed
		// screen.
		controller.pause().resume();
		idle();
		assertTrue(shown(a) instanceof CurbedPhoneFragment);
	}
}
