/*
 * Forwards to ImageUtils.decodeScaledBitmap with the same path and bounds.
 */
package com.daltafen.aolaigo.utils;

import android.graphics.Bitmap;

public class BitmapCompressor {

	/** 按不超过 maxWidth x maxHeight 采样读取图片文件 */
	public static Bitmap compress(String path, int maxWidth, int maxHeight) {
		return ImageUtils.decodeScaledBitmap(path, maxWidth, maxHeight);
	}
}
