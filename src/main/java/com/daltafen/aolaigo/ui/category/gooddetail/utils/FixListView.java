/*
 * Measures itself to its full content height so that the list can sit inside another scrolling
 * parent.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 按全部子项高度测量的ListView
 */
public class FixListView extends ListView {

	public FixListView(Context context) {
		super(context);
	}

	public FixListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FixListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by two because MeasureSpec keeps its mode in the top two bits,
		// and a larger value would spill into the mode; AT_MOST with this bound lets ListView add
		// up the height of all its rows.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);

	}

}
