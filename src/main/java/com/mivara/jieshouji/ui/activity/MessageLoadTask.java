/*
 * Loads one SMS conversation off the main thread and hands it to MessageDetailActivity.
 * doInBackground queries the SMS provider for the thread's messages, oldest first, and turns each
 * row into an Item with its date formatted by the given SimpleDateFormat. onSuccess then appends
 * the list to the activity's message adapter and scrolls to the last row.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import com.mivara.jieshouji.control.BackgroundTask;
import com.mivara.jieshouji.model.Item;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class MessageLoadTask extends BackgroundTask {
	final MessageDetailActivity activity;
	final String threadId;
	final SimpleDateFormat dateFormat;

	MessageLoadTask(MessageDetailActivity activity, String threadId,
			SimpleDateFormat dateFormat) {
		this.activity = activity;
		this.threadId = threadId;
		this.dateFormat = dateFormat;
	}

	@Override
	protected Object doInBackground() {
		return loadMessages();
	}

	protected void showMessages(ArrayList result) {
		activity.messageAdapter.addItems(result);
		// Selecting count - 1 shows the newest message, because rows arrive in ascending date
		// order.
		activity.listView.setSelection(activity.messageAdapter.getCount() - 1);
	}

	protected ArrayList loadMessages() {
		ContentResolver cr = activity.getContentResolver();
		String[] projection = MessageDetailActivity.PROJECTION;
		ArrayList list = new ArrayList();
		String where = "thread_id=?";
		String[] selectionArgs = new String[] { threadId };
		Cursor c = null;
		try {
			c = cr.query(Uri.parse("content://sms"), projection, where,
					selectionArgs, "date asc");//升序 小的在上面
			int personColumn = c.getColumnIndex("person");
			int addressColumn = c.getColumnIndex("address");
			int bodyColumn = c.getColumnIndex("body");
			int dateColumn = c.getColumnIndex("date");
			int typeColumn = c.getColumnIndex("type");
			long lastDate = 0;
			if (c != null) {
				while (c.moveToNext()) {
					Item item = new Item();
					long date = c.getLong(dateColumn);
					// more than ten minutes after the previous message
					item.setTimeShown(Math.abs(date - lastDate) > 1000 * 60 * 10);
					item.setPerson(c.getString(personColumn));
					item.setDate(dateFormat.format(new Date(date)));
					item.setAddress(c.getString(addressColumn));
					item.setBody(c.getString(bodyColumn));
					item.setType(c.getInt(typeColumn));//1 是收入的2是 发出去的
					list.add(item);
					lastDate = date;
				}
			}
		} finally {
			// The cursor is closed even when reading a row throws.
			if (c != null) {
				c.close();
			}
		}

		return list;
	}

	@Override
	protected void onSuccess(Object result) {
		ArrayList list = (ArrayList) result;
		showMessages(list);
	}
}
