/*
 * Computes the MD5 of a string's UTF-8 bytes as 32 lowercase hex characters; checksum and sign
 * return the same value as digest.
 */
package com.daltafen.aolaigo.utils;

import java.security.MessageDigest;

/**
 * 请求校验码：MD5，32位小写十六进制
 */
public class ChecksumUtils {

	public static String digest(String text) {
		try {
			// String.valueOf turns null into "null", so a null input hashes that word instead of
			// throwing.
			byte[] bytes = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				// Each byte gives two digits, high nibble first; masking with 0xF removes sign
				// extension, so the byte -85 (0xAB) becomes "ab".
				sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
			}
			return sb.toString();
		} catch (Exception e) {
			// The checked exceptions for a missing algorithm or charset are rethrown unchecked.
			throw new IllegalStateException(e);
		}
	}

	public static String checksum(String text) {
		return digest(text);
	}

	public static String sign(String text) {
		return digest(text);
	}
}
