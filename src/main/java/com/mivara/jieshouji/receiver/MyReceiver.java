/*
 * Broadcast receiver that relays system events. On boot, it reopens IndexActivity if the current
 * time lies between the start and end times stored in MyApplication.settings. Shutdowns are only
 * logged. SMS arrivals go to the registered SmsListener, while outgoing calls and every other
 * unmatched action go to the CallListener. The listeners sit in static fields, so one registration
 * serves every receiver instance until it is replaced.
 */
package com.mivara.jieshouji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.ui.activity.IndexActivity;

/**
 * For accessible to received SMS and Calls events on the fly.
 */
public class MyReceiver extends BroadcastReceiver {
	private static SmsListener smsListener;
	private static CallListener callListener;

	public static void setSmsListener(SmsListener smsListener) {
		MyReceiver.smsListener = smsListener;
	}

	public static void setCallListener(CallListener callListener) {
		MyReceiver.callListener = callListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 接收实现开机自动运行
		String action = intent.getAction();
		// 用户开机完成
		if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			System.out.println("开机 " + "begintime" + MyApplication.settings.getStartTime() + "end time"
					+ MyApplication.settings.getEndTime());
			// Both bounds are strict: a boot exactly at the start or end time does not relaunch.
			if (MyApplication.settings.getStartTime() < System.currentTimeMillis()
					&& System.currentTimeMillis() < MyApplication.settings.getEndTime()) {
				Intent autoIntent = new Intent();
				// A receiver context has no activity task, so NEW_TASK is needed to start an
				// activity from it.
				autoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				autoIntent.setClass(context, IndexActivity.class);
				context.startActivity(autoIntent);
			}
			// 关机事件
		} else if (action.equals(Intent.ACTION_SHUTDOWN)) {
			System.out.println("关机");
			// 收到短信
		} else if (action.equals("android.provider.Telephony.SMS_RECEIVED")) {
			System.out.println("收短信");
			if (smsListener != null) {
				smsListener.smsReceived();
			}
			// 去电
		} else if (action.equals("android.intent.action.NEW_OUTGOING_CALL")) {
			if (callListener != null) {
				callListener.callReceived();
			}
			// 来电
		} else {
			if (callListener != null) {
				callListener.callReceived();
			}
		}
	}
}
