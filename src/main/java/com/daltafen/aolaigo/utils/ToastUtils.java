/*
 * Shows short or long toasts from text or a string resource id through one shared Toast. Each show
 * call starts a short-lived thread that posts the work to the main looper, so callers may be on
 * any thread. On the main thread it cancels the current toast and updates it, or creates it on
 * first use, holding a lock while it does so.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 显示文本土丝
 */
public class ToastUtils {
	/**
	 * Bound to the main looper, so the posted work always runs on the UI thread.
	 */
	private static Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Created with the first caller's context; later calls reuse it and ignore their own context.
	 */
	private static Toast toast = null;
	// 单一对象。每次show方法内对这个的锁进行加锁
	private static Object toastLock = new Object();

	//0表示Toast。SHORT的时长,1表示Toast.LONG的时长
	public static void showShortToast(Context ctx, String str){
		showToastText(ctx, str, Toast.LENGTH_SHORT);
	}

	public static void showLongToast(Context ctx, String str){
		showToastText(ctx, str, Toast.LENGTH_LONG);
	}

	public static void showShortToastRes(Context ctx, int rsid){
		showToastRes(ctx, rsid, Toast.LENGTH_SHORT);
	}

	public static void showLongToastRes(Context ctx, int rsid){
		showToastRes(ctx, rsid, Toast.LENGTH_LONG);
	}

	/**
	 * Toast 显示文本资源id
	 */
	public static void showToastRes(final Context context, final int resId, final int duration){
		// Each call starts its own thread just to post, so the order of two quick calls depends on
		// which thread posts first.
		new Thread(new Runnable() {

			@Override
			public void run() {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (toastLock) {
							// The current toast is cancelled before it takes the new text and
							// duration, and is then shown again.
							if (toast != null) {
								toast.cancel();
								toast.setText(resId);
								toast.setDuration(duration);
							} else {
								toast = Toast.makeText(context, resId, duration);
							}
							toast.show();
						}
					}
				});

			}
		}).start();
	}

	/**
	 * Toast 显示文本内容
	 */
	public static void showToastText(final Context context, final String text, final int duration){
		new Thread(new Runnable() {

			@Override
			public void run() {
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						synchronized (toastLock) {
							if (toast != null) {
								toast.cancel();
								toast.setText(text);
								toast.setDuration(duration);
							} else {
								toast = Toast.makeText(context, text, duration);
							}
							toast.show();
						}
					}
				});

			}
		}).start();
	}

	/**
	 * 取消Toast显示
	 */
	public static void cancelToast(){
		// Runs on the caller's thread without taking toastLock.
		if (toast != null) {
			toast.cancel();
		}
	}
}
