// Contact list with a pinned section header, an index bar on its right edge and a centred letter preview.
package com.mivara.jieshouji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

public class ListViewWithNavigation {

	/**
	 * configureHeaderView does nothing unless the list's adapter implements this.
	 */
	public interface PinnedHeaderAdapter {
		// 0: no header, 1: header shown, 2: header pushed up by the next section
		int getPinnedHeaderState(int position);

		/**
		 * Fills header for the section of position; the list measures and places it afterwards.
		 */
		void configurePinnedHeader(View header, int position);
	}

	public static class PinnedHeaderListView extends ListView {
		/**
		 * Header, index bar and preview are not children of the list: this class measures, lays
		 * out and draws them itself.
		 */
		private View header;
		private boolean headerVisible;
		private IndexBarView indexBar;
		/**
		 * True when the index bar accepted the ACTION_DOWN of the current gesture.
		 */
		private boolean barTouch;
		private View preview;
		private boolean previewVisible;

		public PinnedHeaderListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public void setSectionHeaderView(View header) {
			this.header = header;
			requestLayout();
		}

		public void setIndexBarView(IndexBarView indexBar) {
			this.indexBar = indexBar;
			requestLayout();
		}

		public void setPreviewView(View preview) {
			this.preview = preview;
			requestLayout();
		}

		void showPreview(String letter) {
			// Called by IndexBarView while a letter is touched; the preview view must be a
			// TextView.
			if (preview == null) {
				return;
			}
			((TextView) preview).setText(letter);
			previewVisible = true;
			// Laid out again because the new letter can change the preview's size.
			layoutPreview();
			invalidate();
		}

		void hidePreview() {
			previewVisible = false;
			invalidate();
		}

		// Measures a view that is not a child, against the list's own size and the view's layout params.
		private void measureFloating(View v, boolean fullHeight) {
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
			int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
			// Missing layout params count as wrap content; fullHeight forces the list's exact
			// height, as the index bar needs.
			v.measure(getChildMeasureSpec(w, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.width),
					fullHeight ? h : getChildMeasureSpec(h, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
		}

		private void layoutPreview() {
			measureFloating(preview, false);
			// Centred: a 400 px list and an 80 px preview give left 160.
			int left = (getWidth() - preview.getMeasuredWidth()) / 2;
			int top = (getHeight() - preview.getMeasuredHeight()) / 2;
			preview.layout(left, top, left + preview.getMeasuredWidth(), top + preview.getMeasuredHeight());
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// Runs first so that getMeasuredWidth and getMeasuredHeight hold the list's size
			// before the floating views are measured against it.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			if (header != null) {
				measureFloating(header, false);
			}
			if (indexBar != null) {
				measureFloating(indexBar, true);
			}
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			if (header != null) {
				header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
				// Re-pinned on each layout so the header matches the first visible row.
				configureHeaderView(getFirstVisiblePosition());
			}
			if (indexBar != null) {
				// Placed at the right edge at full height, so the bar's top is 0, which
				// dispatchTouchEvent relies on.
				indexBar.layout(getWidth() - indexBar.getMeasuredWidth(), 0, getWidth(), getHeight());
			}
			if (preview != null) {
				layoutPreview();
			}
		}

		public void configureHeaderView(int position) {
			if (header == null || !(getAdapter() instanceof PinnedHeaderAdapter)) {
				return;
			}
			PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
			int state = adapter.getPinnedHeaderState(position);
			headerVisible = state != 0;
			if (!headerVisible) {
				return;
			}
			adapter.configurePinnedHeader(header, position);
			// The new text may change the header's size, so measure it again.
			measureFloating(header, false);
			int height = header.getMeasuredHeight();
			int top = 0;
			View first = getChildAt(0);
			// Push-up: with a 40 px header and a first row ending at 25 px, top is -15, and the
			// header slides out as the next section arrives.
			if (state == 2 && first != null && first.getBottom() < height) {
				top = first.getBottom() - height;
			}
			header.layout(0, top, header.getMeasuredWidth(), top + height);
		}

		private void drawFloating(Canvas canvas, View v) {
			canvas.save();
			// Floating views are drawn on the list's canvas, so the canvas is moved to each view's
			// position and restored afterwards.
			canvas.translate(v.getLeft(), v.getTop());
			v.draw(canvas);
			canvas.restore();
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			// Drawn after the rows, so the header, bar and preview appear over them, with the
			// preview on top.
			if (header != null && headerVisible) {
				drawFloating(canvas, header);
			}
			if (indexBar != null) {
				drawFloating(canvas, indexBar);
			}
			if (preview != null && previewVisible) {
				drawFloating(canvas, preview);
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			// A gesture that starts on the index bar goes wholly to the bar (its top is 0, so y needs no offset).
			if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
				// The bar takes the gesture only if it has been laid out, the touch is at or to
				// the right of its left edge, and its onTouchEvent accepts the event.
				barTouch = indexBar != null && indexBar.getWidth() > 0 && ev.getX() >= indexBar.getLeft()
						&& indexBar.onTouchEvent(ev);
				return barTouch || super.dispatchTouchEvent(ev);
			}
			if (barTouch) {
				return indexBar.onTouchEvent(ev);
			}
			return super.dispatchTouchEvent(ev);
		}
	}
}
