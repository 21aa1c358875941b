/*
 * Four request strings fixed by the constructor; with no getters, the fields can be read only
 * through reflection, such as by a JSON serializer.
 */
package com.daltafen.aolaigo.bean;

/**
 * 当前已购数量 post 值
 */
public class CurrentBuyCountPostValue {
	private String opt;
	private String cmd;
	private String uid;
	private String sku_code;

	public CurrentBuyCountPostValue(String opt, String cmd, String uid, String sku_code) {
		this.opt = opt;
		this.cmd = cmd;
		this.uid = uid;
		this.sku_code = sku_code;
	}
}
