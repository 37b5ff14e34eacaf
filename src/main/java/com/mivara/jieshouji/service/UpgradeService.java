/*
 * Starts a version check. checkUpdate optionally shows a spinner, prepares an AlertDialog builder
 * titled for an upgrade, and posts {"device":"android"} through EncryptedHttpClient. The
 * UpgradeResponseHandler it passes completes the flow. packageUrl and progressDialog are static so
 * that handler and UpdateOpenListener can reach them after this method returns.
 */
package com.mivara.jieshouji.service;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.mivara.jieshouji.control.EncryptedHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeService extends Service {

	static String packageUrl;

	static ProgressDialog progressDialog;

	public static void checkUpdate(Context context, boolean progress, boolean showLatestToast) {
		if (progress) {
			// Each call with progress replaces the shared progressDialog, which
			// UpgradeResponseHandler.onSuccess closes if it is showing.
			progressDialog = new ProgressDialog(context);
			progressDialog.setMessage("加载中...");
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}

		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		dialogBuilder.setTitle("检测到您有新的版本升级哦");

		JSONObject params = new JSONObject();
		try {
			params.put("device", "android");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		UpgradeResponseHandler updateHandler = new UpgradeResponseHandler(context, dialogBuilder, showLatestToast);
		String url = "http://api.example/?ac=upgrade";

		EncryptedHttpClient.getInstance().post(context, url, params, updateHandler);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

}
