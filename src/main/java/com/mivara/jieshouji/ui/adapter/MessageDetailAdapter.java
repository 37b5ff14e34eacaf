/*
 * Lays out a conversation's messages in two row layouts chosen by message type, each reusing a
 * MessageDetailViewHolder. The time line is shown or hidden per message from isTimeShown.
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.BaseListAdapter;
import com.mivara.jieshouji.model.Item;

/**
 * Chat rows: received messages (type 1) use the left layout, all others the right.
 */
public class MessageDetailAdapter extends BaseListAdapter {
	private final LayoutInflater inflater;

	public MessageDetailAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}


	@Override
	public int getItemViewType(int position) {
		final Item message = (Item) getItem(position);
		int type = 0;
        if(message.getType()==1){
            type = 1;
        }
        return type;
	}

	/**
	 * Returning 2 makes ListView keep separate recycle pools, so a recycled row always has the
	 * layout matching getItemViewType.
	 */
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageDetailViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new MessageDetailViewHolder();
			// The type is needed only when inflating; a recycled view already has the right layout
			// because of the per-type pools.
			final int viewType = getItemViewType(position);

			switch (viewType) {
			case 1:
				convertView = inflater.inflate(R.layout.message_detali_list_left, null);

				// Both layouts use the same tv_content and tv_time ids, so the binding below does
				// not depend on the layout.
				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

				break;
			case 0:
				convertView = inflater.inflate(R.layout.message_detali_list_right, null);

				viewHolder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
				viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

				break;
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageDetailViewHolder) convertView.getTag();
		}
		final Item item = (Item) getItem(position);
        viewHolder.contentView.setText(item.getBody());
        // Visibility is set in both branches so a recycled row never keeps a stale time.
        if(item.isTimeShown()){
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(item.getDate());
        }else{
            viewHolder.timeView.setVisibility(View.GONE);
        }

		return convertView;
	}

}
