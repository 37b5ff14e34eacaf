/*
 * Screen for ending the usage countdown with an unlock code. The user asks the server for a code,
 * types it on a custom keypad, and a matching submit stops the shared UsageTimer countdown. It can
 * also share a link through the WeChat SDK or a Facebook ShareDialog, and the link carries
 * encrypted usage figures and a share counter. onCreate builds the views and then registers with
 * UsageTimer, whose ticks update the countdown text until onDestroy removes the listener. onCreate
 * also creates the Facebook callback manager that onActivityResult forwards results to.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.mivara.jieshouji.CurbingActivity;
import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.AesEncryptor;
import com.mivara.jieshouji.control.EncryptedHttpClient;
import com.mivara.jieshouji.control.TickListener;
import com.mivara.jieshouji.control.UsageTimer;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlockPhoneActivity extends CurbingActivity implements View.OnClickListener, TickListener {

	/**
	 * Receives keypad digits; btn_del empties it, and it is cleared again after a successful
	 * unlock.
	 */
	EditText unlockInput;
	UnlockKeyListener keyListener = new UnlockKeyListener(this);
	CallbackManager callbackManager;
	ViewGroup keyboardLayout1;
	ViewGroup keyboardLayout2;
	TextView countdownText;
	ShareDialog shareDialog;
	/**
	 * Counts shares made by this activity instance. The first share uses one title and later
	 * shares use another, and the count is sent in the link.
	 */
	int shareCount = 0;
	TextView unlockCodeText;
	/**
	 * Null until the server grants a code, so a submit cannot match before UnlockCodeHandler sets
	 * it.
	 */
	String unlockCode;

	View unlockCodeButton;

	/**
	 * Builds the share title and link, then sends to WeChat for channel 0 and to the Facebook
	 * dialog for any other value.
	 */
	private void shareApp(int channel) {
		String text;
		String linkUrl;
		if (shareCount == 0)
			text = getString(R.string.share_title_1);
		else
			text = getString(R.string.share_title_2);
		// Incremented before the parameters are built, so the first share sends n = 1.
		shareCount++;
		JSONObject parms = new JSONObject();
		try {
			parms.put("deviceid", MyApplication.deviceId);
			parms.put("n", shareCount);
			// Both durations are sent in whole seconds; for example, a span of 5400000 ms becomes
			// 5400.
			parms.put("totaltime", (int) (UsageTimer.getInstance().getEndTime() - UsageTimer.getInstance().getStartTime()) / 1000);
			parms.put("time", (int) UsageTimer.getInstance().getElapsedTime() / 1000);
			parms.put("lang", MyApplication.isChinese ? "zh" : "en");
			// encrypted parameters, made URL-safe
			linkUrl = "http://app.example/" + "?ac=share" + "&p=" + AesEncryptor.getInstance().encryptWithDefaultKey(parms.toString()).replace("+", "-").replace("/", "_");
		} catch (JSONException e) {
			e.printStackTrace();
			// If building or encrypting the parameters fails, the link falls back to the bare
			// share action with no p parameter.
			linkUrl = "http://app.example/" + "?ac=share";
		} catch (Exception e) {
			e.printStackTrace();
			linkUrl = "http://app.example/" + "?ac=share";
		}
		if (channel == 0) {
			shareWebpage(text, linkUrl);
		} else {
			// If the dialog cannot show link content, nothing is shared and no message appears,
			// though shareCount has already grown.
			if (ShareDialog.canShow(ShareLinkContent.class)) {
				ShareLinkContent content = new ShareLinkContent.Builder().setContentTitle(text).setContentUrl(Uri.parse(linkUrl)).build();
				shareDialog.show(content);
			}
		}
	}

	/**
	 * Posts the device id through EncryptedHttpClient, and UnlockCodeHandler applies the reply. A
	 * JSONException here is only logged, and the request is still sent.
	 */
	private void requestUnlockCode() {
		JSONObject json = new JSONObject();
		try {
			json.put("deviceid", MyApplication.deviceId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		EncryptedHttpClient.getInstance().post(this, "http://app.example/" + "?ac=getkey", json, new UnlockCodeHandler(this));
	}

	/**
	 * Posts a web page message to the WeChat timeline, with the share logo compressed to JPEG at
	 * quality 100 as the thumbnail. A false return from sendReq shows a short failure toast.
	 */
	public void shareWebpage(String title, String webpageUrl) {
		Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_share_logo);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] shareBitmapByteArray = baos.toByteArray();
		final String APPNAME_APPID = "YOUR_WECHAT_APP_ID";
		IWXAPI api = WXAPIFactory.createWXAPI(this, APPNAME_APPID, true);
		api.registerApp(APPNAME_APPID);
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = webpageUrl;
		WXMediaMessage msg = new WXMediaMessage();
		msg.title = title;
		msg.mediaObject = webpage;
		msg.thumbData = shareBitmapByteArray;
		msg.messageAction = webpage.webpageUrl;
		SendMessageToWX.Req info = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction string for this request.
		info.transaction = System.currentTimeMillis() + "";
		info.scene = SendMessageToWX.Req.WXSceneTimeline;
		info.message = msg;
		boolean b = api.sendReq(info);
		if (!b) {
			Toast.makeText(this, getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding here is what lets the Facebook dialog's outcome reach UnlockShareCallback.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onTick(String time) {
		countdownText.setText(time);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			// Exact string match, so stray spaces fail, and so does any input while unlockCode is
			// still null.
			if (unlockInput.getText().toString().equals(unlockCode)) {
				Toast.makeText(this, getString(R.string.text_unlock_success), Toast.LENGTH_LONG).show();
				unlockInput.getText().clear();
				// Stopping the countdown is the unlock itself; the screen stays open afterwards.
				UsageTimer.getInstance().stopCountdown();
			} else {
				Toast.makeText(this, getString(R.string.text_unlockcode_err), Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.btn_del:
			unlockInput.setText("");
			break;
		case R.id.btn_back:
			finish();
			break;
		// Taps on the input field reach this listener but take no action.
		case R.id.edt_unlock:
			break;
		case R.id.btn_share_wx:
			shareApp(0);
			break;
		case R.id.btn_share_facebook:
			shareApp(1);
			break;
		case R.id.btn_getunlock_code:
			requestUnlockCode();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.unlock_phone_fragment);
		initViews();
		// Registered here and removed in onDestroy, so ticks stop reaching this activity once it
		// is destroyed.
		UsageTimer.getInstance().addListener(this);
		// The SDK is initialised before the callback manager and the share dialog that depend on
		// it are created.
		FacebookSdk.sdkInitialize(this);
		callbackManager = CallbackManager.Factory.create();
		shareDialog = new ShareDialog(this);
		shareDialog.registerCallback(callbackManager, new UnlockShareCallback(this));
	}

	@Override
	protected void onDestroy() {
		UsageTimer.getInstance().removeListener(this);
		super.onDestroy();
	}

	/**
	 * Must run after setContentView, because every lookup expects its id in unlock_phone_fragment.
	 * Every child of both keyboard rows gets the digit listener.
	 */
	public void initViews() {
		View submit = findViewById(R.id.btn_submit);
		submit.setOnClickListener(this);
		View del = findViewById(R.id.btn_del);
		del.setOnClickListener(this);
		View back = findViewById(R.id.btn_back);
		back.setOnClickListener(this);
		unlockInput = (EditText) findViewById(R.id.edt_unlock);
		unlockInput.setOnClickListener(this);
		keyboardLayout1 = (ViewGroup) findViewById(R.id.ll_keyboard1);
		keyboardLayout2 = (ViewGroup) findViewById(R.id.ll_keyboard2);
		countdownText = (TextView) findViewById(R.id.tv_countdown);
		int count = keyboardLayout1.getChildCount();
		for (int i = 0; i < count; i++) {
			keyboardLayout1.getChildAt(i).setOnClickListener(keyListener);
		}
		count = keyboardLayout2.getChildCount();
		for (int i = 0; i < count; i++) {
			keyboardLayout2.getChildAt(i).setOnClickListener(keyListener);
		}

		View shareButton = findViewById(R.id.btn_share_wx);
		shareButton.setOnClickListener(this);
		shareButton = findViewById(R.id.btn_share_facebook);
		shareButton.setOnClickListener(this);

		// Kept as a field so UnlockCodeHandler can hide it once a code arrives.
		unlockCodeButton = findViewById(R.id.btn_getunlock_code);
		unlockCodeButton.setOnClickListener(this);
		unlockCodeText = (TextView) findViewById(R.id.tv_unlock_code);
	}
}
