/*
 * Gates every analytics call behind the static enabled flag and forwards it unchanged to the
 * static methods of AppAnalyticsManager, so callers can record app start and close, page entry and
 * exit, cart, order and error events without checking the flag themselves. Building the single
 * instance through getInstance also obtains the shared AppAnalyticsManager and installs this
 * object as the process-wide default uncaught-exception handler, which logs the stack trace and
 * ends the process. enabled must be true before the first getInstance call, or no instance is made
 * and no handler is installed.
 */
package com.daltafen.aolaigo.event.count;

import android.content.Context;
import android.util.Log;

import com.daltafen.aolaigo.utils.Logger;

public class AnalyticsFacade implements Thread.UncaughtExceptionHandler {

	/**
	 * Lazily created singleton; it stays null for as long as getInstance is only called while
	 * enabled is false.
	 */
	private static AnalyticsFacade instance;
	/**
	 * Set only when enabled was true at construction; the facade's own forwarding methods never
	 * read it, since they call static methods.
	 */
	private AppAnalyticsManager analytics;
	/**
	 * Read on every call, so flipping it to false later silences the forwarders but does not
	 * remove an exception handler that is already installed.
	 */
	public static boolean enabled = false;

	private AnalyticsFacade(Context context) {
		if (enabled) {
			analytics = AppAnalyticsManager.getInstance2(context);
			// Replaces any earlier default handler, so a crash on any thread without its own
			// handler reaches uncaughtException below.
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/**
	 * Returns null whenever enabled is false; once an instance exists, later calls ignore their
	 * context and return the first one.
	 */
	public static AnalyticsFacade getInstance(Context context) {
		if (enabled && instance == null) {
			instance = new AnalyticsFacade(context);
		}
		return instance;
	}

	/**
	 * Clearing the static field lets the next getInstance build a new facade, which installs
	 * itself as the handler again, while the AppAnalyticsManager singleton it wraps stays the
	 * same.
	 */
	public void reset() {
		if (instance != null) {
			instance = null;
		}
	}

	public static void setLinkUrl(String url) {
		if (enabled)
			AppAnalyticsManager.setlinkurl(url);
	}

	/**
	 * Like every static forwarder here, this is a no-op while enabled is false.
	 */
	public static void startApp() {
		if (enabled)
			AppAnalyticsManager.startAppParameter();
	}

	public static void entryPage(String current, String from) {
		if (enabled)
			AppAnalyticsManager.entryPageParameter(current, from);
	}

	public static void exitPage(String current, String to) {
		if (enabled)
			AppAnalyticsManager.exitPageParameter(current, to);
	}

	public static void closeApp() {
		if (enabled)
			AppAnalyticsManager.closeAppParameter();
	}

	public static void eventAnalysis(String type, String value) {
		if (enabled)
			AppAnalyticsManager.eventAnalysisParameter(type, value);
	}

	public static void persistEntry(String current, String from) {
		if (enabled)
			AppAnalyticsManager.persistEntryParameter(current, from);
	}

	public static void persistExit(String current, String from) {
		if (enabled)
			AppAnalyticsManager.persistExitParameter(current, from);
	}

	public static void loginAccount(String username) {
		if (enabled)
			AppAnalyticsManager.loginAccount(username);
	}

	public static void appViewGoods(String proId, String proName,
			String classOne, String classTwo, String classThree,
			String proOffer, String stock, String sales, String brand) {
		if (enabled)
			AppAnalyticsManager.appViewgoods(proId, proName, classOne,
					classTwo, classThree, proOffer, stock, sales, brand);
	}

	public static void appAddCartItem(String proId, String qty, String imei,
			String clientId) {
		if (enabled)
			AppAnalyticsManager.appAddcartitem(proId, qty, imei, clientId);
	}

	public static void appCheckoutCart() {
		if (enabled)
			AppAnalyticsManager.appCheckoutcart();
	}

	public static void appAddOrder(String orderId, String orderStatus,
			String orderService, String payMethod, String orderOffer,
			String orderDelivery, String amount) {
		if (enabled)
			AppAnalyticsManager.appAddorder(orderId, orderStatus, orderService,
					payMethod, orderOffer, orderDelivery, amount);
	}

	public static void appAddOrderItem(String orderId, String osIId,
			String proId, String proQty, String proAmount) {
		if (enabled)
			AppAnalyticsManager.appAddorderitem(orderId, osIId, proId, proQty,
					proAmount);
	}

	public static void appAddOrderPay(String orderId, String orderAmount) {
		if (enabled)
			AppAnalyticsManager.appAddorderpay(orderId, orderAmount);
	}

	public static void appAddOrderComplete(String orderId) {
		if (enabled)
			AppAnalyticsManager.appAddordercomplate(orderId);
	}

	public static void appDelCartItem(String proId) {
		if (enabled)
			AppAnalyticsManager.appDelcartitem(proId);
	}

	public static void appEmptyCart() {
		if (enabled)
			AppAnalyticsManager.appEmptycart();
	}

	public static void appDelOrderItem(String orderId, String proId) {
		if (enabled)
			AppAnalyticsManager.appDelorderitem(orderId, proId);
	}

	public static void appDelOrderPay(String orderId) {
		if (enabled)
			AppAnalyticsManager.appDelorderpay(orderId);
	}

	public static void appReportError(String title) {
		if (enabled)
			AppAnalyticsManager.appReportError(title);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The trace is logged first because the process is killed on the next line and nothing
		// after it runs.
		Logger.getInstance().warn("Error : " + Log.getStackTraceString(ex));
		// Killing the process here means the platform's normal crash handling is skipped;
		// System.exit(0) follows as a second way to stop.
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

}
