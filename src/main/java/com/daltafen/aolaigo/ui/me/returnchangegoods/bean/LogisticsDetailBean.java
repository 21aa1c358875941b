/*
 * Holds only an error String; no other response content is kept.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

public class LogisticsDetailBean {
	private String error;

	public String getError() {
		return error;
	}
}
