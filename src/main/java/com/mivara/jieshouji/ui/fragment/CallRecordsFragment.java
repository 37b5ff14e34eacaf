/*
 * Shows the phone's call log as a list and reloads it whenever a call arrives. The adapter and the
 * receiver registration are set up in onActivityCreated. Loading runs as a CallRecordsTask through
 * AsyncTaskManager, and that task appends its rows to this fragment's adapter. callReceived
 * empties the adapter first, so a reload replaces the rows instead of adding to them.
 */
package com.mivara.jieshouji.ui.fragment;

import android.os.Bundle;
import android.provider.CallLog;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.AsyncTaskManager;
import com.mivara.jieshouji.receiver.CallListener;
import com.mivara.jieshouji.receiver.MyReceiver;
import com.mivara.jieshouji.ui.adapter.CallRecordsAdapter;

public class CallRecordsFragment extends Fragment implements CallListener {

    private ListView listView;
    CallRecordsAdapter adapter;
    /**
     * Call log columns to read, in no fixed order. CallRecordsTask uses this array as its query
     * projection, so each column it reads here must stay in the list.
     */
    final static String[] callLogColumns = { CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE,
                    CallLog.Calls.DATE, CallLog.Calls.GEOCODED_LOCATION };
    /**
     * Each call builds a fresh task bound to this fragment. That task later writes into adapter,
     * so adapter must exist before this runs.
     */
    private void loadCallRecords() {
        final CallRecordsTask task = new CallRecordsTask(this);
        AsyncTaskManager.getInstance().execute(getActivity(), task);
    }

    public static Fragment newInstance() {
        CallRecordsFragment fragment = new CallRecordsFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.call_records_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void callReceived() {
        // Clearing before reloading matters because the task only appends through addItems;
        // without it every call would duplicate the whole list.
        adapter.clear();
        loadCallRecords();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is created here, after onCreateView has set listView. The listener is
        // registered only after the first load starts, so a callback can't reach a null adapter.
        adapter = new CallRecordsAdapter(getActivity());
        listView.setAdapter(adapter);
        loadCallRecords();
        MyReceiver.setCallListener(this);
    }

    @Override
    public void onDestroy() {
        // The receiver holds this fragment through a static setter, so it is cleared here to stop
        // callbacks to a destroyed fragment.
        MyReceiver.setCallListener(null);
        super.onDestroy();
    }
}
