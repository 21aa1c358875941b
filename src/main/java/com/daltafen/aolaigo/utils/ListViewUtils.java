/*
 * Delegates layout, image-loading, manifest and input-validation helpers to CommonUtils without
 * adding logic of its own. The two getDisplayOptions overloads choose different option sets: the
 * Context version gives the product-image options and the no-argument version gives the avatar
 * options.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 旧版页面用：列表高度、图片加载、格式校验、清单配置
 */
public class ListViewUtils {

	public static void setListViewHeight(ListView listView, boolean showAll) { CommonUtils.setListViewHeight(listView, showAll); }

	public static ImageLoader getImageLoader(Context context) { return CommonUtils.getImageLoader(context); }

	/** 商品图 */
	public static DisplayImageOptions getDisplayOptions(Context context) { return CommonUtils.getDefaultImageOptions(context); }

	/** 头像 */
	public static DisplayImageOptions getDisplayOptions() { return CommonUtils.getProfileImageOptions(); }

	/**
	 * Reads a manifest meta-data entry as a string through CommonUtils.
	 */
	public static String getMetaData(Context context, String key) { return CommonUtils.getMetaDataString(context, key); }

	public static boolean isEmail(String email) { return CommonUtils.isEmail(email); }
	/**
	 * isMobile and isMobileNumber both call the same phone-number check, so they always agree.
	 */
	public static boolean isMobile(String phone) { return CommonUtils.isPhoneNumber(phone); }
	public static boolean isMobileNumber(String phone) { return CommonUtils.isPhoneNumber(phone); }
	public static boolean isValidPassword(String password) { return CommonUtils.isValidPassword(password); }
}
