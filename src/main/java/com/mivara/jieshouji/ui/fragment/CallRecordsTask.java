/*
 * Background job that reads the device call log, newest first, into Config records and hands them
 * to CallRecordsFragment's adapter. doInBackground runs the query and returns the list. onSuccess
 * casts that list back and appends it to the fragment's adapter. The fragment's activity must
 * still be present when the query runs, and its adapter must exist when the result arrives.
 */
package com.mivara.jieshouji.ui.fragment;

import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import com.mivara.jieshouji.control.BackgroundTask;
import com.mivara.jieshouji.model.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

class CallRecordsTask extends BackgroundTask {

    final CallRecordsFragment fragment;

    CallRecordsTask(CallRecordsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Builds one Config per cursor row, sorted by the "date DESC" order clause. An empty call log
     * makes moveToFirst false, so an empty list is returned. The cursor is closed in both cases.
     */
    protected ArrayList queryCallRecords() {
        ArrayList list = new ArrayList();
        Cursor cursor = fragment.getActivity().getContentResolver()
                        .query(CallLog.Calls.CONTENT_URI, CallRecordsFragment.callLogColumns, null, null, "date DESC");
        if (cursor.moveToFirst() == true) {
            // One formatter is built per query and reused for every row, not built once per
            // record.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            do {
                Config record = new Config();
                // The DATE column holds epoch milliseconds. It is read as text, parsed to a long,
                // and then formatted as local "yyyy-MM-dd HH:mm:ss".
                String callDate = cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.DATE));
                Date callDayTime = new Date(Long.parseLong(callDate));
                String dateString = formatter.format(callDayTime);

                record.setName(cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME)));
                record.setLocation(cursor.getString(cursor.getColumnIndexOrThrow(CallLog.Calls.GEOCODED_LOCATION)));
                record.setType(cursor.getInt(cursor.getColumnIndex(CallLog.Calls.TYPE)));
                record.setNumber(cursor.getString(cursor.getColumnIndex(CallLog.Calls.NUMBER)));
                // When there is no cached name, the name falls back to the number so each row still has
                // a label.
                if (TextUtils.isEmpty(record.getName())) {
                    record.setName(record.getNumber());
                }
                record.setDate(dateString);
                list.add(record);

            } while (cursor.moveToNext());
        }
        // The cursor is closed before returning, so only the built list outlives the query.
        cursor.close();
        return list;
    }

    @Override
    protected void onSuccess(Object list) {
        showRecords((ArrayList) list);
    }

    protected void showRecords(ArrayList list) {
        // addItems appends to the rows already shown, and the fragment clears the adapter first
        // when it wants a full reload.
        fragment.adapter.addItems(list);
    }

    @Override
    protected Object doInBackground() {
        return queryCallRecords();
    }
}
