/*
 * Lists SMS messages and reloads the list when a new SMS arrives. Loading runs as a MessageLoader
 * through AsyncTaskManager, and the loader is given this fragment and a date formatter. Setup
 * happens in onActivityCreated: the adapter, the messages list and the receiver registration. The
 * registration is removed again in onDestroy.
 */
package com.mivara.jieshouji.ui.fragment;

import android.os.Bundle;
import android.provider.Telephony.Sms;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.AsyncTaskManager;
import com.mivara.jieshouji.receiver.MyReceiver;
import com.mivara.jieshouji.receiver.SmsListener;
import com.mivara.jieshouji.ui.adapter.MessageListAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MessageListFragment extends Fragment implements SmsListener {

    /**
     * Page counter for loading. It starts at 1 and a new SMS resets it to 1.
     */
    int page = 1;
    /**
     * SMS columns read for each message, including the thread id.
     */
    final static String[] messageColumns = {
                    Sms._ID, Sms.ADDRESS, Sms.PERSON,
                    Sms.BODY, Sms.DATE, Sms.TYPE,
                    Sms.THREAD_ID
    };
    ListView listView;
    MessageListAdapter adapter;
    ArrayList messages;

    final void loadMessages() {
        // A new "yyyy-MM-dd HH:mm" formatter is made for each load and handed to the loader.
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        final MessageLoader loader = new MessageLoader(this, formatter);
        AsyncTaskManager.getInstance().execute(getActivity(), loader);
    }

    public static Fragment newInstance() {
        MessageListFragment fragment = new MessageListFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_fragment, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        return view;
    }

    @Override
    public void smsReceived() {
        // A new SMS restarts from the first page with an empty adapter, so the reload does not
        // pile up on the rows already shown.
        page = 1;
        adapter.clear();
        loadMessages();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new MessageListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setFocusable(true);
        listView.setFocusableInTouchMode(true);
        // messages is created before the first load starts.
        messages = new ArrayList();
        loadMessages();
        // The receiver keeps this fragment as its static SMS listener until onDestroy clears it.
        MyReceiver.setSmsListener(this);
    }

    @Override
    public void onDestroy() {
        MyReceiver.setSmsListener(null);
        super.onDestroy();
    }
}
