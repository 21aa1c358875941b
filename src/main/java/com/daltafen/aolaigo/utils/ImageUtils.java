/*
 * Turns Base64 text or image files into Bitmaps and draws QR codes, using only static methods that
 * keep no state. Base64 input may start with a data-URI prefix. File decoding runs a bounds-only
 * pass first to choose a power-of-two sample size. QR content is encoded by ZXing's QRCodeWriter,
 * and the resulting matrix is copied into an ARGB pixel array.
 */
package com.daltafen.aolaigo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

/**
 * 图片工具类
 */
public class ImageUtils {

	/** Base64图片（可带 data:image/..;base64, 前缀）转Bitmap，失败返回null */
	public static Bitmap toBitmap(String base64) {
		if (base64 == null) {
			return null;
		}
		// Everything after the first "base64," marker is the payload, and 7 is the marker's
		// length, so "data:image/png;base64,AAAA" leaves "AAAA"; with no marker the whole string
		// is decoded.
		int comma = base64.indexOf("base64,");
		String data = comma >= 0 ? base64.substring(comma + 7) : base64;
		try {
			// Malformed Base64 throws IllegalArgumentException, which the catch below turns into
			// null.
			byte[] bytes = Base64.decode(data, Base64.DEFAULT);
			return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	/**
	 * Same result as toBitmap for every input.
	 */
	public static Bitmap stringToBitmap(String base64) {
		return toBitmap(base64);
	}

	/** 读取图片文件，按2的幂采样使宽高不超过 reqWidth x reqHeight */
	public static Bitmap decodeScaledBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Sampling doubles until both sides fit: for 4000x3000 and a limit of 1000x1000, it goes 1
		// → 2 → 4, where 4000/4 = 1000 and 3000/4 = 750.
		while (options.outWidth / sample > reqWidth || options.outHeight / sample > reqHeight) {
			sample *= 2;
		}
		// This must be reset, or the second pass would again return no bitmap.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 生成二维码图片（ZXing 编码，UTF-8），编码失败返回null */
	public static Bitmap createQrCode(String content, int width, int height) {
		java.util.Map<com.google.zxing.EncodeHintType, Object> hints = new java.util.HashMap<com.google.zxing.EncodeHintType, Object>();
		hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
		com.google.zxing.common.BitMatrix m;
		try {
			m = new com.google.zxing.qrcode.QRCodeWriter().encode(content, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hints);
		} catch (com.google.zxing.WriterException e) {
			return null;
		}
		// Row-major layout, index y*width+x: set matrix bits become black and clear bits become
		// white.
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				pixels[y * width + x] = m.get(x, y) ? Color.BLACK : Color.WHITE;
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
