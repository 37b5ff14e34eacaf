// Horizontally scrolling row of tabs, one per ViewPager page, marking the current page's tab.
package com.mivara.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Each tab's index is the page index it stands for, and select() relies on that order.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
	static final int SELECTED_COLOR = 0xFF2E7D32;
	static final int NORMAL_COLOR = 0xFF757575;
	/**
	 * Holds one TextView per page, in page order, as the only child of the scroll view.
	 */
	private final LinearLayout tabs;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// With fillViewport on, the row stretches to the strip's width when the tabs are narrower
		// than the screen.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		tabs.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		// Clearing first lets setViewPager be called again to rebuild the tabs after the adapter
		// changes. The pager must already have an adapter.
		tabs.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// Converts 16dp to pixels. For example, a density of 2.0 gives 32px on each side.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new TabClickListener(pager, i));
			// Weight 1 shares out any spare width equally among the tabs. When they overflow, each
			// keeps its wrapped width and the row scrolls.
			tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
		}
		// This setter keeps a single listener, so it replaces one set earlier through the same
		// call.
		pager.setOnPageChangeListener(new PageListener(this));
		// No page-change event fires for the page already showing, so it is marked here.
		select(pager.getCurrentItem());
	}

	void select(int position) {
		for (int i = 0; i < tabs.getChildCount(); i++) {
			TextView tab = (TextView) tabs.getChildAt(i);
			tab.setSelected(i == position);
			tab.setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
			if (i == position) {
				// Scrolls so the tab sits in the middle. For example, with the tab's left edge at
				// 400, a tab width of 100 and a strip width of 300, the target is 400 − 100 = 300.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		}
	}

	/**
	 * Each tab gets its own listener that holds its fixed page index.
	 */
	static class TabClickListener implements View.OnClickListener {
		private final ViewPager pager;
		private final int position;

		TabClickListener(ViewPager pager, int position) {
			this.pager = pager;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			pager.setCurrentItem(position);
		}
	}

	static class PageListener implements ViewPager.OnPageChangeListener {
		private final PagerSlidingTabStrip strip;

		PageListener(PagerSlidingTabStrip strip) {
			this.strip = strip;
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Page changes made by a swipe or by a tab click both pass through here, so the
			// highlight and scroll follow either one.
			strip.select(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
