// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
	public final String title;
	public final Uri url;

	ShareLinkContent(String title, Uri url) {
		this.title = title;
		this.url = url;
	}
}
