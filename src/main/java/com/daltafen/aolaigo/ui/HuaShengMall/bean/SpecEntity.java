/*
 * Pairs a ShowTitle with a ShowValue as two independent mutable strings, both null until their
 * setters run, with no other logic.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

public class SpecEntity {
	private String ShowTitle;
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
	
	
}
