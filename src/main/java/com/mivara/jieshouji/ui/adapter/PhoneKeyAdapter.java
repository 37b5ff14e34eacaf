/*
 * Shows the dial keypad as a list of image buttons whose items are drawable resource ids. Each
 * click reports the key's position to the PhoneKeyListener given at construction, by way of
 * PhoneKeyClickListener.
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.BaseListAdapter;

public class PhoneKeyAdapter extends BaseListAdapter {

    LayoutInflater inflater;
    final PhoneKeyListener keyListener;

    public PhoneKeyAdapter(Context context, PhoneKeyListener keyListener) {
        this.inflater = LayoutInflater.from(context);
        this.keyListener = keyListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneKeyViewHolder viewHolder;
        if (convertView == null) {
            // The holder gets this adapter; only keyButton is used in binding.
            viewHolder = new PhoneKeyViewHolder(this);
            convertView = inflater.inflate(R.layout.phone_key_item, null);
            viewHolder.keyButton = (ImageButton) convertView.findViewById(R.id.btn_key);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhoneKeyViewHolder) convertView.getTag();
        }

        // Each item must be an Integer drawable id, or the cast fails.
        viewHolder.keyButton.setImageResource((Integer) getItem(position));
        // The listener goes on the button itself, and the key is identified by its list position,
        // not by its image.
        viewHolder.keyButton.setOnClickListener(new PhoneKeyClickListener(this, position));

        return convertView;
    }
}
