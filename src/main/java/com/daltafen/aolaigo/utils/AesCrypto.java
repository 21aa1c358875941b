/*
 * Converts text to and from an uppercase hex string using AES in ECB mode with PKCS5 padding over
 * UTF-8 bytes. The encrypt path turns cipher output into hex through toHex, and the decrypt path
 * turns hex back into bytes through fromHex before running the cipher, so both sides must use the
 * same algorithm, mode and padding. Any exception inside encrypt or decrypt is caught and an empty
 * string is returned instead.
 */
package com.daltafen.aolaigo.utils;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {
	 
	public static String encrypt(String content) throws Exception {
		 return encrypt(content,"");
	 }
	 
	 public static String encrypt(String content, String key) throws Exception {

		String crypText="";
		try {
			byte[] keyBytes = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// 加密
			cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
			byte[] byteCiphertext = cipher.doFinal(content.getBytes("utf-8"));
			// Uppercasing does not affect decryption, because fromHex lowercases its input before
			// parsing.
			crypText =toHex(byteCiphertext).toUpperCase();
		} catch (Exception e) {
		}
		return crypText;
	 }

	private static String toHex(byte[] buf) {  
		    StringBuffer result = new StringBuffer(2 * buf.length);  
		    for (int i = 0; i < buf.length; i++) {  
		        // Masking with 0xFF turns a negative byte such as -1 into 255, so toHexString
		        // gives "ff" rather than a sign-extended "ffffffff".
		        int h=buf[i] & 0xFF;
		        String s=Integer.toHexString(h);
		        // Values below 16 give a single digit (10 gives "a"), so a leading zero keeps
		        // every byte at exactly two characters.
		        if(s.length()==1){
		        	result.append('0');
		        }
		        result.append(s);  
		    }  
		    return result.toString();  

	}   
	 // 加/解密 算法/模式/填充 必须一致
	 public static String decrypt(String ciphertext) throws Exception {
		 return decrypt(ciphertext,"");
	 }

	 public static String decrypt(String ciphertext, String key) throws Exception {
		
		String content="";
		try {
			
			byte[] keyBytes = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
					0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

			SecretKeySpec secretKeySpec = new SecretKeySpec(keyBytes, "AES");
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			//解密
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			// An empty ciphertext makes fromHex throw; the catch below then leaves content empty,
			// so decrypt returns "".
			byte[] encrypted=fromHex(ciphertext);
			byte[] byteContent = cipher.doFinal(encrypted);
			content=new String(byteContent,"utf-8");
		} catch (Exception e) {
			
		}
		return content;
	 }
	 
	 /**
		 * 将byte数组按radix指定的进制转换为字符串
		 * @param src
		 * @param radix
		 * @return
		 */
	public static String toRadixString(byte[] src, int radix) {
		// Signum 1 reads the bytes as a non-negative magnitude; leading zero bytes are dropped
		// from the output, so its width varies.
		BigInteger bint = new BigInteger(1, src);
		return bint.toString(radix);
	}
	/**
	 * 将指定的十六进制hexString转换为二进制的byte数组。
	 *
	 * @param hexString
	 *            十六进制字符串
	 * @return 二进制byte数组
	 */
	 public static byte[] fromHex(String hexString) {
		if (hexString.isEmpty())
			throw new IllegalArgumentException(
					"this hexString must not be empty");

		hexString = hexString.toLowerCase();
		// An odd-length input drops its final character: "abc" yields one byte built from "ab".
		final byte[] byteArray = new byte[hexString.length() / 2];
		int k = 0;
		for (int i = 0; i < byteArray.length; i++) {// 因为是16进制，最多只会占用4位，转换成字节需要两个16进制的字符，高位在先
			byte high = (byte) (Character.digit(hexString.charAt(k), 16) & 0xff);
			byte low = (byte) (Character.digit(hexString.charAt(k + 1), 16) & 0xff);
			// For "3f", high is 3 and low is 15, giving 0x30 | 0x0F = 0x3F.
			byteArray[i] = (byte) (high << 4 | low);
			k += 2;
		}
		return byteArray;
	}
}
