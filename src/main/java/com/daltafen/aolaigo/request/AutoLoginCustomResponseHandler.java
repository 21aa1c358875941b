/*
 * Builds a CustomResponseHandler with a null first argument and false, for background automatic
 * login.
 */
package com.daltafen.aolaigo.request;

/**
 * 后台自动登录用的回调, 不显示加载框
 */
public class AutoLoginCustomResponseHandler extends CustomResponseHandler {

	public AutoLoginCustomResponseHandler() {
		super(null, false);
	}
}
