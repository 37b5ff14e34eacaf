// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook.share.a;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManagerImpl;
import com.facebook.k;
import com.facebook.m;
import com.facebook.share.b;
import com.facebook.share.model.ShareLinkContent;

/** Share dialog. */
public class a_2 {
	public static final int REQUEST_CODE = 0xface;
	final Activity activity;

	public a_2(Activity activity) {
		this.activity = activity;
	}

	public static boolean a(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	public void a(ShareLinkContent content) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, content.title);
		intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.url));
		activity.startActivityForResult(intent, REQUEST_CODE);
	}

	public void a(k callbackManager, m<b> callback) {
		((CallbackManagerImpl) callbackManager).register(REQUEST_CODE, callback);
	}
}
