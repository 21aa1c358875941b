/*
 * Forwards to Base64Utils.bitmapToBase64, so a null bitmap gives null.
 */
package com.daltafen.aolaigo.utils;

import android.graphics.Bitmap;

public class Base64Encoder {

	public static String encode(Bitmap bitmap) {
		return Base64Utils.bitmapToBase64(bitmap);
	}
}
