/*
 * Robolectric tests of MainActivity's contact and call-log tabs, fed with rows from TestProvider
 * content providers. Each test opens MainActivity on one tab, finds its fragment by tag, waits
 * through await for the adapter to reach the expected row count, then checks rows, touches and the
 * intents they start.
 */
package com.mivara.jieshouji.ui.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.provider.CallLog.Calls;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.TestProvider;
import com.mivara.jieshouji.TestSupport;
import com.mivara.jieshouji.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static com.mivara.jieshouji.ui.activity.MainActivityTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContactListFragmentTest {

	static MainActivity tab(int tab) {
		return start(MainActivity.class, new Intent().putExtra("tab", tab));
	}

	/**
	 * Touches 2 px inside the view's right edge at height y, where the index bar lies, then lets
	 * 100 ms settle.
	 */
	static void touch(View v, int action, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, v.getWidth() - 2, y, 0));
		TestSupport.settle(100);
	}

	/** Letter sections, pinned header states, index bar jump with preview, a row dials its number. */
	@Test
	public void contactList() {
		TestProvider p = contacts();
		for (int i = 0; i < 20; i++) {
			// i / 4 picks the letter, so A to E get four names each, An0 to En3; i == 5, Bn1, has
			// an empty number.
			String name = (char) ('A' + i / 4) + "n" + i % 4;
			p.row(Phone.DISPLAY_NAME, name, Phone.SORT_KEY_PRIMARY, name.toLowerCase(), Phone.NUMBER, i == 5 ? "" : "55" + i);
		}
		MainActivity a = tab(1);
		ContactListFragment f = (ContactListFragment) a.getSupportFragmentManager().findFragmentByTag("1");
		// 25 rows are 20 contacts plus one header per letter, at 0, 5, 10, 15 and 20, so row 10 is
		// the C header.
		await(f.adapter, 25);
		assertEquals("C", text(f.adapter.getView(10, null, f.listView), R.id.tv_name));
		// State 0 on a header row, 2 on the last name before the next header (rows 4 and 19), 1
		// otherwise, including the list's last row, 24.
		int[] rows = { 0, 1, 4, 5, 19, 24 }, states = { 0, 1, 2, 0, 2, 1 };
		for (int i = 0; i < rows.length; i++) {
			assertEquals("row " + rows[i], states[i], f.adapter.getPinnedHeaderState(rows[i]));
		}
		// With the five letters A to E on the bar, half its height falls in the third slot, C, so
		// the list jumps to C's header at 10.
		touch(f.listView, MotionEvent.ACTION_DOWN, f.indexBar.getHeight() * 2.5f / 5);
		assertEquals(10, f.listView.getFirstVisiblePosition());
		TextView preview = ReflectionHelpers.getField(f.listView, "preview");
		assertEquals("C", preview.getText().toString());
		assertTrue((Boolean) ReflectionHelpers.getField(f.listView, "previewVisible"));
		touch(f.listView, MotionEvent.ACTION_UP, 0);
		assertFalse((Boolean) ReflectionHelpers.getField(f.listView, "previewVisible"));
		View row = f.adapter.getView(1, null, f.listView);
		assertEquals("An0", text(row, R.id.tv_name));
		row.performClick();
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:550", call.getDataString());
		// Row 7 is Bn1, the contact with an empty number: its phone text is hidden and a click
		// starts nothing.
		row = f.adapter.getView(7, null, f.listView);
		assertEquals(View.GONE, row.findViewById(R.id.tv_phone).getVisibility());
		row.performClick();
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	/** Name or number, location, type icon; a row calls back; a call broadcast reloads. */
	@Test
	public void callRecords() {
		TestProvider p = TestProvider.register("call_log", Calls.NUMBER, Calls.CACHED_NAME, Calls.TYPE, Calls.DATE,
				Calls.GEOCODED_LOCATION)
				.row(Calls.NUMBER, "100", Calls.CACHED_NAME, "Mom", Calls.TYPE, 1, Calls.DATE, 3, Calls.GEOCODED_LOCATION, "Xi'an")
				.row(Calls.NUMBER, "200", Calls.CACHED_NAME, "", Calls.TYPE, 2, Calls.DATE, 2)
				.row(Calls.NUMBER, "300", Calls.TYPE, 3, Calls.DATE, 1);
		MainActivity a = tab(2);
		CallRecordsFragment f = (CallRecordsFragment) a.getSupportFragmentManager().findFragmentByTag("2");
		await(f.adapter, 3);
		// The cursor handed out last must be closed once the adapter has loaded.
		assertTrue(p.last.isClosed());
		String[] names = { "Mom", "200", "300" };
		// Icons for types 1, 2 and 3, which CallLog defines as incoming, outgoing and missed.
		int[] icons = { R.drawable.ico_jiedinahua, R.drawable.ico_dadianhua, R.drawable.ico_weijie };
		for (int i = 0; i < 3; i++) {
			View row = f.adapter.getView(i, null, null);
			assertEquals(names[i], text(row, R.id.tv_name));
			assertEquals(icons[i], shadowOf(((ImageView) row.findViewById(R.id.iv_ico)).getDrawable()).getCreatedFromResId());
		}
		View row = f.adapter.getView(0, null, null);
		assertEquals("Xi'an", text(row, R.id.tv_type));
		row.performClick();
		assertEquals("tel:100", shadowOf(a).getNextStartedActivity().getDataString());
		// Rows come newest date first and an empty or missing cached name falls back to the
		// number, so this row, dated 4, must lead as "400" after the PHONE_STATE broadcast
		// reloads.
		p.row(Calls.NUMBER, "400", Calls.TYPE, 1, Calls.DATE, 4);
		a.sendBroadcast(new Intent("android.intent.action.PHONE_STATE"));
		await(f.adapter, 4);
		assertEquals("400", text(f.adapter.getView(0, null, null), R.id.tv_name));
	}
}
