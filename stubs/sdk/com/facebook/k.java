// Stand-in for the Facebook SDK: only the members the app calls, under the short names it uses.
package com.facebook;

import android.content.Intent;

/** Callback manager: routes activity results to registered callbacks. */
public interface k {
	boolean a(int requestCode, int resultCode, Intent data);
}
