// Stand-in for the Facebook SDK: only the members the app calls.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
	final Map<Integer, FacebookCallback<Sharer.Result>> callbacks = new HashMap<Integer, FacebookCallback<Sharer.Result>>();

	public void register(int requestCode, FacebookCallback<Sharer.Result> callback) {
		callbacks.put(requestCode, callback);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		FacebookCallback<Sharer.Result> callback = callbacks.get(requestCode);
		if (callback == null)
			return false;
		// Every non-OK result becomes onCancel; the SDK reports share errors through onError.
		if (resultCode == Activity.RESULT_OK)
			callback.onSuccess(new Sharer.Result());
		else
			callback.onCancel();
		return true;
	}
}
