/*
 * Turns the SMS store into a conversation list off the main thread. Messages are read newest first
 * and only the first one met per thread id is kept, so each row carries its conversation's latest
 * address, date and body. On the main thread the rows are appended to the fragment's adapter.
 */
package com.mivara.jieshouji.ui.fragment;

import android.database.Cursor;
import android.net.Uri;
import android.provider.Telephony.Sms;

import com.mivara.jieshouji.control.BackgroundTask;
import com.mivara.jieshouji.model.Account;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

/**
 * Loads one row per SMS conversation, newest first, with the conversation's last message.
 */
class MessageLoader extends BackgroundTask {
	final MessageListFragment fragment;
	final SimpleDateFormat dateFormat;

	MessageLoader(MessageListFragment fragment, SimpleDateFormat dateFormat) {
		this.fragment = fragment;
		this.dateFormat = dateFormat;
	}

	@Override
	protected Object doInBackground() {
		ArrayList list = new ArrayList();
		HashSet threads = new HashSet();
		Cursor c = fragment.getActivity().getContentResolver().query(Uri.parse("content://sms"),
				MessageListFragment.messageColumns, null, null, Sms.DATE + " desc");
		// A null cursor yields an empty list.
		if (c == null) {
			return list;
		}
		try {
			while (c.moveToNext()) {
				String threadId = c.getString(c.getColumnIndex(Sms.THREAD_ID));
				// HashSet.add returns false for a thread already seen, which skips that thread's
				// older messages.
				if (!threads.add(threadId)) {
					continue;
				}
				Account account = new Account();
				String address = c.getString(c.getColumnIndex(Sms.ADDRESS));
				// the name shown is the number
				account.setName(address);
				account.setAddress(address);
				// The millisecond timestamp is formatted with the formatter the fragment passed
				// in.
				account.setDate(dateFormat.format(new Date(c.getLong(c.getColumnIndex(Sms.DATE)))));
				account.setBody(c.getString(c.getColumnIndex(Sms.BODY)));
				account.setThreadId(threadId);
				list.add(account);
			}
		} finally {
			c.close();
		}
		return list;
	}

	@Override
	protected void onSuccess(Object result) {
		fragment.adapter.addItems((ArrayList) result);
	}
}
