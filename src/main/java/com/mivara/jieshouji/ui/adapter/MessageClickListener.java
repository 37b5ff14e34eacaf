/*
 * Starts MessageDetailActivity for one conversation row of MessageListAdapter, using the adapter's
 * context. It passes the conversation's address, thread id and name as extras under the keys
 * "address", "thread_id" and "name".
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.mivara.jieshouji.model.Account;
import com.mivara.jieshouji.ui.activity.MessageDetailActivity;

/**
 * Opens the conversation detail for one conversation row.
 */
class MessageClickListener implements View.OnClickListener {
	final MessageListAdapter adapter;
	final Account message;

	MessageClickListener(MessageListAdapter adapter, Account message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {

        Intent intent = new Intent();
        intent.setClass(adapter.context, MessageDetailActivity.class);
        intent.putExtra("address", message.getAddress());
        intent.putExtra("thread_id",message.getThreadId());
        intent.putExtra("name", message.getName());
        adapter.context.startActivity(intent);
	}

}
