/*
 * Converts dp to px in two ways: dp2px rounds to an int through DensityUtils2, while dip2px and
 * dpToPx return the unrounded float product of dp and screen density.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;

/**
 * dp与px换算
 */
public class DensityUtils {

	public static int dp2px(Context context, int dpValue) {
		return DensityUtils2.dip2px(context, dpValue);
	}

	public static float dip2px(Context context, float dpValue) {
		return dpValue * context.getResources().getDisplayMetrics().density;
	}

	public static float dpToPx(Context context, float dpValue) {
		return dip2px(context, dpValue);
	}
}
