/*
 * Serves the three main tabs: position 0 gives the contact list, 1 the call records and 2 the
 * message list. The number of pages and their titles both come from the titles array.
 */
package com.mivara.jieshouji.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.mivara.jieshouji.ui.fragment.CallRecordsFragment;
import com.mivara.jieshouji.ui.fragment.ContactListFragment;
import com.mivara.jieshouji.ui.fragment.MessageListFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

	private final String[] titles;
	
	public MainPagerAdapter(FragmentManager fm, String[] titles) {
		super(fm);
		this.titles = titles;
	}

	@Override
	public int getCount() {
		return titles.length;
	}
	
	@Override
    public void destroyItem(ViewGroup container, int position, Object object) {}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}

	@Override
	public Fragment getItem(int position) {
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
