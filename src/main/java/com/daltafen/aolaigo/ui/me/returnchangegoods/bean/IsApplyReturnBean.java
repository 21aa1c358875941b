/*
 * Read-only result holding just error and msg Strings.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

public class IsApplyReturnBean {
	private String error;
	private String msg;

	public String getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}
}
