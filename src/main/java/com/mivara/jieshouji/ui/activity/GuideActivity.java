/*
 * Shows the introductory guide in a NoSlideViewPager with a FlowIndicator under it. Page changes,
 * the skip button and the closing image are each handled by a separate listener class that is
 * given this activity.
 */
package com.mivara.jieshouji.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mivara.jieshouji.BaseActivity;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.widget.FlowIndicator;
import com.mivara.jieshouji.widget.NoSlideViewPager;

@Deprecated
public class GuideActivity extends BaseActivity  {

	NoSlideViewPager pager;
	FlowIndicator pageIndicator;
	ImageView startImageView;
	ViewFlipper viewFlipper;

	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		this.pager   =  (NoSlideViewPager) findViewById(R.id.view_pager);
		this.pager.setAdapter(new GuidePagerAdapter(this, this));
		this.pageIndicator = (FlowIndicator ) findViewById(R.id.indicator);
		this.startImageView = (ImageView) findViewById(R.id.iv_img2);
		this.startImageView .setOnClickListener(new GuideCloseListener( this ));
		this.viewFlipper = (ViewFlipper) findViewById(R.id.viewFlipper1);
		findViewById(R.id.btn_skip).setOnClickListener( new GuideSkipListener( this ));
		// The indicator count is fixed here rather than taken from the pager adapter, so changing
		// the number of guide pages means changing this value as well.
		pageIndicator.setCount(7);
		pageIndicator.setSelection(0);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener( new GuidePageListener( this));
	}



}
