/*
 * Feeds a contact list with letter section rows and a pinned section header. Contacts and section
 * rows share one items list. sectionPositions holds the indexes in that list where section rows
 * sit, and getItemViewType and getView use those indexes to choose the layout. On scroll, the list
 * view is asked to configure its header for the first visible row. It calls back into
 * getPinnedHeaderState and configurePinnedHeader, which share the sectionPosition and
 * nextSectionPosition scratch fields.
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivara.jieshouji.R;
import com.mivara.jieshouji.model.Profile;
import com.mivara.jieshouji.widget.ListViewWithNavigation.PinnedHeaderAdapter;
import com.mivara.jieshouji.widget.ListViewWithNavigation.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 联系人适配器
 *
 */
public class ContactListAdapter extends BaseAdapter
        implements AbsListView.OnScrollListener, PinnedHeaderAdapter {

    Context context;
    LayoutInflater inflater;
    ArrayList items;
    /**
     * Holds boxed Integer indexes, so indexOf and contains with an int argument autobox it and
     * compare by equals.
     */
    ArrayList sectionPositions;
    private ContentResolver contentResolver;
    /**
     * Scratch values overwritten by getPinnedHeaderState and configurePinnedHeader; they carry no
     * state between calls.
     */
    int sectionPosition = 0;
    int nextSectionPosition = 0;

    public ContactListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.contentResolver = context.getContentResolver();
        this.items = new ArrayList();
        this.sectionPositions = new ArrayList();
    }

    // 0: no header, 1: header shown, 2: header pushed by the next section
    @Override
    public int getPinnedHeaderState(int position) {

        // An empty list or a negative position, such as from a list with nothing visible, shows no
        // header.
        if (getCount() == 0 || position < 0) {
            return 0;
        }

        // A section row is drawn in the list itself, so no pinned copy is shown over it.
        if (sectionPositions.indexOf(position) != -1) {
            return 0;
        }

        sectionPosition = findSectionStart(position);
        nextSectionPosition = getNextSectionPosition(sectionPosition);
        // Example with sections at 0, 5 and 9: position 4 starts at 0, the next section is 5, and
        // 4 == 5 - 1 gives state 2; position 3 gives 1.
        if (nextSectionPosition != -1 && position == nextSectionPosition - 1) {
            return 2;
        }

        return 1;
    }

    public ArrayList getItems() {
        return items;
    }

    @Override
    public void configurePinnedHeader(View header, int position) {
        TextView textView = (TextView) header.findViewById(R.id.tv_name);
        // The header shows the letter of the row where the current section starts, found through
        // the item's own letter.
        sectionPosition = findSectionStart(position);
        Profile section = (Profile) items.get(sectionPosition);
        textView.setText(section.getLetter());
    }

    /**
     * Null or empty contacts return early, so sections are ignored and no refresh happens.
     * Section positions are appended as given and must index into the combined items list.
     */
    public void addData(List contacts, List sections) {
        if (null == contacts || contacts.size() == 0)
            return;
        this.items.addAll(contacts);
        this.sectionPositions.addAll(sections);
        notifyDataSetChanged();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * The letter must be non-empty, or substring throws. E.g. letters "B", "B", "C" with position 1
     * give "B" and return 0. Returns 0 when nothing matches.
     */
    public int findSectionStart(int position) {
        final String startChar = ((Profile) items.get(position)).getLetter().substring(0, 1).toUpperCase(Locale.getDefault());
        final int count = getCount();
        for (int i = 0; i < count; i++) {
            if (((Profile) items.get(i)).getLetter().startsWith(startChar)) {
                return i;
            }
        }
        return 0;
    }

    public ArrayList getSectionPositions() {
        return sectionPositions;
    }

    /**
     * If position is not a section index, indexOf gives -1 and the first entry is returned. For
     * the last section, its own index is returned, so state 2 cannot occur there.
     */
    public int getNextSectionPosition(int position) {
        final int index = sectionPositions.indexOf(position);
        int newPosition = 0;
        if (index + 1 < sectionPositions.size()) {
            newPosition = (Integer) sectionPositions.get(index + 1);
        } else {
            newPosition = (Integer) sectionPositions.get(index);
        }
        return newPosition;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // The id comes from the Profile's hashCode, so equal profiles share an id.
        return ((Profile) items.get(position)).hashCode();
    }

    /**
     * Section rows are type 1 and contacts type 0; getViewTypeCount returns 2 so that ListView
     * recycles each kind only into its own type.
     */
    public int getItemViewType(int position) {
        return sectionPositions.contains(position) ? 1 : 0;
    }

    public int getViewTypeCount() {
        return 2;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        ContactViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ContactViewHolder();
            switch (viewType) {
                case 0:
                    // Only the contact layout has a phone view; in section holders phoneView stays
                    // null and the else branch below is never reached for them.
                    convertView = inflater.inflate(R.layout.contact_list_item, null);
                    viewHolder.phoneView = (TextView) convertView.findViewById(R.id.tv_phone);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.contact_list_section, null);
                    break;
            }
            // Both layouts have a tv_name view: it shows the letter on section rows and the name
            // on contact rows.
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactViewHolder) convertView.getTag();
        }

        final Profile contact = (Profile) getItem(position);
        if (viewType == 1) {
            viewHolder.nameView.setText(contact.getLetter());
        } else {
            viewHolder.nameView.setText(contact.getName());
            // A contact without a number hides the phone line; the click listener below also
            // ignores it then.
            viewHolder.phoneView.setVisibility(TextUtils.isEmpty(contact.getNumber()) ? View.GONE : View.VISIBLE);
            viewHolder.phoneView.setText(contact.getNumber());
            convertView.setOnClickListener(new ContactCallClickListener(this, contact));
        }

        return convertView;
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (view instanceof PinnedHeaderListView) {
            ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
