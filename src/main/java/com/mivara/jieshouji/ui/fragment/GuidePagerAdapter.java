/*
 * Feeds the guide ViewPager one page per entry of images. Each page is inflated without attaching
 * and gets its image as background. One GuideButtonListener handles both its yes and no buttons,
 * and the page is added to the container by hand, as PagerAdapter requires.
 */
package com.mivara.jieshouji.ui.fragment;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivara.jieshouji.R;

class GuidePagerAdapter extends PagerAdapter {
	/**
	 * Sets the page order; GuideButtonListener treats the last index as the end of the guide.
	 */
	static final int[] images = { R.drawable.img_guide_a1, R.drawable.img_guide_a2, R.drawable.img_guide_a3,
			R.drawable.img_guide_a4, R.drawable.img_guide_a5, R.drawable.img_guide_a6, R.drawable.img_guide_a7 };
	final GuideFragment fragment;
	final LayoutInflater inflater;

	GuidePagerAdapter(GuideFragment fragment, Context context) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.guide_pageitem, container, false);
		GuideButtonListener buttonListener = new GuideButtonListener(fragment);
		view.findViewById(R.id.btn_yes).setOnClickListener(buttonListener);
		view.findViewById(R.id.btn_no).setOnClickListener(buttonListener);
		view.findViewById(R.id.iv_img).setBackgroundResource(images[position]);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so identity settles it.
		return view == object;
	}
}
