/*
 * Caches the time and content views of one conversation message row.
 */
package com.mivara.jieshouji.ui.adapter;

import android.widget.TextView;

public class MessageDetailViewHolder {
    TextView timeView;
    TextView contentView;

}
