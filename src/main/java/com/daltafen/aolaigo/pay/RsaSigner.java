/*
 * Decodes a Base64 PKCS#8 private key into an RSA key, signs the UTF-8 bytes of the content and
 * returns the signature as Base64.
 */
package com.daltafen.aolaigo.pay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名：用 PKCS8(Base64) 私钥做 SHA1withRSA，返回 Base64 签名；私钥不可用时返回 null。
 */
public class RsaSigner {

	public static String sign(String content, String privateKey) {
		try {
			PrivateKey key = KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the encoded signature on a single line with no line breaks.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a malformed key or null content, is printed and turned into
			// null, so callers must check for null.
			return null;
		}
	}
}
