package com.mivara.jieshouji.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.ab;
import android.support.v4.app.t;
import android.view.ViewGroup;

import com.mivara.jieshouji.ui.fragment.CallRecordsFragment;
import com.mivara.jieshouji.ui.fragment.ContactListFragment;
import com.mivara.jieshouji.ui.fragment.MessageListFragment;

/**
 * Three pages; the titles array supplies the count and the labels.
 */
public class MainPagerAdapter extends ab {

	private final String[] titles;
	
	public MainPagerAdapter(t fm, String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public int b() {
		// Count follows titles, but only positions 0 to 2 build a fragment, so more titles give
		// null fragments.
		return titles.length;
	}
	
	@Override
    public void a(ViewGroup container, int position, Object object) {}

	@Override
	public CharSequence c(int position) {
		// Titles must be in page order: contacts, call records, messages.
		return titles[position];
	}

	@Override
	public Fragment a(int position) {
		Fragment fragment = null;
		switch (position) {
			case 0:
				fragment = ContactListFragment.newInstance();
                break;
			case 1:
                fragment = CallRecordsFragment.newInstance();
                break;
            case 2:
                fragment = MessageListFragment.newInstance();
                break;
		}
		return fragment;
	}
	
}
