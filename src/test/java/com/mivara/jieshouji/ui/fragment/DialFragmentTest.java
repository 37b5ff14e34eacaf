/*
 * Robolectric tests of the dial keypad inside IndexActivity and inside DialActivity. They type
 * keys and check the dash-grouped number, the date block hidden while digits are shown, call
 * intents, and the lock and tab buttons, then check that the clock and the countdown's end dialog
 * stop once the activity is destroyed. window() first writes static settings with first run off
 * and a usage window from 1 s ago to 60 s ahead.
 */
package com.mivara.jieshouji.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.dialog.CurbedPhoneDialog;
import com.mivara.jieshouji.ui.activity.DialActivity;
import com.mivara.jieshouji.ui.activity.IndexActivity;
import com.mivara.jieshouji.ui.activity.MainActivity;
import com.mivara.jieshouji.ui.activity.UnlockPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialFragmentTest {
	private DialFragment f;

	@Before
	public void window() {
		long now = System.currentTimeMillis();
		MyApplication.settings.setFirstRun(false);
		MyApplication.settings.setStartTime(now - 1000);
		MyApplication.settings.setEndTime(now + 60000);
	}

	/**
	 * Positions 0 to 8 type 1 to 9, 9 types *, 10 types 0 and 11 types #; each key view is built
	 * afresh by getView and its button clicked.
	 */
	private void keys(int... positions) {
		for (int p : positions) {
			f.keypadAdapter.getView(p, null, f.gridView).findViewById(R.id.btn_key).performClick();
		}
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void click(Activity a, int... ids) {
		for (int id : ids) {
			a.findViewById(id).performClick();
		}
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	/** Keypad with dashes and delete, call, date block, clock tick, lock and tabs; no tick after destroy. */
	@Test
	public void dialFragmentKeysCallAndButtons() {
		ActivityController<IndexActivity> c = Robolectric.buildActivity(IndexActivity.class).setup();
		IndexActivity a = c.get();
		shadowOf(Looper.getMainLooper()).idle();
		f = (DialFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
		keys(0, 1, 2, 3);
		// Dashes go after the third and seventh characters: 1234 shows as 123-4 and 12345678 as
		// 123-4567-8.
		assertEquals("123-4", text(a, R.id.tv_phone));
		assertEquals(View.GONE, a.findViewById(R.id.rl_datatime).getVisibility());
		click(a, R.id.btn_del);
		assertEquals("123", text(a, R.id.tv_phone));
		keys(3, 4, 5, 6, 7);
		assertEquals("123-4567-8", text(a, R.id.tv_phone));
		click(a, R.id.btn_del);
		assertEquals("123-4567", text(a, R.id.tv_phone));
		click(a, R.id.btn_call);
		Intent call = next(a);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:123-4567", call.getData().toString());
		// Seven deletes clear all seven digits of 123-4567; the dash needs no delete of its own.
		click(a, R.id.btn_del, R.id.btn_del, R.id.btn_del, R.id.btn_del, R.id.btn_del, R.id.btn_del, R.id.btn_del);
		assertEquals("", text(a, R.id.tv_phone));
		assertEquals(View.VISIBLE, a.findViewById(R.id.rl_datatime).getVisibility());
		click(a, R.id.btn_call);
		assertNull(next(a));
		keys(9, 10, 11);
		assertEquals("*0#", text(a, R.id.tv_phone));
		click(a, R.id.btn_call);
		// A raw # would begin a URI fragment, so the number is read with getSchemeSpecificPart,
		// which decodes it, rather than as the data string.
		assertEquals("*0#", next(a).getData().getSchemeSpecificPart());
		((TextView) a.findViewById(R.id.tv_time)).setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(5, text(a, R.id.tv_time).length());
		click(a, R.id.btn_lock);
		assertEquals(UnlockPhoneActivity.class.getName(), next(a).getComponent().getClassName());
		int[] tabs = { R.id.tab_btn_1, R.id.tab_btn_2, R.id.tab_btn_3 };
		for (int i = 0; i < 3; i++) {
			click(a, tabs[i]);
			Intent tab = next(a);
			assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
			// Tab buttons 1 to 3 send the zero-based indexes 0 to 2; -1 would mean the extra is
			// missing.
			assertEquals(i, tab.getIntExtra("tab", -1));
		}
		// The view is held past destroy; staying blank a second later shows the clock stopped.
		TextView time = (TextView) a.findViewById(R.id.tv_time);
		c.destroy();
		time.setText("");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("", time.getText().toString());
	}

	/** DialActivity keys through grid item clicks; at the countdown's end the one-hour dialog restarts the window, none once destroyed. */
	@Test
	public void dialActivityKeysAndCountdownEnd() {
		ActivityController<DialActivity> c = Robolectric.buildActivity(DialActivity.class).setup();
		DialActivity a = c.get();
		GridView grid = (GridView) a.findViewById(R.id.gridView);
		// -1 marks the mid-point check: after keys 1 to 8 it calls 123-4567-8 and deletes the 8,
		// and the *0# keys then give 123-4567-*0#.
		int[] positions = { 0, 1, 2, 3, 4, 5, 6, 7, -1, 9, 10, 11 };
		for (int p : positions) {
			if (p < 0) {
				assertEquals("123-4567-8", text(a, R.id.tv_phone));
				assertEquals(View.GONE, a.findViewById(R.id.rl_datatime).getVisibility());
				click(a, R.id.btn_call, R.id.btn_del);
				assertEquals("tel:123-4567-8", next(a).getData().toString());
				assertEquals("123-4567", text(a, R.id.tv_phone));
			} else {
				grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
			}
		}
		assertEquals("123-4567-*0#", text(a, R.id.tv_phone));
		click(a, R.id.btn_call);
		assertEquals("123-4567-*0#", next(a).getData().getSchemeSpecificPart());
		click(a, R.id.tab_btn_3);
		assertEquals(2, next(a).getIntExtra("tab", -1));
		long now = System.currentTimeMillis();
		// A countdown that ended 1 ms ago fires its end on the next idle and shows the
		// curbed-phone dialog.
		UsageTimer.getInstance().startCountdown(now - 2000, now - 1);
		shadowOf(Looper.getMainLooper()).idle();
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d instanceof CurbedPhoneDialog);
		MyApplication.enabled = true;
		d.findViewById(R.id.btn_one).performClick();
		long start = MyApplication.settings.getStartTime();
		// The new start is taken from the clock, hence the 5 s tolerance; the end is start plus
		// 3600000 ms, one hour.
		assertTrue(start >= now && start < now + 5000);
		assertEquals(start + 3600000L, MyApplication.settings.getEndTime());
		assertFalse(d.isShowing());
		c.destroy();
		// After destroy an already-ended countdown must show no new dialog, so the latest dialog
		// is still d.
		UsageTimer.getInstance().startCountdown(now - 2000, now - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertSame(d, ShadowDialog.getLatestDialog());
	}
}
