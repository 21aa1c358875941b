package com.daltafen.aolaigo.utils;

import android.content.Context;

public class DpUtil {

	public static int dip2px(Context context, int dpValue) {
		return DensityUtils2.dip2px(context, dpValue);
	}
}
