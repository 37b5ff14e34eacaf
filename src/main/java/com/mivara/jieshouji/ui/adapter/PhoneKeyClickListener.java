/*
 * Forwards a keypad button click to the adapter's key listener with the key's position.
 */
package com.mivara.jieshouji.ui.adapter;

import android.view.View;

class PhoneKeyClickListener implements View.OnClickListener {

    final PhoneKeyAdapter adapter;
    final int position;

    PhoneKeyClickListener(PhoneKeyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.keyListener.onKeyClick(position);
    }
}
