// Stand-in for the Facebook SDK: only the members the app calls.
package com.facebook.share;

public interface Sharer {
	class Result {
	}
}
