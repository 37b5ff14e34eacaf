/*
 * HTTP response handler that reads the "num" string from a JSON reply and shows it in the
 * MeFragment's count view.
 */
package com.mivara.jieshouji.ui.activity;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class MeCountHandler extends TextHttpResponseHandler {
	final MeFragment fragment;

	MeCountHandler(MeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			// Malformed JSON or a missing num key throws JSONException, which is only logged, so
			// the view keeps its earlier text.
			JSONObject json = new JSONObject(response);
			String num = json.getString("num");
			fragment.countView.setText(num);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
		// Failures only print the status code; the view is left unchanged.
		System.out.println(statusCode);
	}
}
