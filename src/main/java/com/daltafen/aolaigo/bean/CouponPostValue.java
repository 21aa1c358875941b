/*
 * Plain mutable holder for four string values, set either all at once through the four-argument
 * constructor or one at a time through the setters; nothing is checked or defaulted, so any value
 * not given stays null.
 */
package com.daltafen.aolaigo.bean;

public class CouponPostValue {
	private String ac;
	private String lt;
	private String uc;
	private String os;
	
	public CouponPostValue() {
		super();
	}
	public CouponPostValue(String ac, String lt, String uc,
			String os) {
		super();
		this.ac = ac;
		this.lt = lt;
		this.uc = uc;
		this.os = os;
	}
	public String getAc() {
		return ac;
	}
	public void setAc(String ac) {
		this.ac = ac;
	}
	public String getLt() {
		return lt;
	}
	public void setLt(String lt) {
		this.lt = lt;
	}
	public String getUc() {
		return uc;
	}
	public void setUc(String uc) {
		this.uc = uc;
	}
	public String getOs() {
		return os;
	}
	public void setOs(String os) {
		this.os = os;
	}
	
}
