/*
 * Holds one keypad row's button along with the adapter that created it.
 */
package com.mivara.jieshouji.ui.adapter;

import android.widget.ImageButton;

class PhoneKeyViewHolder {

    final PhoneKeyAdapter adapter;
    ImageButton keyButton;

    PhoneKeyViewHolder(PhoneKeyAdapter adapter) {
        this.adapter = adapter;
    }
}
