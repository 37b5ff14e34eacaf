/*
 * Caches the name, content and time views of a conversation row.
 */
package com.mivara.jieshouji.ui.adapter;

import android.widget.TextView;

public class MessageViewHolder {
	TextView nameView;
	TextView contentView;
    TextView timeView;
}
