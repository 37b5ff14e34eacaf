// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook;

import android.content.Context;

/** SDK initialisation. */
public class u {
	static Context applicationContext;

	public static void a(Context context) {
		applicationContext = context.getApplicationContext();
	}
}
