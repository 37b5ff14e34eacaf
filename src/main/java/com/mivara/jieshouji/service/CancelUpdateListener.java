/*
 * Negative-button handler for the update dialog: when the server's old_update was "1" it ends the
 * whole process; otherwise it just closes the dialog.
 */
package com.mivara.jieshouji.service;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
	final UpgradeResponseHandler updateHandler;
	final boolean exitOnCancel;

	CancelUpdateListener(UpgradeResponseHandler updateHandler, boolean exitOnCancel) {
		this.updateHandler = updateHandler;
		this.exitOnCancel = exitOnCancel;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (exitOnCancel) {
			System.exit(0);
		} else {
			dialog.dismiss();
		}
	}
}
