/*
 * Click handler for the on-screen keypad: it appends the clicked Button's text to the unlock
 * input, so each view it is attached to must be a Button.
 */
package com.mivara.jieshouji.ui.activity;

import android.view.View;
import android.widget.Button;

class UnlockKeyListener implements View.OnClickListener {
	final UnlockPhoneActivity activity;

	UnlockKeyListener(UnlockPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.unlockInput.append(((Button) v).getText());
	}
}
