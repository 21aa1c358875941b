/*
 * Precomputes the top offset of every adapter item by measuring each one unconstrained, so the
 * absolute vertical scroll can be derived from the first visible position and its child's top.
 * Call computeScrollY after setting the adapter and whenever its data changes. getComputedScrollY
 * returns 0 while no child exists or no offsets are stored.
 */
package com.daltafen.aolaigo.ui.category.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

public class QuickReturnGridView extends GridViewWithHeaderAndFooter {

	private boolean scrollIsComputed = false;
	private int mItemCount;
	private int[] mItemOffsetY;
	private int mHeight;

	public int getListHeight() {
		return mHeight;
	}

	public void computeScrollY() {
		mHeight = 0;
		if (getAdapter() != null) {
			mItemCount = getAdapter().getCount();
			mItemOffsetY = new int[mItemCount];
			for (int i = 0; i < mItemCount; ++i) {
				View view = getAdapter().getView(i, null, this);
				view.measure(
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				// Offsets are running sums of item heights: heights 100 and 150 give offsets 0 and
				// 100 and a total of 250.
				mItemOffsetY[i] = mHeight;
				mHeight += view.getMeasuredHeight();
			}
		}

		scrollIsComputed = true;
	}

	public boolean scrollYIsComputed() {
		return scrollIsComputed;
	}

	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
		View view = null;
		int k = 0;
		pos = getFirstVisiblePosition();
		view = getChildAt(0);
		if (view == null) {
			return 0;
		}
		nItemY = view.getTop();
		if (mItemOffsetY != null && mItemOffsetY.length > 0)  {
			// E.g. first visible position 1 with its child's top at -30 gives 100 - (-30) = 130.
			k = mItemOffsetY[pos] - nItemY;
		}
		nScrollY = k;
		return nScrollY;
	}

	public QuickReturnGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuickReturnGridView(Context context) {
		super(context);
	}
}
