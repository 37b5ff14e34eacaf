/*
 * Builds the guide's seven ViewPager pages from one layout and picks each page's picture by
 * position. Each page's yes and no buttons get listeners that hold this adapter, and through
 * guideActivity they reach the pager, flipper and counter. A page is added to the container when
 * it is created and removed when it is destroyed. The page view itself is the key object the pager
 * compares in isViewFromObject.
 */
package com.mivara.jieshouji.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mivara.jieshouji.R;

class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity guideActivity;
	Context context;
	LayoutInflater inflater;

	GuidePagerAdapter(GuideActivity activity, Context context) {
		guideActivity = activity;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Fixed at seven. The yes and no listeners treat index 6 as the last page, so this count
		// and that index must change together.
		return 7;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return createPage(container, position);
	}

	/**
	 * A new listener pair is attached to every page created; a position outside 0 to 6 leaves the
	 * image without a background.
	 */
	public View createPage(ViewGroup container, int position) {
		View view = inflater.inflate(R.layout.guide_pageitem, null, false);
		View yes = view.findViewById(R.id.btn_yes);
		yes.setOnClickListener(new GuideYesListener(this));
		View no = view.findViewById(R.id.btn_no);
		no.setOnClickListener(new GuideNoListener(this));

		ImageView image = (ImageView) view.findViewById(R.id.iv_img);
		switch (position) {
		case 0:
			image.setBackgroundResource(R.drawable.img_guide_a1);
			break;
		case 1:
			image.setBackgroundResource(R.drawable.img_guide_a2);
			break;
		case 2:
			image.setBackgroundResource(R.drawable.img_guide_a3);
			break;
		case 3:
			image.setBackgroundResource(R.drawable.img_guide_a4);
			break;
		case 4:
			image.setBackgroundResource(R.drawable.img_guide_a5);
			break;
		case 5:
			image.setBackgroundResource(R.drawable.img_guide_a6);
			break;
		case 6:
			image.setBackgroundResource(R.drawable.img_guide_a7);
			break;
		}
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
