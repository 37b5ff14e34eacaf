/*
 * Positive-button handler for the update dialog. When MyApplication.isChinese is set, it opens
 * packageUrl in a viewer. Otherwise it opens this package's Google Play details page and closes
 * the dialog.
 */
package com.mivara.jieshouji.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mivara.jieshouji.MyApplication;

class UpdateOpenListener implements DialogInterface.OnClickListener {
	final UpgradeResponseHandler updateHandler;

	UpdateOpenListener(UpgradeResponseHandler updateHandler) {
		this.updateHandler = updateHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (MyApplication.isChinese) {
			// packageUrl is set in UpgradeResponseHandler.onSuccess before the dialog carrying
			// this button is built.
			Uri uri = Uri.parse(UpgradeService.packageUrl);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			updateHandler.context.startActivity(intent);
		} else {
			// getPackageName() from Context或者Activity对象
			final String appPackageName = updateHandler.context.getPackageName();
			updateHandler.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
			dialog.dismiss();
		}
	}
}
