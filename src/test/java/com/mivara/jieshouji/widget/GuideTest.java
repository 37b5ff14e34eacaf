/*
 * Robolectric tests of the seven-page guide, as IndexActivity shows it and as GuideActivity.
 * Buttons are clicked with the main looper idled after each press, then the pager page, the
 * FlowIndicator's count and selection fields, the image in iv_img2, the ViewFlipper child and the
 * end state are checked.
 */
package com.mivara.jieshouji.widget;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.mivara.jieshouji.MyApplication;
import com.mivara.jieshouji.R;
import com.mivara.jieshouji.ui.activity.GuideActivity;
import com.mivara.jieshouji.ui.activity.IndexActivity;
import com.mivara.jieshouji.ui.fragment.CurbedPhoneFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

	/**
	 * Idling after every click runs posted work, so each press sees the page the previous one
	 * left.
	 */
	static void click(View view, int times) {
		for (int i = 0; i < times; i++) {
			view.performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Reads back the drawable resource id set on iv_img2.
	 */
	static int imageOf(Activity activity) {
		return shadowOf(((ImageView) activity.findViewById(R.id.iv_img2)).getDrawable()).getCreatedFromResId();
	}

	/** Yes and no move the pager and the indicator, yes swaps the image, the last page flips, start ends the guide. */
	@Test
	public void guideFragmentWalksThePages() {
		IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
		FlowIndicator indicator = (FlowIndicator) activity.findViewById(R.id.indicator);
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.viewFlipper1);
		View yes = activity.findViewById(R.id.btn_yes);
		View no = activity.findViewById(R.id.btn_no);
		assertEquals(7, pager.getAdapter().getCount());
		assertEquals(7, indicator.count);

		click(yes, 1);
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, indicator.selection);
		assertEquals(R.drawable.img_guide_r2, imageOf(activity));
		// Three more yes presses reach page 4, and the image changes to the r3 drawable.
		click(yes, 3);
		assertEquals(R.drawable.img_guide_r3, imageOf(activity));
		// No also advances: two presses from page 4 reach the last page, 6, where the flipper
		// still shows child 0; one more no flips it to child 1.
		click(no, 2);
		assertEquals(6, indicator.selection);
		assertEquals(0, flipper.getDisplayedChild());
		click(no, 1);
		assertEquals(1, flipper.getDisplayedChild());

		click(activity.findViewById(R.id.btn_start), 1);
		assertFalse(MyApplication.settings.isFirstRun());
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CurbedPhoneFragment);
	}

	/** The old guide activity walks the same pages; the end image and skip finish it. */
	@Test
	public void guideActivityWalksThePagesAndFinishes() {
		GuideActivity activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		FlowIndicator indicator = (FlowIndicator) activity.findViewById(R.id.indicator);
		ViewFlipper flipper = (ViewFlipper) activity.findViewById(R.id.viewFlipper1);
		View yes = activity.findViewById(R.id.btn_yes);
		// Six yes presses reach the last page, 6; a seventh flips instead of paging.
		click(yes, 6);
		assertEquals(6, indicator.selection);
		assertEquals(R.drawable.img_guide_r3, imageOf(activity));
		click(yes, 1);
		assertEquals(1, flipper.getDisplayedChild());
		click(activity.findViewById(R.id.iv_img2), 1);
		assertTrue(activity.isFinishing());

		// A fresh activity is built because the first one is already finishing.
		activity = Robolectric.buildActivity(GuideActivity.class).setup().get();
		click(activity.findViewById(R.id.btn_skip), 1);
		assertTrue(activity.isFinishing());
	}
}
