// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook.share.model;

import android.net.Uri;

/** ShareLinkContent builder. */
public class f {
	String title;
	Uri url;

	public f a(String title) {
		this.title = title;
		return this;
	}

	public f a(Uri url) {
		this.url = url;
		return this;
	}

	public ShareLinkContent a() {
		return new ShareLinkContent(title, url);
	}
}
