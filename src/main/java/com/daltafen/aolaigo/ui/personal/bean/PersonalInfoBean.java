package com.daltafen.aolaigo.ui.personal.bean;

import com.a.a.a.b_2;

/**
 * Holder for data, error and msg. Each field stays null until its setter runs.
 */
public class PersonalInfoBean {

	@b_2(a = "data")
	private Personal data;

	@b_2(a = "error")
	private String error;

	@b_2(a = "msg")
	private String msg;

	public Personal getData() {
		return data;
	}

	public String getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}

	public void setData(Personal data) {
		this.data = data;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
