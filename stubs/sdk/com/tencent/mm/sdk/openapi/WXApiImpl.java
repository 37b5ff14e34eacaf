// Stand-in for the WeChat SDK (com.tencent.mm.sdk): hands shared messages to the WeChat app by an Intent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;

class WXApiImpl implements IWXAPI {
	static final String WECHAT_PACKAGE = "com.tencent.mm";
	final Context context;

	WXApiImpl(Context context) {
		this.context = context;
	}

	@Override
	public boolean registerApp(String appId) {
		return true;
	}

	@Override
	public boolean sendReq(SendMessageToWX.Req req) {
		try {
			context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		WXMediaMessage msg = req.message;
		// Scene and transaction go unused and a plain-text Intent is sent; the SDK passes WeChat
		// the whole request.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, msg.title);
		intent.putExtra(Intent.EXTRA_TEXT, msg.mediaObject != null ? msg.mediaObject.webpageUrl : msg.messageAction);
		intent.putExtra("thumbData", msg.thumbData);
		intent.setPackage(WECHAT_PACKAGE);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
