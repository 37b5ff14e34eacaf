// Stand-in for the Facebook SDK: only the members the app calls.
package com.facebook;

import android.content.Context;

public class FacebookSdk {
	static Context applicationContext;

	public static void sdkInitialize(Context context) {
		applicationContext = context.getApplicationContext();
	}
}
