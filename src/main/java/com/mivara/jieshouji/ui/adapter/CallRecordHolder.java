/*
 * Caches the three child views of one call-record row so they are looked up only once.
 */
package com.mivara.jieshouji.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class CallRecordHolder {
    TextView typeView;
    TextView nameView;
    ImageView iconView;
}
