// Stand-in for the Facebook SDK: only the members the app calls.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.CallbackManagerImpl;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/** Shares a link by an ACTION_SEND Intent. */
public class ShareDialog {
	public static final int REQUEST_CODE = 0xface;
	final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	public void show(ShareLinkContent content) {
		// Sends a plain-text ACTION_SEND Intent, where the SDK opens Facebook's own share dialog
		// instead.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.title);
		intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.url));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		((CallbackManagerImpl) callbackManager).register(REQUEST_CODE, callback);
	}
}
