/*
 * Converts dp to whole pixels, with every alias funnelling into dip2px, and measures text width in
 * pixels with the default paint of a fresh TextView.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * dp与px换算工具类
 */
public class DensityUtils2 {

	/** dp转px，四舍五入 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the truncating cast rounds non-negative results to the nearest pixel:
		// 7dp at density 1.5 gives 10.5 + 0.5 = 11.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int dp2px(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	public static int dipToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}

	/** 文字在默认字号的TextView中的宽度(px) */
	public static int getTextWidth(Context context, String text) {
		// Styles set on other TextViews are not applied, and ceil rounds any fractional width up.
		return (int) Math.ceil(new TextView(context).getPaint().measureText(text));
	}
}
