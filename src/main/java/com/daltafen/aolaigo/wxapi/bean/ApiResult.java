/*
 * Getter-only envelope that pairs a code and a message with a FuyouPayResponse payload; the class
 * never assigns these fields itself.
 */
package com.daltafen.aolaigo.wxapi.bean;

public class ApiResult {
	private String code;
	private FuyouPayResponse data;
	private String message;

	public String getCode() {
		return code;
	}

	public FuyouPayResponse getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}
}
