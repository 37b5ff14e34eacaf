/*
 * Click handler for a guide page's no button. It moves the pager forward by one page, and on the
 * last page it slides the activity's ViewFlipper to its next child from right to left.
 */
package com.mivara.jieshouji.ui.activity;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.mivara.jieshouji.R;

class GuideNoListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;

	GuideNoListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// Index 6 is the last of the seven pages that GuidePagerAdapter reports.
		if (adapter.guideActivity.pager.getCurrentItem() == 6) {
			adapter.guideActivity.viewFlipper.setInAnimation(AnimationUtils
					.loadAnimation(adapter.guideActivity,
							R.anim.slide_in_right));
			adapter.guideActivity.viewFlipper.setOutAnimation(AnimationUtils
					.loadAnimation(adapter.guideActivity,
							R.anim.slide_out_left));
			adapter.guideActivity.viewFlipper.showNext();
		} else
			adapter.guideActivity.pager
					.setCurrentItem(adapter.guideActivity.pager
							.getCurrentItem() + 1);
	}
}
