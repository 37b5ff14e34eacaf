/*
 * Supplies the dial pad's key cells. Each list item is an Integer drawable resource id that
 * getView shows on an ImageButton, and inflated rows are recycled through a KeyViewHolder kept in
 * the view's tag.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.mivara.jieshouji.BaseListAdapter;
import com.mivara.jieshouji.R;

class DialKeyAdapter extends BaseListAdapter {
	LayoutInflater inflater;
	final DialActivity dialActivity;

	public DialKeyAdapter(DialActivity activity, Context context) {
		dialActivity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KeyViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new KeyViewHolder(this);
			convertView = inflater.inflate(R.layout.phone_key_item, null);
			viewHolder.keyImage = (ImageButton) convertView
					.findViewById(R.id.btn_key);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (KeyViewHolder) convertView.getTag();
		}
		// Items must be Integer resource ids; any other type fails this cast.
		int image = (Integer) getItem(position);
		viewHolder.keyImage.setImageResource(image);

		return convertView;
	}
}
