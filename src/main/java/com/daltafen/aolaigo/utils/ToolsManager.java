/*
 * Reads integer manifest meta-data and forwards file deletion and zip extraction to CommonUtils.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 旧版首页用：H5包版本、解压
 */
public class ToolsManager {

	/** 清单 meta-data 的整数值，没有或非数字为0 */
	public static int getMetaInt(Context context, String key) {
		String value = CommonUtils.getMetaDataString(context, key);
		// The length check is needed because isDigitsOnly accepts an empty string: "12" gives 12,
		// while "v2" and "" give 0.
		return TextUtils.isDigitsOnly(value) && value.length() > 0 ? Integer.parseInt(value) : 0;
	}

	public static void deleteRecursive(File file) { CommonUtils.deleteFileOrDirectory(file); }

	public static void unzip(InputStream in, String destDir) throws IOException { CommonUtils.unzip(in, destDir); }
}
