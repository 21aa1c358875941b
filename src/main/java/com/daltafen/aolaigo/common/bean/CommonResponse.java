package com.daltafen.aolaigo.common.bean;

/**
 * 通用应答: error 为 0 表示成功, msg 为提示
 */
public class CommonResponse {

	private int error;
	private String msg;

	public int getError() {
		return error;
	}

	public String getMsg() {
		return msg;
	}
}
