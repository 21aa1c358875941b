/*
 * Declares the operations an implementing class must provide. Every method returns void, so no
 * result comes back to the caller directly. All but searchBtnClicked end with a string named jsCtx
 * or callback.
 */
package com.daltafen.aolaigo.ui.home;

public interface WebBridge {
	void openBrowserWithUrl(String url, String jsCtx);
	void openLoader(String specstr, String jsCtx);
	void closeLoader(String specstr, String jsCtx);
	void showMoreFunction(String specstr, String jsCtx);
	void hiddenMoreFunction(String specstr,String jsCtx);
	void getIMEI(String o_id,String jsCtx);
	void getAppVersion(String specstr, String jsCtx);
	void getUserId(String specstr,String jsCtx);
	void getUserIdNoMatterLogin(String specstr,String jsCtx);
	void getNetworkType(String o_id,String jsCtx);
	void showQrScan(String specstr, String jsCtx);
	void getCityCode(String o_id,String jsCtx);
	void getCityInfo(String o_id,String jsCtx);
	void getPosition(String o_id,String jsCtx);
	void callFn(String classAndFn,String params,String jsCtx);
	void getAppVersionFor4400(String specstr,String jsCtx);
	void  loadPage(String Url,String params,String callback);
	/**
	 * Unlike the other methods, this one ends with a params string rather than a jsCtx or callback
	 * string.
	 */
	void  searchBtnClicked(String tag,String params);
	public void getUserIdNew(String uuid, String callback);
}
