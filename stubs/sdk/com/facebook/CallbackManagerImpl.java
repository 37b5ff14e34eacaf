// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.b;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements k {
	final Map<Integer, m<b>> callbacks = new HashMap<Integer, m<b>>();

	public void register(int requestCode, m<b> callback) {
		callbacks.put(requestCode, callback);
	}

	@Override
	public boolean a(int requestCode, int resultCode, Intent data) {
		m<b> callback = callbacks.get(requestCode);
		if (callback == null)
			return false;
		if (resultCode == Activity.RESULT_OK)
			callback.a(new b());
		else
			callback.a();
		return true;
	}
}
