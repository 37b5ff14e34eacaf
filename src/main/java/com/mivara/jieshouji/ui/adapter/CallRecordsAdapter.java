/*
 * Binds call-record entries to list rows. The list's entries are read through getItem from the
 * base adapter and cast to Config. getView inflates a row or reuses one, keeps its views in a
 * CallRecordHolder tag, fills name, location and type icon, and attaches a click listener that
 * carries this adapter and the record.
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.BaseListAdapter;
import com.mivara.jieshouji.model.Config;

/**
 * 说明：通话记录适配器
 */
public class CallRecordsAdapter extends BaseListAdapter {

	private final LayoutInflater inflater;
    Context context;
	
	public CallRecordsAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
        this.context = context;
	}
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CallRecordHolder viewHolder;
		if (convertView == null) {
			viewHolder = new CallRecordHolder();
			// Inflating with a null parent means the root layout parameters from the row XML are
			// not applied against the list.
			convertView = inflater.inflate(R.layout.call_records_list_item, null);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_ico);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

			// The holder stored as the tag is what the else branch reads back when the list hands
			// in a recycled row.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CallRecordHolder) convertView.getTag();
		}

		final Config record = (Config) getItem(position);
		viewHolder.nameView.setText(record.getName());
        // The type view shows the record's location, not its call type; the type is shown only
        // through the icon below.
        viewHolder.typeView.setText(record.getLocation());
        // Types 1, 2 and 3 each select one of three icons; any other value changes no icon.
        switch (record.getType()){
            case 1:
                viewHolder.iconView.setImageResource(R.drawable.ico_jiedinahua);
                break;
            case 2:
                viewHolder.iconView.setImageResource(R.drawable.ico_dadianhua);
                break;
            case 3:
                viewHolder.iconView.setImageResource(R.drawable.ico_weijie);
                break;
        }

        // A new listener is built on every bind, so a recycled row always clicks through to its
        // current record and never to a previous one.
        convertView.setOnClickListener(new CallRecordClickListener(this,record));

		return convertView;
	}


}
