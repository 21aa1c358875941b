/*
 * Thin entry points for product-name labels that delegate to ImageUrlUtils. showTag goes through
 * setBadgeImage, which passes no overseas flag, so overseas-purchase goods always get the outbound
 * badge there.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 商品名标签（海外购、自营、专柜角标）
 */
public class GoodsTagHelper {

	public static String toHtml(String text) { return ImageUrlUtils.prepareHtml(text); }

	public static String getTagType(String isHwg, String source, String tag, String name) {
		return ImageUrlUtils.buildProductTitle(isHwg, source, tag, name);
	}

	public static void showTag(Context context, String isHwg, String source, String html, TextView textView) {
		ImageUrlUtils.setBadgeImage(context, isHwg, source, html, textView);
	}
}
