// Stand-in for the Facebook SDK: only the members the app calls.
package com.facebook;

import android.content.Intent;

/** Routes activity results to registered callbacks. */
public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManagerImpl();
		}
	}
}
