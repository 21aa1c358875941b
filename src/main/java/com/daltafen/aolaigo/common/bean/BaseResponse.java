/*
 * Serializable pair of error and msg strings with no getters; toString is the only place either
 * value is read.
 */
package com.daltafen.aolaigo.common.bean;

import java.io.Serializable;

/**
 * 应答的基类: error 为 "0" 表示成功, msg 为提示
 */
public class BaseResponse implements Serializable {

	private static final long serialVersionUID = 1L;
	private String error;
	private String msg;

	@Override
	public String toString() {
		return "BaseResponse{error='" + error + "', msg='" + msg + "'}";
	}
}
