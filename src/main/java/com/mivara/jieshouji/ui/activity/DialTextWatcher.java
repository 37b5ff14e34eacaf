package com.mivara.jieshouji.ui.activity;

import com.mivara.jieshouji.ui.fragment.PhoneTextWatcher;

/**
 * PhoneTextWatcher for DialActivity's date and time.
 */
class DialTextWatcher extends PhoneTextWatcher {
	DialTextWatcher(DialActivity activity) {
		super(activity.dateTimeLayout);
	}
}
