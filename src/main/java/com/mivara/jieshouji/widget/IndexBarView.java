// Vertical bar of section letters beside the contact list; touching a letter jumps the list to that section.
package com.mivara.jieshouji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.mivara.jieshouji.model.Profile;

import java.util.ArrayList;

/**
 * PinnedHeaderListView measures, places and draws this view and forwards touches to it; until
 * setData runs, it draws nothing and refuses touches.
 */
public class IndexBarView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int defaultWidth;
	private ListViewWithNavigation.PinnedHeaderListView listView;
	private ArrayList items;
	/**
	 * Indices into items of the section rows; slot i of the bar shows the letter of the row at
	 * entry i.
	 */
	private ArrayList sectionPositions;

	public IndexBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		defaultWidth = (int) (28 * getResources().getDisplayMetrics().density);
		paint.setColor(0xFF2E7D32);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
	}

	public void setData(ListViewWithNavigation.PinnedHeaderListView listView, ArrayList items, ArrayList sectionPositions) {
		this.listView = listView;
		this.items = items;
		this.sectionPositions = sectionPositions;
		// The bar is not a child of the list, so the list must redraw to show the new letters.
		listView.invalidate();
	}

	private int sectionCount() {
		return sectionPositions == null ? 0 : sectionPositions.size();
	}

	private String letter(int section) {
		return ((Profile) items.get((Integer) sectionPositions.get(section))).getLetter();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width defaults to 28 dp; the height is whatever the spec gives, and the list passes its
		// own exact height.
		setMeasuredDimension(resolveSize(defaultWidth, widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = sectionCount();
		if (n == 0) {
			return;
		}
		// Each section gets an equal slot: 520 px of content and 26 sections give 20 px per
		// letter.
		float slot = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) n;
		float x = getWidth() / 2f;
		// Ascent is negative and descent positive, so subtracting their mean puts the text's
		// vertical middle at the slot's middle.
		float baseline = slot / 2 - (paint.ascent() + paint.descent()) / 2;
		for (int i = 0; i < n; i++) {
			canvas.drawText(letter(i), x, getPaddingTop() + slot * i + baseline, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int n = sectionCount();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		if (n == 0 || listView == null || height <= 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// Maps the touch to a slot: y 150, top padding 0, height 520 and 26 sections give
			// 150*26/520 = 7.5, truncated to 7. The clamp sends drags past either end to the first
			// or last section.
			int section = (int) ((ev.getY() - getPaddingTop()) * n / height);
			section = Math.max(0, Math.min(n - 1, section));
			listView.setSelection((Integer) sectionPositions.get(section));
			listView.showPreview(letter(section));
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			listView.hidePreview();
			break;
		}
		// Returning true on ACTION_DOWN is what makes the list route the rest of the gesture here.
		return true;
	}
}
