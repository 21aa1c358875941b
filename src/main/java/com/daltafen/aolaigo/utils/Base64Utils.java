/*
 * Converts a bitmap to text by compressing it to JPEG in memory and Base64-encoding the bytes; a
 * null bitmap returns null.
 */
package com.daltafen.aolaigo.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 图片上传用：Bitmap转JPEG后Base64编码
 */
public class Base64Utils {

	public static String bitmapToBase64(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		// Base64.DEFAULT wraps lines at 76 characters and ends with a newline; NO_WRAP would give
		// a single line.
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}
}
