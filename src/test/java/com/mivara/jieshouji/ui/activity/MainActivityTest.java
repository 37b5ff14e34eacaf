/*
 * Robolectric tests for MainActivity's tabs, the conversation list and a single conversation. Test
 * data lives in TestProvider tables registered under the "sms" and "com.android.contacts"
 * authorities, which the screens query through the content resolver. start, await, click and text
 * are public so other tests can use them. They settle the main looper and poll list adapters until
 * the background loads have finished.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Intent;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Telephony.Sms;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.TestProvider;
import com.mivara.jieshouji.TestSupport;
import com.mivara.jieshouji.ui.fragment.ContactListFragment;
import com.mivara.jieshouji.ui.fragment.MessageListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * A fixed base time in epoch milliseconds. Message dates are built from it by adding offsets.
	 */
	static final long T = 1700000000000L;

	/**
	 * The table columns are the Telephony SMS column names the screens query.
	 */
	static TestProvider sms() {
		return TestProvider.register("sms", Sms._ID, Sms.ADDRESS, Sms.PERSON, Sms.BODY, Sms.DATE, Sms.TYPE, Sms.THREAD_ID);
	}

	public static TestProvider contacts() {
		return TestProvider.register("com.android.contacts", Phone._ID, Phone.DISPLAY_NAME, Phone.HAS_PHONE_NUMBER,
				Phone.LOOKUP_KEY, Phone.PHOTO_URI, Phone.SORT_KEY_PRIMARY, Phone.NUMBER);
	}

	/**
	 * The short settle gives the first background loads time to post their results.
	 */
	public static <A extends android.app.Activity> A start(Class<A> type, Intent intent) {
		A a = Robolectric.buildActivity(type, intent).setup().get();
		TestSupport.settle(100);
		return a;
	}

	/**
	 * Polls up to 100 times, settling about 50ms or more each time, until the adapter reaches
	 * count. The assertion then fails if it never does.
	 */
	public static void await(android.widget.Adapter adapter, int count) {
		for (int i = 0; i < 100 && adapter.getCount() != count; i++) {
			TestSupport.settle(50);
		}
		assertEquals(count, adapter.getCount());
	}

	public static void click(android.app.Activity a, int id) {
		a.findViewById(id).performClick();
		TestSupport.settle(100);
	}

	public static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Compares the resource each tab icon was created from, so only the icon at the given 0-based
	 * tab index shows the selected drawable.
	 */
	static void assertIcons(MainActivity a, int tab) {
		int[] ids = { R.id.tab_btn_1, R.id.tab_btn_2, R.id.tab_btn_3 };
		int[] on = { R.drawable.btn_tab_1_selected, R.drawable.btn_tab_2_selected, R.drawable.btn_tab_3_selected };
		int[] off = { R.drawable.btn_tab_1_normal, R.drawable.btn_tab_2_normal, R.drawable.btn_tab_3_normal };
		for (int i = 0; i < 3; i++) {
			ImageView v = (ImageView) a.findViewById(ids[i]);
			assertEquals(i == tab ? on[i] : off[i], shadowOf(v.getDrawable()).getCreatedFromResId());
		}
	}

	/** A tab is added once, then shown and hidden; its icon is selected; back finishes. */
	@Test
	public void tabs() {
		sms();
		// Both providers must exist before the activity starts, since either tab may query its own
		// authority.
		contacts();
		MainActivity a = start(MainActivity.class, new Intent().putExtra("tab", 0));
		FragmentManager fm = a.getSupportFragmentManager();
		assertTrue(fm.findFragmentByTag("0") instanceof MessageListFragment);
		// Tab "1" is not added until its button is first clicked.
		assertNull(fm.findFragmentByTag("1"));
		assertIcons(a, 0);
		click(a, R.id.tab_btn_2);
		android.support.v4.app.Fragment contacts = fm.findFragmentByTag("1");
		assertTrue(contacts instanceof ContactListFragment);
		// Switching tabs hides the other fragment rather than removing it.
		assertTrue(fm.findFragmentByTag("0").isHidden());
		assertIcons(a, 1);
		click(a, R.id.tab_btn_1);
		assertFalse(fm.findFragmentByTag("0").isHidden());
		assertTrue(contacts.isHidden());
		assertIcons(a, 0);
		click(a, R.id.tab_btn_2);
		// Coming back to a tab reuses the fragment already added.
		assertSame(contacts, fm.findFragmentByTag("1"));
		assertFalse(contacts.isHidden());
		// Both tabs' views stay in the container, and only their visibility changes.
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.container)).getChildCount());
		click(a, R.id.btn_back);
		assertTrue(a.isFinishing());
	}

	/** One row per thread, a row opens its conversation, an SMS broadcast reloads, none after close. */
	@Test
	public void conversations() {
		// Four messages across two threads. Thread 1's newest is a2 at T+2, and thread 2's newest
		// is b2 at T+3.
		TestProvider p = sms().row(Sms.ADDRESS, "111", Sms.BODY, "a1", Sms.DATE, T, Sms.THREAD_ID, 1)
				.row(Sms.ADDRESS, "222", Sms.BODY, "b1", Sms.DATE, T + 1, Sms.THREAD_ID, 2)
				.row(Sms.ADDRESS, "111", Sms.BODY, "a2", Sms.DATE, T + 2, Sms.THREAD_ID, 1)
				.row(Sms.ADDRESS, "222", Sms.BODY, "b2", Sms.DATE, T + 3, Sms.THREAD_ID, 2);
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tab", 0)).setup();
		MainActivity a = c.get();
		ListView list = (ListView) a.getSupportFragmentManager().findFragmentByTag("0").getView().findViewById(R.id.listView);
		await(list.getAdapter(), 2);
		// Rows run newest first, so thread 2 is at index 0 and thread 1 at index 1, showing its
		// latest body.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("111", text(row, R.id.tv_name));
		assertEquals("a2", text(row, R.id.tv_content));
		row.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("111", next.getStringExtra("address"));
		// With no contact row for "111", the name falls back to the address.
		assertEquals("111", next.getStringExtra("name"));
		assertEquals("1", next.getStringExtra("thread_id"));
		// A new thread 3 is the newest, so after the SMS_RECEIVED broadcast it appears at the top.
		p.row(Sms.ADDRESS, "333", Sms.BODY, "c1", Sms.DATE, T + 4, Sms.THREAD_ID, 3);
		a.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		await(list.getAdapter(), 3);
		assertEquals("c1", text(list.getAdapter().getView(0, null, list), R.id.tv_content));
		c.destroy();
		a.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED"));
		TestSupport.settle(100);
		// After destroy, the broadcast changes nothing, and the count stays 3.
		assertEquals(3, list.getAdapter().getCount());
	}

	/** Oldest first, received left and sent right, time after a gap; call and back. */
	@Test
	public void conversation() {
		// Thread 5 has three messages inserted out of date order, and thread 6 must not appear.
		// TYPE 1 rows are received and TYPE 2 rows are sent.
		sms().row(Sms.BODY, "c", Sms.DATE, T + 960000, Sms.TYPE, 2, Sms.THREAD_ID, 5)
				.row(Sms.BODY, "a", Sms.DATE, T, Sms.TYPE, 1, Sms.THREAD_ID, 5)
				.row(Sms.BODY, "x", Sms.DATE, T + 1, Sms.TYPE, 1, Sms.THREAD_ID, 6)
				.row(Sms.BODY, "b", Sms.DATE, T + 300000, Sms.TYPE, 1, Sms.THREAD_ID, 5);
		MessageDetailActivity a = start(MessageDetailActivity.class, new Intent()
				.putExtra("address", "555").putExtra("name", "Ann").putExtra("thread_id", "5"));
		assertEquals("Ann", text(a.getWindow().getDecorView(), R.id.tv_name));
		ListView list = (ListView) a.findViewById(R.id.listView);
		await(list.getAdapter(), 3);
		String[] bodies = { "a", "b", "c" };
		int[] sides = { Gravity.LEFT, Gravity.LEFT, Gravity.RIGHT };
		// Rows run oldest first. a always shows its time. b comes 300000ms (5 min) after a and
		// hides it. c comes 660000ms (11 min) after b and shows it.
		int[] times = { View.VISIBLE, View.GONE, View.VISIBLE };
		for (int i = 0; i < 3; i++) {
			LinearLayout row = (LinearLayout) list.getAdapter().getView(i, null, list);
			assertEquals(bodies[i], text(row, R.id.tv_content));
			// Masking keeps only the horizontal gravity: received rows sit left and sent rows sit
			// right.
			assertEquals(sides[i], row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
			assertEquals(times[i], row.findViewById(R.id.tv_time).getVisibility());
		}
		click(a, R.id.btn_call);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call uses the address extra, not the display name.
		assertEquals("tel:555", call.getDataString());
		click(a, R.id.tv_back);
		assertTrue(a.isFinishing());
	}
}
