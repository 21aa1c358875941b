/*
 * Gson model for one entry of the goods detail "spec" list: a title/value pair read from the keys
 * ShowTitle and ShowValue, both kept as plain strings.
 */
package com.daltafen.aolaigo.ui.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsdetailSpec {
	
	/**
	 * A missing key leaves the field null.
	 */
	@SerializedName("ShowTitle")
	private String ShowTitle;
	
	@SerializedName("ShowValue")
	private String ShowValue;

	public String getShowTitle() {
		return ShowTitle;
	}

	public void setShowTitle(String showTitle) {
		ShowTitle = showTitle;
	}

	public String getShowValue() {
		return ShowValue;
	}

	public void setShowValue(String showValue) {
		ShowValue = showValue;
	}

	@Override
	public String toString() {
		return "GoodsdetailSpec [ShowTitle=" + ShowTitle + ", ShowValue="
				+ ShowValue + "]";
	}

}
