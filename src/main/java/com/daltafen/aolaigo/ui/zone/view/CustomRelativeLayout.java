/*
 * RelativeLayout that always measures as a square whose side comes from the display width,
 * whatever size its parent offers.
 */
package com.daltafen.aolaigo.ui.zone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.utils.ImageUrlUtils;

/**
 *
 * @description: 自定义RelativeLayout使长度等于宽度
 */
public class CustomRelativeLayout extends RelativeLayout {
	private int columnCount=0;
	public CustomRelativeLayout(Context context) {
		super(context);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// This value is replaced by super.onMeasure below, which measures with the square specs.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),getDefaultSize(0, heightMeasureSpec));
		Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
	            .getDefaultDisplay();
		// a third of the screen width minus 36dp, used for both sides
		int w=(display.getWidth()-ImageUrlUtils.dp2px(getContext(), 36f))/3;
		// For a 1080 px display where 36dp is 108 px, w is (1080 - 108) / 3 = 324. Both specs
		// become EXACTLY w, so children are laid out in a w by w box.
		heightMeasureSpec=MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		widthMeasureSpec=MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
