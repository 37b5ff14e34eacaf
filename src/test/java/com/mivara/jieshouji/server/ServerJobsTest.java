/*
 * End-to-end Robolectric tests that run the app against a local AppServer. The server is started
 * from a release JSON stub before each test and stopped afterward. A fixed device id lets the
 * tests look up what the server stores for this device. The tests cover the unlock flow in
 * UnlockPhoneActivity, the update dialogs raised by UpgradeService, and the totals MeFragment
 * shows. The click, type and text helpers drive views and idle the main looper.
 */
package com.mivara.jieshouji.server;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.TestSupport;
import com.mivara.jieshouji.control.TimeFormatter;
import com.mivara.jieshouji.control.UsageTimer;
import com.mivara.jieshouji.service.UpgradeService;
import com.mivara.jieshouji.ui.activity.IndexActivity;
import com.mivara.jieshouji.ui.activity.MeFragment;
import com.mivara.jieshouji.ui.activity.UnlockPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
	static final String ID = "test-device-1";
	AppServer server;

	@Before
	public void setUp() throws Exception {
		// server.release holds the record parsed from this stub, and the tests later change it to
		// steer the update check.
		server = AppServer.start(new File("stubs/server/release.json"));
		// The same id is used to read server.unlockCodes and to check the deviceid inside the
		// share link.
		MyApplication.deviceId = ID;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling runs any work the click posted to the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void type(Activity a, String digits) {
		// Each character is pressed on whichever keypad row has a Button labelled with it. A
		// character found on neither row is skipped without error.
		for (char c : digits.toCharArray())
			for (int k = 0; k < 2; k++) {
				ViewGroup g = (ViewGroup) a.findViewById(k == 0 ? R.id.ll_keyboard1 : R.id.ll_keyboard2);
				for (int i = 0; i < g.getChildCount(); i++)
					if (((Button) g.getChildAt(i)).getText().toString().equals("" + c))
						g.getChildAt(i).performClick();
			}
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Countdown, keypad, share to WeChat and Facebook, a friend's visit gives the code that ends the window. */
	@Test
	public void unlockByFriendsVisit() throws Exception {
		ActivityController<UnlockPhoneActivity> c = Robolectric.buildActivity(UnlockPhoneActivity.class).setup();
		UnlockPhoneActivity a = c.get();
		long now = System.currentTimeMillis();
		UsageTimer.getInstance().startCountdown(now - 60000, now + 3600000);
		shadowOf(Looper.getMainLooper()).idle();
		// 60s of the hour-long window have passed, so the remaining time reads between 00:59:00
		// and 00:59:59.
		assertTrue(text(a, R.id.tv_countdown).startsWith("00:59:"));
		type(a, "1234567890");
		assertEquals("1234567890", text(a, R.id.edt_unlock));
		click(a, R.id.btn_submit);
		// An arbitrary code is rejected with a toast.
		assertEquals(a.getString(R.string.text_unlockcode_err), ShadowToast.getTextOfLatestToast());
		click(a, R.id.btn_del);
		assertEquals("", text(a, R.id.edt_unlock));
		click(a, R.id.btn_getunlock_code);
		// Waits for the HTTP reply. Before anyone has visited the shared link, the server gives no
		// code.
		TestSupport.settle(2000);
		assertEquals(a.getString(R.string.text_not_help), ShadowToast.getTextOfLatestToast());

		click(a, R.id.btn_share_wx);
		// With no matching package installed, sharing through the first button fails.
		assertEquals(a.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
		PackageInfo wx = new PackageInfo();
		wx.packageName = "com.tencent.mm";
		// Installing a package under that name lets the share intent go to it.
		shadowOf(a.getPackageManager()).installPackage(wx);
		click(a, R.id.btn_share_wx);
		Intent sent = shadowOf(a).getNextStartedActivity();
		assertEquals("com.tencent.mm", sent.getPackage());
		String link = sent.getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(link, link.startsWith("http://app.example/?ac=share&p="));
		String p = link.substring(link.indexOf("&p=") + 3);
		// The p parameter must contain no '+' or '/'. Once decrypted by the server, it carries
		// this device's id.
		assertFalse(p, p.contains("+") || p.contains("/"));
		assertEquals(MyApplication.deviceId, AppServer.decrypt(p).getString("deviceid"));
		// Fetching the link acts as a friend's visit, and the server answers with a thank-you
		// page.
		InputStream in = new URL(link).openStream();
		assertTrue(new String(AppServer.readAll(in), "UTF-8").contains("Thank you"));
		in.close();
		click(a, R.id.btn_share_facebook);
		sent = shadowOf(a).getNextStartedActivity();
		// The second share button sends a plain ACTION_SEND with the same kind of link.
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://app.example/?ac=share&p="));

		click(a, R.id.btn_getunlock_code);
		TestSupport.settle(2000);
		String code = server.unlockCodes.get(MyApplication.deviceId);
		// After the visit, the server has issued a code, and the screen shows it after the label
		// while the request button is hidden.
		assertEquals(a.getString(R.string.text_unlock_code) + code, text(a, R.id.tv_unlock_code));
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_unlock_code).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.btn_getunlock_code).getVisibility());
		type(a, code);
		click(a, R.id.btn_submit);
		assertEquals(a.getString(R.string.text_unlock_success), ShadowToast.getTextOfLatestToast());
		assertEquals("", text(a, R.id.edt_unlock));
		// A correct code ends the window at about the current time. The total now includes the 60s
		// already used.
		assertTrue(Math.abs(MyApplication.settings.getEndTime() - System.currentTimeMillis()) < 5000);
		assertTrue(MyApplication.settings.getTotalTime() >= 60000);
		click(a, R.id.btn_back);
		assertTrue(a.isFinishing());
		// Once the activity is destroyed, restarting the countdown must leave its countdown text
		// unchanged. That shows the destroyed screen no longer receives ticks.
		c.destroy();
		((TextView) a.findViewById(R.id.tv_countdown)).setText("");
		UsageTimer.getInstance().startCountdown(now, now + 3600000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", text(a, R.id.tv_countdown));
		// Stops the shared timer so it does not run on into later tests.
		UsageTimer.getInstance().stopCountdown();
	}

	/**
	 * If the check shows no new dialog, the returned dialog is the one from an earlier check. The
	 * later assertSame calls rely on that.
	 */
	static AlertDialog check(Activity a, boolean showLatestToast) {
		UpgradeService.checkUpdate(a, false, showLatestToast);
		TestSupport.settle(2000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** A newer release shows its message; OK opens the download, Cancel dismisses or exits when forced; up to date toasts only when asked. */
	@Test
	public void updateCheck() throws Exception {
		final Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		AlertDialog d = check(a, true);
		assertEquals(server.release.getString("versioninfo"), shadowOf(d).getMessage().toString());
		// The language flag picks the download target. When it is true, OK opens the APK link
		// directly.
		MyApplication.isChinese = true;
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Uri.parse("http://app.example/jieshouji.apk"), shadowOf(a).getNextStartedActivity().getData());
		MyApplication.isChinese = false;
		d = check(a, true);
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// When the flag is false, OK opens the app's store details page instead.
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.mivara.jieshouji"), shadowOf(a).getNextStartedActivity().getData());
		d = check(a, true);
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(d.isShowing());
		// With old_update set to "1", the update is forced, and Cancel ends the process through
		// System.exit, which assertExits traps.
		server.release.put("old_update", "1");
		final AlertDialog forced = check(a, true);
		TestSupport.assertExits(new Runnable() {
			public void run() {
				forced.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
				shadowOf(Looper.getMainLooper()).idle();
			}
		});
		// With version_code 1, the check reports the app as up to date and shows no new dialog.
		// The latest dialog is therefore still the forced one.
		server.release.put("version_code", 1);
		ShadowToast.reset();
		assertSame(forced, check(a, false));
		// Without the toast flag, an up-to-date result stays silent.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertSame(forced, check(a, true));
		assertEquals("您的软件已经是最新版本了!", ShadowToast.getTextOfLatestToast());

		server.release.put("version_code", 2);
		MyApplication.settings.setFirstRun(false);
		// With first run turned off, launching IndexActivity runs the update check by itself, and
		// the newer release brings up a fresh dialog.
		Robolectric.buildActivity(IndexActivity.class).setup();
		TestSupport.settle(2000);
		assertNotSame(forced, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/** MeFragment shows the total curbed time and the server's visit count. */
	@Test
	public void meShowsTotalAndCount() {
		// 3723000ms is 1h 2m 3s, and the fragment shows it through the same formatter.
		MyApplication.settings.setTotalTime(3723000);
		// The visit count shown comes from the server's totalVisits.
		server.totalVisits = 7;
		FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commit();
		TestSupport.settle(2000);
		assertEquals(TimeFormatter.format(3723000), text(a, R.id.tv_total));
		assertEquals("7", text(a, R.id.tv_count));
	}
}
