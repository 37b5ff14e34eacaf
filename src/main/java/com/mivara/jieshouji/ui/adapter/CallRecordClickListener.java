/*
 * On click, starts an ACTION_CALL intent with a tel: URI built from the record's number, through
 * the adapter's context; ACTION_CALL dials directly and needs the CALL_PHONE permission.
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mivara.jieshouji.model.Config;

/**
 * Calls the record's number back; an empty number does nothing.
 */
class CallRecordClickListener implements View.OnClickListener {
	final CallRecordsAdapter adapter;
	final Config record;

	CallRecordClickListener(CallRecordsAdapter adapter, Config record) {
		this.adapter = adapter;
		this.record = record;
	}

	@Override
	public void onClick(View v) {
		if (!TextUtils.isEmpty(record.getNumber())) {
			adapter.context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + record.getNumber())));
		}
	}
}
