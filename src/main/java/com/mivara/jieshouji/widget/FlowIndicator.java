// Row of page dots for the guide pager; the dot of the selected page is drawn in another colour.
package com.mivara.jieshouji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FlowIndicator extends View {
	static final int SELECTED_COLOR = 0xFF2E7D32;
	static final int NORMAL_COLOR = 0xFFBDBDBD;
	int count;
	int selection;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private final float gap;

	public FlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		// Dot radius is 4 dp and the gap is 10 dp, converted to pixels once from screen density.
		radius = 4 * density;
		gap = 10 * density;
	}

	public void setCount(int count) {
		this.count = count;
		// A new count changes the row's width, so the view is measured again; a new selection only
		// redraws.
		requestLayout();
		invalidate();
	}

	public void setSelection(int selection) {
		this.selection = selection;
		invalidate();
	}

	private float rowWidth() {
		// Seven dots at density 1 need 7*8 + 6*10 = 116 px; zero dots need none.
		return count <= 0 ? 0 : count * 2 * radius + (count - 1) * gap;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = (int) Math.ceil(rowWidth()) + getPaddingLeft() + getPaddingRight();
		// Height is twice the dot diameter plus padding.
		int height = (int) Math.ceil(4 * radius) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
		int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		// Starts at the first dot's centre with the row centred: 200 px of content, a 116 px row
		// and radius 4 give x = 46 plus left padding.
		float x = getPaddingLeft() + (contentWidth - rowWidth()) / 2 + radius;
		float y = getPaddingTop() + contentHeight / 2f;
		for (int i = 0; i < count; i++) {
			// A selection outside 0 to count-1 leaves every dot unhighlighted.
			paint.setColor(i == selection ? SELECTED_COLOR : NORMAL_COLOR);
			canvas.drawCircle(x, y, radius, paint);
			x += 2 * radius + gap;
		}
	}
}
