/*
 * Read-only goods record of name, img, attrs and skuid, plus num, is_hwg, tag and source as
 * Strings and is_overseas as an int.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

public class ReturnExChangeGood {
	private String name;
	private String img;
	private String attrs;
	/**
	 * num is a String here, unlike the int goods_amount in BaseContentOrderBean, so it needs
	 * Integer.parseInt before any arithmetic.
	 */
	private String num;
	private String is_hwg;
	private String tag;
	private String source;
	private String skuid;
	private int is_overseas;

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getAttrs() {
		return attrs;
	}

	public String getNum() {
		return num;
	}

	public String getIs_hwg() {
		return is_hwg;
	}

	public String getTag() {
		return tag;
	}

	public String getSource() {
		return source;
	}

	public String getSkuid() {
		return skuid;
	}

	public int getIs_overseas() {
		return is_overseas;
	}
}
