// The start command of README (mvn -B -q test -Dtest=AppStart): starts the replacement server and
// launches IndexActivity under Robolectric, the app's host here, printing the texts of its screen.
package com.mivara.jieshouji.server;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivara.jieshouji.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		AppServer server = AppServer.start(new File("stubs/server/release.json"));
		try {
			IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("IndexActivity shows:");
			print(activity.getWindow().getDecorView());
		} finally {
			server.stop();
		}
	}

	static void print(View view) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
