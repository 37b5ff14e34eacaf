/*
 * Places a phone call to the number of the contact in a contact-list row. It is created per bind
 * by ContactListAdapter and uses that adapter's context to start the call activity.
 */
package com.mivara.jieshouji.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mivara.jieshouji.model.Profile;

/**
 * Calls the contact's number; an empty number does nothing.
 */
class ContactCallClickListener implements View.OnClickListener {
    final ContactListAdapter adapter;
    final Profile contact;

    ContactCallClickListener(ContactListAdapter adapter, Profile contact) {
        this.adapter = adapter;
        this.contact = contact;
    }

    @Override
    public void onClick(View v) {
        if(!TextUtils.isEmpty(contact.getNumber())){
            // The CALL action dials at once rather than opening the dialer, so the app needs the
            // CALL_PHONE permission.
            Intent intent = new Intent(
                    "android.intent.action.CALL",
                    Uri.parse("tel:" + contact.getNumber()));
            adapter.context.startActivity(intent);
        }
    }
}
