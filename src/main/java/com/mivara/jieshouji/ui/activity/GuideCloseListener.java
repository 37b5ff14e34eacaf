/*
 * Click handler that closes the guide screen by finishing the GuideActivity it was built with.
 */
package com.mivara.jieshouji.ui.activity;

import android.view.View;

class GuideCloseListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideCloseListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
