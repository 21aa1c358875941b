/*
 * Holds a response made of an error string and a ReturnExchangeDetailData payload, read through
 * getters only.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

public class ReturnExchangeDetailVO {
	private String error;
	private ReturnExchangeDetailData data;

	public String getError() {
		return error;
	}

	public ReturnExchangeDetailData getData() {
		return data;
	}
}
