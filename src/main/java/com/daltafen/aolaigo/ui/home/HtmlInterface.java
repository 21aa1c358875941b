/*
 * Callbacks that the home h5 page calls in Java; each takes a params string and a cmd, and
 * loadPage also takes a key.
 */
package com.daltafen.aolaigo.ui.home;

/**
 * 首页h5的调用java的接口
 */

public interface HtmlInterface {
	public void loadPage(String params,String cmd,String key);
	public void openLoader(String params,String cmd);
	public void closeLoader(String params,String cmd);
	public void getNetworkType(String params,String cmd);
	public void getUserId(String params,String cmd);
	public void getUserIdNew(String params,String cmd);
}
