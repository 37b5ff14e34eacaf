// Stand-in for the Facebook SDK: only the members the app calls.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Builder keeps title and URL, which build passes on.
 */
public class ShareLinkContent {
	public final String title;
	public final Uri url;

	ShareLinkContent(String title, Uri url) {
		this.title = title;
		this.url = url;
	}

	public static class Builder {
		String title;
		Uri url;

		public Builder setContentTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentUrl(Uri url) {
			this.url = url;
			return this;
		}

		public ShareLinkContent build() {
			return new ShareLinkContent(title, url);
		}
	}
}
