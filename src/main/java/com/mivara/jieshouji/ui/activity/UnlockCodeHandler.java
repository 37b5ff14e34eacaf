/*
 * Handles the reply to the unlock code request. When can_unlock is "1", it stores unlock_code on
 * the activity, shows it after a label, swaps the request button for the code text, and otherwise
 * shows a long toast.
 */
package com.mivara.jieshouji.ui.activity;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.TextHttpResponseHandler;
import com.mivara.jieshouji.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class UnlockCodeHandler extends TextHttpResponseHandler {
	final UnlockPhoneActivity activity;

	UnlockCodeHandler(UnlockPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (json.getString("can_unlock").equals("1")) {
				// The stored code is what btn_submit compares the typed input against.
				activity.unlockCode = json.getString("unlock_code");
				activity.unlockCodeText.setText(activity
						.getString(R.string.text_unlock_code) + activity.unlockCode);
				activity.unlockCodeButton.setVisibility(View.GONE);
				activity.unlockCodeText.setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(activity,
						activity.getString(R.string.text_not_help),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			// A malformed reply or missing field is only logged, which leaves the screen
			// unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String responseString,
			Throwable throwable) {
	}
}
