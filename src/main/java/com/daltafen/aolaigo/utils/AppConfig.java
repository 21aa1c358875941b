/*
 * Lazily created singleton that reads the debuggable flag from the application info once and
 * derives environment strings from it, alongside three static fields that screens read and write
 * directly.
 */
package com.daltafen.aolaigo.utils;

import android.content.pm.ApplicationInfo;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.ui.me.order.bean.settlement.GoodListBean;

import java.util.List;

/**
 * 应用配置: 构建环境 (可调试的包为测试版) 与页面间共享的设置
 */
public class AppConfig {

	/** 首页定位提示只显示一次 */
	public static boolean shouldShowPrivacy = true;
	/** 最近提交订单的商品与金额 (下单成功页统计用) */
	public static List<GoodListBean> goodList;
	public static double money;

	private static AppConfig instance;
	private final boolean debug;

	private AppConfig(boolean debug) {
		this.debug = debug;
	}

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			int flags = BaseApplication.getAppContext().getApplicationInfo().flags;
			// FLAG_DEBUGGABLE is set when the installed package is debuggable; the result is
			// cached for the rest of the process.
			instance = new AppConfig((flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
		}
		return instance;
	}

	/** release 或 test */
	public String getEnv() {
		return debug ? "test" : "release";
	}

	/** 测试版允许 adb 广播调试 (ShellReciver) */
	public String getDebugMode() {
		// Returns an empty string in non-debuggable builds, so callers get no mode name there.
		return debug ? "enable_adb_debug" : "";
	}

	/** 没有网络时显示离线页 */
	public String getOfflineFlag() {
		// The same value whatever the build.
		return "true";
	}
}
