package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 旧版首页用：H5包版本、解压、图片加载器
 */
public class ToolsManager {

	public static ImageLoader imageLoader(Context context) { return CommonUtils.getImageLoader(context); }

	public static DisplayImageOptions getOptions(Context context) { return CommonUtils.getDefaultImageOptions(context); }

	public static void setListViewHeightBasedOnChildren(ListView listView, boolean showAll) { CommonUtils.setListViewHeight(listView, showAll); }

	/** 清单 meta-data 的整数值，没有或非数字为0 */
	public static int getMetaInt(Context context, String key) {
		String value = CommonUtils.getMetaDataString(context, key);
		return TextUtils.isDigitsOnly(value) && value.length() > 0 ? Integer.parseInt(value) : 0;
	}

	public static void deleteRecursive(File file) { CommonUtils.deleteFileOrDirectory(file); }

	public static void unzip(InputStream in, String destDir) throws IOException { CommonUtils.unzip(in, destDir); }
}
