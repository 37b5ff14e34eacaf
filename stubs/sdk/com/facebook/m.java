// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook;

/** Result callback. */
public interface m<T> {
	void a(T result);

	void a();

	void a(o error);
}
