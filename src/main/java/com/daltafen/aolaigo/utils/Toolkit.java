/*
 * Page helpers: one clears the WebView cache both through a temporary WebView and by deleting the
 * webviewCache folder under the app cache directory; the other forwards grid-height sizing to
 * ImageUrlUtils.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.webkit.WebView;
import android.widget.GridView;

import java.io.File;

/**
 * 旧版页面用小工具
 */
public class Toolkit {

	/** 清除WebView缓存（H5包更新后） */
	public static void clearWebViewCache(Context context) {
		// clearCache(true) also removes disk files; the WebView is created only to make this call.
		new WebView(context).clearCache(true);
		CommonUtils.deleteFileOrDirectory(new File(context.getCacheDir(), "webviewCache"));
	}

	public static void setGridViewHeightBasedOnChildren(GridView gridView, int numColumns, boolean showAll) {
		ImageUrlUtils.setGridViewHeight(gridView, numColumns, showAll);
	}
}
