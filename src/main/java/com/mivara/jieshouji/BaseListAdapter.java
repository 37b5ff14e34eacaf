/*
 * addItems appends, setData clears and then appends, and clear empties the list; each one ends by
 * notifying the attached views. Item ids equal row positions, so an id does not follow its row
 * across setData.
 */
package com.mivara.jieshouji;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items; subclasses write getView.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	protected final List items = new ArrayList();

	public void addItems(List list) {
		items.addAll(list);
		notifyDataSetChanged();
	}

	public void setData(List list) {
		items.clear();
		addItems(list);
	}

	public void clear() {
		items.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
