/*
 * Lazily created singleton that holds one AsyncHttpClient for every request. One post turns the
 * JSON into text, encrypts it with AesEncryptor and sends it; the other posts with null
 * parameters. Replies reach the caller's TextHttpResponseHandler.
 */
package com.mivara.jieshouji.control;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import org.json.JSONObject;

/**
 * Posts to the app's server; the parameters go encrypted in the form field "p".
 */
public class EncryptedHttpClient {
	private static EncryptedHttpClient instance;
	private final AsyncHttpClient client = new AsyncHttpClient();

	public static synchronized EncryptedHttpClient getInstance() {
		if (instance == null) {
			instance = new EncryptedHttpClient();
		}
		return instance;
	}

	public void post(Context context, String url, JSONObject params, TextHttpResponseHandler handler) {
		RequestParams requestParams = new RequestParams();
		try {
			requestParams.put("p", AesEncryptor.getInstance().encryptWithDefaultKey(params.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		client.post(context, url, requestParams, handler);
	}

	public void post(Context context, String url, TextHttpResponseHandler handler) {
		client.post(context, url, (RequestParams) null, handler);
	}
}
