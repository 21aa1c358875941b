/*
 * Makes the status bar transparent with content drawn beneath it, and optionally switches to dark
 * status-bar icons.
 */
package com.daltafen.aolaigo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具类
 */
public class StatusBarUtils {

	/**
	 * 内容延伸到状态栏下、状态栏透明；darkText 为 true 时状态栏文字用深色（6.0及以上）
	 */
	public static void setTranslucent(Activity activity, boolean darkText) {
		// On versions before Lollipop nothing changes.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		Window window = activity.getWindow();
		// The translucent flag is cleared so that the transparent color set by setStatusBarColor
		// takes effect.
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(Color.TRANSPARENT);
		// LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
		// insets steady.
		int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		// The dark-text flag exists only from Marshmallow (6.0) on, so darkText has no effect on
		// older versions.
		if (darkText && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
		}
		window.getDecorView().setSystemUiVisibility(flags);
	}
}
