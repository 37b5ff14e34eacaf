/*
 * Builds the contact rows off the main thread. Every phone row from the contacts provider, ordered
 * by primary sort key, becomes a Profile, and a letter-only Profile goes before it whenever the
 * letter changes; each such row's index is recorded in sectionPositions. On the main thread the
 * rows go to the fragment's adapter, then the index bar reads the adapter's items and positions.
 */
package com.mivara.jieshouji.ui.fragment;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.mivara.jieshouji.control.BackgroundTask;
import com.mivara.jieshouji.model.Profile;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Loads the contacts in sort-key order, with a section row before each new first letter.
 */
class ContactLoader extends BackgroundTask {
	final ContactListFragment fragment;
	final ArrayList sectionPositions = new ArrayList();

	ContactLoader(ContactListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground() {
		ArrayList rows = new ArrayList();
		Cursor c = fragment.getActivity().getContentResolver().query(Phone.CONTENT_URI,
				ContactListFragment.contactColumns, null, null, Phone.SORT_KEY_PRIMARY);
		// No cursor means an empty list and no sections.
		if (c == null) {
			return rows;
		}
		try {
			String section = null;
			while (c.moveToNext()) {
				String name = c.getString(c.getColumnIndex(Phone.DISPLAY_NAME));
				String sortKey = c.getString(c.getColumnIndex(Phone.SORT_KEY_PRIMARY));
				if (sortKey == null || sortKey.length() == 0) {
					// An empty key falls back to the name, or to # when both are missing.
					sortKey = name == null ? "#" : name;
				}
				String letter = sortKey.substring(0, 1).toUpperCase(Locale.getDefault());
				if (letter.charAt(0) < 'A' || letter.charAt(0) > 'Z') {
					letter = "#";
				}
				// Keys Anna, Ben and Bo give rows A, Anna, B, Ben, Bo and positions 0 and 2.
				if (!letter.equals(section)) {
					section = letter;
					Profile sectionRow = new Profile();
					sectionRow.setLetter(letter);
					sectionPositions.add(rows.size());
					rows.add(sectionRow);
				}
				Profile contact = new Profile();
				contact.setName(name);
				contact.setNumber(c.getString(c.getColumnIndex(Phone.NUMBER)));
				contact.setLetter(letter);
				rows.add(contact);
			}
		} finally {
			c.close();
		}
		return rows;
	}

	@Override
	protected void onSuccess(Object result) {
		fragment.adapter.addData((ArrayList) result, sectionPositions);
		fragment.indexBar.setData(fragment.listView, fragment.adapter.getItems(), fragment.adapter.getSectionPositions());
	}
}
