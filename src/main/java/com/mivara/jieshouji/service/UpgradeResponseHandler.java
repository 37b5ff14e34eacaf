/*
 * Handles the reply to UpgradeService.checkUpdate. It closes any showing progress dialog and reads
 * a JSON object with version_code, packageurl, versioninfo and old_update. When version_code is
 * above the installed one, it shows an update dialog with UpdateOpenListener and
 * CancelUpdateListener as buttons. If no update is due, a toast says the app is current, but only
 * when showLatestToast is set.
 */
package com.mivara.jieshouji.service;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.mivara.jieshouji.control.VersionUtils;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class UpgradeResponseHandler extends TextHttpResponseHandler {
	final Context context;
	final AlertDialog.Builder dialogBuilder;
	final boolean showLatestToast;

	UpgradeResponseHandler(Context context, AlertDialog.Builder dialogBuilder, boolean showLatestToast) {
		this.context = context;
		this.dialogBuilder = dialogBuilder;
		this.showLatestToast = showLatestToast;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		if (UpgradeService.progressDialog != null && UpgradeService.progressDialog.isShowing()) {
			UpgradeService.progressDialog.dismiss();
		}
		try {
			JSONObject versionInfo = new JSONObject(content);
			// A missing version_name throws here, so such a reply ends in the catch with no
			// dialog.
			versionInfo.getString("version_name");
			int versionCode = versionInfo.getInt("version_code");
			UpgradeService.packageUrl = versionInfo.getString("packageurl");
			String message = versionInfo.getString("versioninfo");
			// Only the exact string "1" makes Cancel end the process; "0" or "true" just closes
			// the dialog.
			boolean exitOnCancel = versionInfo.getString("old_update").equals("1");
			if (VersionUtils.getVersionCode(context) < versionCode) {
				dialogBuilder.setPositiveButton("确定", new UpdateOpenListener(this));
				dialogBuilder.setNegativeButton("取消", new CancelUpdateListener(this, exitOnCancel));
				dialogBuilder.setMessage(message);

				AlertDialog dialog = dialogBuilder.create();
				dialog.show();
			} else if (showLatestToast) {
				Toast.makeText(context, "您的软件已经是最新版本了!", Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {

	}
}
