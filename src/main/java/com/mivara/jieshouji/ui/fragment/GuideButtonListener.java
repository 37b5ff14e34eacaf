package com.mivara.jieshouji.ui.fragment;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.mivara.jieshouji.R;

/**
 * Yes and no of a guide page: yes counts the page; both go to the next page, or flip to the end.
 */
class GuideButtonListener implements View.OnClickListener {
	final GuideFragment fragment;

	GuideButtonListener(GuideFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_yes) {
			fragment.currentPage++;
			fragment.image.setImageResource(fragment.currentPage > 3 ? R.drawable.img_guide_r3 : R.drawable.img_guide_r2);
		}
		int item = fragment.pager.getCurrentItem();
		if (item == GuidePagerAdapter.images.length - 1) {
			fragment.flipper.setInAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_in_right));
			fragment.flipper.setOutAnimation(AnimationUtils.loadAnimation(v.getContext(), R.anim.slide_out_left));
			fragment.flipper.showNext();
		} else {
			fragment.pager.setCurrentItem(item + 1);
		}
	}
}
