/*
 * Its fields have no getters, so their values leave the object only through reflection, such as
 * serialization.
 */
package com.daltafen.aolaigo.wxapi.bean;

/** 微信预支付请求参数. */
public class PrepayRequest {
	private String order_code;
	private String uid;
	private String user_name;

	/**
	 * Keeps the three strings as given, nulls included.
	 */
	public PrepayRequest(String order_code, String uid, String user_name) {
		this.order_code = order_code;
		this.uid = uid;
		this.user_name = user_name;
	}
}
