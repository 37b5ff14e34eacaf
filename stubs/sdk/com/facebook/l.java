// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook;

/** Callback manager factory. */
public class l {
	public static k a() {
		return new CallbackManagerImpl();
	}
}
