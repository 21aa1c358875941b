/*
 * Gson response wrapper: the data key maps to a Personal object, and error and msg are kept as
 * plain strings beside it.
 */
package com.daltafen.aolaigo.ui.personal.bean;

import com.google.gson.annotations.SerializedName;

public class PersonalInfoBean {

	@SerializedName("data")
	private Personal data;

	@SerializedName("error")
	private String error;

	@SerializedName("msg")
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
