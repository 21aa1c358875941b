/*
 * Lazily created singleton that requests icon URLs from the server, then downloads the images on a
 * new background thread. The request reply is handled on a main-looper Handler. Only if every
 * image loads does it replace iconList and broadcast ICON_ACTION, so listeners can then read
 * getIconList().
 */
package com.daltafen.aolaigo.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.utils.AppTools;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页接口提示：启动时取底部tab图标，下载完后通知MainActivity换上
 */
public class HomeTipsLoad {
	public static final String ICON_ACTION = "com.daltafen.aolaigo.icon_action";
	private static HomeTipsLoad instance;
	/**
	 * Starts empty; this class replaces it as a whole list after a full download.
	 */
	private List<Drawable> iconList = new ArrayList<Drawable>();

	public static synchronized HomeTipsLoad getInstance() {
		if (instance == null) {
			instance = new HomeTipsLoad();
		}
		return instance;
	}

	public List<Drawable> getIconList() {
		return iconList;
	}

	@SuppressLint("HandlerLeak")
	public void LoadIconURL(final Context context, String url) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("cmd", "7");
		params.put("opt", "2");
		// Bound to the main looper, so the response is handled on the main thread whichever thread
		// calls this.
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what != 1) {
					return;
				}
				IconData icons = (IconData) msg.obj;
				if ("0".equals(icons.error) && icons.data != null && !icons.data.isEmpty()) {
					downloadIcons(context.getApplicationContext(), icons.data);
				}
			}
		};
		new HttpRequest<IconData>().requestData(context, url, params, IconData.class, 1, false, handler);
	}

	/** 全部下载成功才替换，否则保留默认图标 */
	private void downloadIcons(final Context context, final List<String> urls) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<Drawable> icons = new ArrayList<Drawable>();
				try {
					for (String src : urls) {
						// Relative paths get the icon host prefix, so "a.png" becomes
						// AppTools.icon_img_url + "a.png"; anything containing http is used as is.
						String imgUrl = src.contains("http") ? src : AppTools.icon_img_url + src;
						InputStream in = new URL(imgUrl).openStream();
						try {
							Drawable icon = Drawable.createFromStream(in, null);
							// A stream that is not an image aborts the whole download and keeps
							// the previous icons; finally still closes the stream.
							if (icon == null) {
								return;
							}
							icons.add(icon);
						} finally {
							in.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// Reached only when every URL produced a Drawable, so icons holds one entry per
				// URL in the same order.
				iconList = icons;
				context.sendBroadcast(new Intent(ICON_ACTION));
			}
		}).start();
	}

	static class IconData {
		String error;
		List<String> data;
	}
}
