/*
 * Caches the name and phone views of a contact or section row.
 */
package com.mivara.jieshouji.ui.adapter;

import android.widget.TextView;

public class ContactViewHolder {
	public TextView nameView;
    public TextView phoneView;

}
