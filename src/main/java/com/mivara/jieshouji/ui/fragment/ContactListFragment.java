/*
 * Shows the phone's contacts in a list with a pinned section header, a side index bar and a
 * preview view. The adapter is created in onCreate, the list and its header, index and preview
 * views are built in onCreateView, and onActivityCreated attaches the adapter and starts loading.
 * Loading runs as a ContactLoader through AsyncTaskManager, and that loader is bound to this
 * fragment.
 */
package com.mivara.jieshouji.ui.fragment;

import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.control.AsyncTaskManager;
import com.mivara.jieshouji.ui.adapter.ContactListAdapter;
import com.mivara.jieshouji.widget.IndexBarView;
import com.mivara.jieshouji.widget.ListViewWithNavigation.PinnedHeaderListView;

import java.util.ArrayList;

public class ContactListFragment extends Fragment {
    public static ContactListFragment newInstance() {
        final ContactListFragment fragment = new ContactListFragment();
        return fragment;
    }

    ContactListAdapter adapter;
    PinnedHeaderListView listView;
    IndexBarView indexBar;
    /**
     * Package-visible list of contacts, which starts empty.
     */
    ArrayList contacts = new ArrayList();
    /**
     * Projection of phone data columns, including the primary sort key and number.
     */
    static final String[] contactColumns = { Phone._ID, Phone.DISPLAY_NAME, Phone.HAS_PHONE_NUMBER, Phone.LOOKUP_KEY,
                    Phone.PHOTO_URI, Phone.SORT_KEY_PRIMARY, Phone.NUMBER };

    private void loadContacts() {
        final ContactLoader loader = new ContactLoader(this);
        AsyncTaskManager.getInstance().execute(getActivity(), loader);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.contact_list_fragment, null);
        listView = (PinnedHeaderListView) view.findViewById(R.id.listView);
        // The header, index bar and preview views are inflated against listView to get its layout
        // params. The false flag keeps them detached, and the setters then hand them to the list.
        View v = inflater.inflate(R.layout.contact_list_section, listView, false);
        listView.setSectionHeaderView(v);
        indexBar = (IndexBarView) inflater.inflate(R.layout.index_bar_view, listView, false);
        listView.setIndexBarView(indexBar);
        View previewView = inflater.inflate(R.layout.preview_view, listView, false);
        listView.setPreviewView(previewView);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is made in onCreate, before any view exists, so it is ready when
        // onActivityCreated attaches it.
        adapter = new ContactListAdapter(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(adapter);
        // The same adapter also listens to scrolling, so it can follow the scroll position, for
        // example to update the pinned header.
        listView.setOnScrollListener(adapter);
        loadContacts();
    }

}
