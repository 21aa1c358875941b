/*
 * Uses the same offset scheme for a plain ListView, but without null checks: computeScrollY needs
 * an adapter, and getComputedScrollY needs computeScrollY to have run and at least one child on
 * screen, or it throws.
 */
package com.daltafen.aolaigo.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class QuickReturnListView extends ListView{


	private int mHeight;

	private int mItemCount;

	private int [] mItemOffsetY;

	
	private boolean scrollIsComputed = false;

	
	public QuickReturnListView(Context context) {
		super(context);
	}

	public QuickReturnListView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	
	/**
	 * Each item is inflated fresh with no convert view, so the cost grows with adapter size; the
	 * summed heights become getListHeight.
	 */
	public void computeScrollY() {
		mHeight = 0;
		mItemCount = getAdapter().getCount();
		mItemOffsetY = new int[mItemCount];
		for (int i = 0; i < mItemCount; ++i) {
			View view = getAdapter().getView(i, null, this);
			view.measure(
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mItemOffsetY[i] = mHeight;
			mHeight += view.getMeasuredHeight();
		}

		scrollIsComputed = true;
	}

	
	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
		View view = null;

		pos = this.getFirstVisiblePosition();
		view = this.getChildAt(0);
		nItemY = view.getTop();
		// This is the recorded offset of the first visible row plus how far that row is scrolled
		// above the top edge.
		nScrollY = mItemOffsetY[pos] - nItemY;

		return nScrollY;
	}

	
	public int getListHeight() {
		return mHeight;
	}

	
	public boolean scrollYIsComputed() {
		return scrollIsComputed;
	}

}
