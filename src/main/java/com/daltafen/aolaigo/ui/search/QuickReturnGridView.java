/*
 * Keeps a precomputed vertical scroll offset for a grid with header and footer support.
 * computeScrollY measures every adapter item with no size limits and records the running top
 * offset of each item. getComputedScrollY then subtracts the first visible child's top from that
 * child's recorded offset. computeScrollY must run after the adapter is set, and again when its
 * data changes.
 */
package com.daltafen.aolaigo.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daltafen.aolaigo.view.GridViewWithHeaderAndFooter;

public class QuickReturnGridView extends GridViewWithHeaderAndFooter{


	private int mHeight;

	private int mItemCount;

	private int [] mItemOffsetY;

	
	private boolean scrollIsComputed = false;

	
	public QuickReturnGridView(Context context) {
		super(context);
	}

	
	public QuickReturnGridView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	
	public void computeScrollY() {
		mHeight = 0;
		// With no adapter the height stays 0, the old offsets remain, and the view is still marked
		// as computed.
		if(getAdapter()!=null){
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
		}
		scrollIsComputed = true;
	}

	
	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
		View view = null;
		pos = this.getFirstVisiblePosition();
		view = this.getChildAt(0);
		if(view!=null && mItemOffsetY!=null){
			nItemY = view.getTop();
			nScrollY = 0;
			if(mItemOffsetY.length>0){
			   // For example, heights 100, 120 and 80 give offsets 0, 100 and 220; first visible
			   // position 1 with top -30 yields 100 - (-30) = 130.
			   nScrollY = mItemOffsetY[pos] - nItemY;
			}

			return nScrollY;
		}else{
			return 0;
		}

	}

	
	public int getListHeight() {
		return mHeight;
	}

	
	public boolean scrollYIsComputed() {
		return scrollIsComputed;
	}

}
