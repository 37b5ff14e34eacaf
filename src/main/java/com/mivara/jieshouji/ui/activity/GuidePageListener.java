/*
 * Keeps the guide's page indicator in step with the ViewPager: each selected position is passed
 * straight to the indicator, and scroll callbacks are left empty.
 */
package com.mivara.jieshouji.ui.activity;

import android.support.v4.view.ViewPager;

class GuidePageListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		activity.pageIndicator.setSelection(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
}
