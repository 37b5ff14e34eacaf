/*
 * Per-row holder kept in a dial key view's tag that caches its ImageButton.
 */
package com.mivara.jieshouji.ui.activity;

import android.widget.ImageButton;

class KeyViewHolder {
	ImageButton keyImage;
	final DialKeyAdapter adapter;

	KeyViewHolder(DialKeyAdapter adapter) {
		this.adapter = adapter;
	}
}
