/*
 * Click handler for a guide page's yes button. It counts the answer in the activity's currentPage
 * and picks the start image from that count, then moves to the next page, or on the last page to
 * the ViewFlipper's next child.
 */
package com.mivara.jieshouji.ui.activity;

import android.view.View;

import com.mivara.jieshouji.R;

class GuideYesListener implements View.OnClickListener {
	final GuidePagerAdapter adapter;

	GuideYesListener(GuidePagerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.guideActivity.currentPage++;
		// The count is checked after incrementing, so 4 or more selects img_guide_r3 and 3 or less
		// selects img_guide_r2.
		if (adapter.guideActivity.currentPage > 3)
			adapter.guideActivity.startImageView
					.setImageResource(R.drawable.img_guide_r3);
		else
			adapter.guideActivity.startImageView
					.setImageResource(R.drawable.img_guide_r2);
		if (adapter.guideActivity.pager.getCurrentItem() == 6) {
			adapter.guideActivity.viewFlipper.showNext();
		} else
			adapter.guideActivity.pager
					.setCurrentItem(adapter.guideActivity.pager
							.getCurrentItem() + 1);
	}
}
