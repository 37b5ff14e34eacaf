/*
 * After each edit, shows or hides a date and time view: it is gone while the field holds any text
 * and visible again once the field is empty. The view comes from a DialFragment, or from a
 * subclass such as DialTextWatcher through the protected constructor.
 */
package com.mivara.jieshouji.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Hides the date and time while a number is typed.
 */
public class PhoneTextWatcher implements TextWatcher {
	final View dateTimeLayout;

	PhoneTextWatcher(DialFragment fragment) {
		this(fragment.dateTimeLayout);
	}

	protected PhoneTextWatcher(View dateTimeLayout) {
		this.dateTimeLayout = dateTimeLayout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		dateTimeLayout.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
	}
}
