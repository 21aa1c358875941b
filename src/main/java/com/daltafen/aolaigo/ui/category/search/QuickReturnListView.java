/*
 * Uses the same scheme for a plain ListView: computeScrollY measures every adapter item to store
 * cumulative top offsets and the total height. getComputedScrollY turns the first visible row's
 * offset and its child's top into the list's absolute scroll. There are no guards, so an adapter
 * must be set before computeScrollY, and computeScrollY must have run and a child must exist
 * before getComputedScrollY.
 */
package com.daltafen.aolaigo.ui.category.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class QuickReturnListView  extends ListView{
	
	private boolean scrollIsComputed = false;
	private int mItemCount;
	private int[] mItemOffsetY;
	private int mHeight;

	public int getListHeight(){
		return mHeight;
	}

	public void computeScrollY() {
		mHeight = 0;
		mItemCount = getAdapter().getCount();
		mItemOffsetY = new int[mItemCount];
		for (int i = 0; i < mItemCount; ++i) {
			View view = getAdapter().getView(i, null, this);
			view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			mItemOffsetY[i] = mHeight;
			mHeight += view.getMeasuredHeight() ;
		}
		
		scrollIsComputed = true;
	}
	
	public boolean scrollYIsComputed(){
		return scrollIsComputed;
	}
	
	public int getComputedScrollY() {
		int pos, nScrollY, nItemY;
		View view = null;
		pos  = getFirstVisiblePosition();
		view = getChildAt(0);
		nItemY  = view.getTop();
		// Subtracting the child's top adds the part of the first row already scrolled off; a top
		// of -20 on a row at offset 300 gives 320.
		nScrollY = mItemOffsetY[pos] - nItemY;

		return nScrollY;
	}
	
	public QuickReturnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QuickReturnListView(Context context) {
		super(context);
	}
}
