/*
 * Click handler that ends the guide by finishing its GuideActivity, the same action as the close
 * listener.
 */
package com.mivara.jieshouji.ui.activity;

import android.view.View;

class GuideSkipListener implements View.OnClickListener {
	final GuideActivity activity;

	GuideSkipListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
