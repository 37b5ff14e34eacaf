package com.mivara.jieshouji.ui.activity;

import android.support.v4.view.ViewPager;

class GuidePageListener implements ViewPager.OnPageChangeListener {
	final GuideActivity activity;

	GuidePageListener(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int i, float v, int i1) {

	}

	@Override
	public void onPageSelected(int i) {
		activity.pageIndicator.setSeletion(i);
	}

	@Override
	public void onPageScrollStateChanged(int i) {

	}
}
