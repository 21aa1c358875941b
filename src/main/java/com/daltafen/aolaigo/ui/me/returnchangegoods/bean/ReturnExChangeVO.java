/*
 * Read-only response with an error string and a list of ReturnExChangeBean entries under data.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import java.util.List;

public class ReturnExChangeVO {
	private String error;
	private List<ReturnExChangeBean> data;

	public String getError() {
		return error;
	}

	public List<ReturnExChangeBean> getData() {
		return data;
	}
}
