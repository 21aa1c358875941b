/*
 * Forces its height to equal the width it is given, which makes a square frame.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AspectRatioFrameLayout extends FrameLayout {

	public AspectRatioFrameLayout(Context context) {
		super(context);
	}

	public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AspectRatioFrameLayout(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		// Only the width size is read, so for example a 720 px width yields an exact 720 px
		// height; the factor 1 fixes the ratio at 1:1.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(w * 1, MeasureSpec.EXACTLY));
	}
}
