/*
 * Robolectric tests for three older screens: the curbed-phone activity's first-run guide, one-hour
 * window and exit, the phone main fragment's tab strip and countdown, and the dialog holder. Each
 * test drives a host activity with clicks, new intents and main-looper idling, then reads started
 * activities, toasts and shown dialogs from shadows. MyApplication.settings and the UsageTimer
 * singleton are static state that the tests change directly, so it carries over from one test to
 * the next.
 */
package com.mivara.jieshouji.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.TestSupport;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.dialog.CurbedPhoneDialog;
import com.mivara.jieshouji.dialog.DialogHolder;
import com.mivara.jieshouji.ui.fragment.PhoneMainFragment;
import com.mivara.widget.PagerSlidingTabStrip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

	/**
	 * Pops the oldest started activity off the shadow's queue and returns its class name; throws
	 * NullPointerException if nothing was started.
	 */
	static String startedClass(android.app.Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** First run opens the guide; one hour needs the app as home launcher; a new intent in the window opens MainActivity; back twice exits. */
	@Test
	public void curbedPhoneActivity() {
		// setup() runs the lifecycle through resume, so anything the activity starts while being
		// created is already queued before the first assertion.
		ActivityController<CurbedPhoneActivity> controller = Robolectric.buildActivity(CurbedPhoneActivity.class).setup();
		final CurbedPhoneActivity activity = controller.get();
		assertEquals(GuideActivity.class.getName(), startedClass(activity));
		assertFalse(MyApplication.settings.isFirstRun());

		activity.findViewById(R.id.btn_one).performClick();
		assertEquals("请按HOME键设置默认LAUNCHER", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// An empty new intent before any window exists starts nothing, yet after it the same
		// btn_one press opens MainActivity.
		controller.newIntent(new Intent());
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.btn_one).performClick();
		assertEquals(MainActivity.class.getName(), startedClass(activity));
		// 3600000 ms is 60 × 60 × 1000, a one-hour window.
		assertEquals(3600000, MyApplication.settings.getEndTime() - MyApplication.settings.getStartTime());
		controller.newIntent(new Intent());
		assertEquals(MainActivity.class.getName(), startedClass(activity));

		// The key event passed is null, so only the key code counts; the first back press must
		// show the exit toast.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(activity.getString(R.string.str_exit), ShadowToast.getTextOfLatestToast());
		TestSupport.assertExits(new Runnable() {
			@Override
			public void run() {
				activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			}
		});
		TestSupport.assertExits(new Runnable() {
			@Override
			public void run() {
				activity.findViewById(R.id.btn_exit).performClick();
			}
		});
	}

	/** The tab strip shows the three page titles over the pager and moves it; the countdown ticks. */
	@Test
	public void phoneMainFragment() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		PhoneMainFragment f = new PhoneMainFragment();
		activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		// commit() only schedules the transaction; idling the main looper runs it, so the
		// fragment's views exist before the lookups below.
		shadowOf(Looper.getMainLooper()).idle();
		ViewGroup tabs = (ViewGroup) ((PagerSlidingTabStrip) activity.findViewById(R.id.pagerSlidingTabStrip)).getChildAt(0);
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(3, tabs.getChildCount());
		assertEquals(activity.getResources().getStringArray(R.array.arr_tabs)[2], ((TextView) tabs.getChildAt(2)).getText());
		tabs.getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());

		long now = System.currentTimeMillis();
		UsageTimer.getInstance().startCountdown(now, now + 5500);
		// 10 ms into a 5500 ms countdown leaves 5490 ms, shown as 00:00:05: the part under a
		// second is dropped, not rounded up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		TextView countdown = (TextView) activity.findViewById(R.id.tv_countdown);
		assertEquals("00:00:05", countdown.getText().toString());
		// idleFor also runs this pending remove, and the blanked label staying empty through the
		// next second shows ticks no longer reach the removed fragment.
		activity.getSupportFragmentManager().beginTransaction().remove(f).commit();
		countdown.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("", countdown.getText().toString());
		// The UsageTimer singleton outlives this test, so its countdown is stopped here.
		UsageTimer.getInstance().stopCountdown();
	}

	/** One curbed-phone dialog over the activity, dismissed on request. */
	@Test
	public void dialogHolderShowsOneDialog() {
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		DialogHolder holder = new DialogHolder();
		holder.showDialog(activity);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof CurbedPhoneDialog && dialog.isShowing());
		// A second showDialog while one is up must not add another, so the shown count stays at
		// one.
		holder.showDialog(activity);
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		holder.dismissDialog();
		assertFalse(dialog.isShowing());
	}
}
