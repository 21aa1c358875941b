/*
 * Holds one check flag; it is false unless set through the constructor or setIsCheck, and
 * subclasses inherit it.
 */
package com.daltafen.aolaigo.ui.search.bean;

public class BaseBean {
	private boolean IsCheck;
	
	public BaseBean(){}
	
	public BaseBean(boolean isCheck) {
		super();
		IsCheck = isCheck;
	}

	public boolean isCheck() {
		return IsCheck;
	}

	public void setIsCheck(boolean isCheck) {
		IsCheck = isCheck;
	}
	
	
}
