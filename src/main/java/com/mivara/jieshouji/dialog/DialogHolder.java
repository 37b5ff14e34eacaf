/*
 * Keeps at most one CurbedPhoneDialog showing; dismissDialog empties the slot so the next
 * showDialog builds a new one.
 */
package com.mivara.jieshouji.dialog;

import android.app.Activity;

public class DialogHolder {
	private CurbedPhoneDialog dialog;

	public void dismissDialog() {
		if (null != dialog) {
			dialog.dismiss();
			dialog = null;
		}
	}

	public void showDialog(Activity activity) {
		if (null == dialog) {
			dialog = new CurbedPhoneDialog(activity);
			dialog.show();
		}
	}
}
