// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook;

/** SDK error. */
public class o extends RuntimeException {
	public o(String message) {
		super(message);
	}
}
