/*
 * Moves the fragment's page indicator to each newly selected guide page; scroll progress and
 * scroll state changes are ignored.
 */
package com.mivara.jieshouji.ui.fragment;

import android.support.v4.view.ViewPager;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
	final GuideFragment fragment;

	GuidePageChangeListener(GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		fragment.indicator.setSelection(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
