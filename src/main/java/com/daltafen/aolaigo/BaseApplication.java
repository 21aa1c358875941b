/*
 * Application subclass that exposes itself through static getters and sets up image loading, push
 * handling and analytics in onCreate. It also keeps app-wide state: the cart-count observers, two
 * cache-clear flags and the WeChat callback type. The static getters depend on instance, which is
 * set in attachBaseContext.
 */
package com.daltafen.aolaigo;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.daltafen.aolaigo.common.cart.CartNumListener;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.AnalyticsTracker;
import com.daltafen.aolaigo.helper.PushClickHandler;
import com.daltafen.aolaigo.helper.PushNotificationHandler;
import com.daltafen.aolaigo.utils.AppTools;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

public class BaseApplication extends Application {

	private static BaseApplication instance;
	/** 购物车数量的观察者 */
	private final List<CartNumListener> observerList = new ArrayList<CartNumListener>();
	/** H5 离线包更新后, 首页/分类页需要清缓存重载 */
	private boolean clear;
	private boolean clearCate;
	/** 微信回调的来源: wxpay 或 login */
	private String wxType;

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// 清单里的广播接收者在 onCreate 之前创建, 它们取 getAppContext
		instance = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		AppTools.init(this);
		Fresco.initialize(this);
		PushAgent pushAgent = PushAgent.getInstance(this);
		pushAgent.setNotificationClickHandler(new PushClickHandler(this));
		pushAgent.setMessageHandler(new PushNotificationHandler());
		// 自有统计: 第一个页面以 Activity 调 getInstance 时启动 (上报地址为清单的 appurl)
		AnalyticsFacade.enabled = true;
		AnalyticsTracker.initSdk(this);
	}

	public static Context getAppContext() {
		// Throws NullPointerException if called before attachBaseContext has run.
		return instance.getApplicationContext();
	}

	public static Resources getAppResources() {
		return instance.getResources();
	}

	public void addObserver(CartNumListener observer) {
		// Duplicates, judged by equals, are dropped, so each observer appears in the list once.
		if (!observerList.contains(observer)) {
			observerList.add(observer);
		}
	}

	public List<CartNumListener> getObserverList() {
		// Returns the live list, not a copy, so callers see and change this same list.
		return observerList;
	}

	public boolean isClear() {
		return clear;
	}

	public void setClear(boolean clear) {
		this.clear = clear;
	}

	public boolean isClearCate() {
		return clearCate;
	}

	public void setClearCate(boolean clearCate) {
		this.clearCate = clearCate;
	}

	public void setWXType(String wxType) {
		this.wxType = wxType;
	}
}
