/*
 * Lists conversations, one row per Account, with name, date and latest body. getView reuses rows
 * through a MessageViewHolder tag. It attaches a MessageClickListener, which reads this adapter's
 * context to open the conversation.
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.BaseListAdapter;
import com.mivara.jieshouji.model.Account;

public class MessageListAdapter extends BaseListAdapter {

	private final LayoutInflater inflater;
	/**
	 * Package-visible so that MessageClickListener can start activities with it.
	 */
	final Context context;
	
	public MessageListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MessageViewHolder();
			convertView = inflater.inflate(R.layout.message_list_item, null);

			viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}

		final Account msgGroup = (Account) getItem(position);
		viewHolder.nameView.setText(msgGroup.getName());
        viewHolder.timeView.setText(msgGroup.getDate());
        viewHolder.contentView.setText(msgGroup.getBody());

		// Rebound on every call, so a recycled row opens its current conversation.
		convertView.setOnClickListener(new MessageClickListener(this, msgGroup));

		return convertView;
	}

}
