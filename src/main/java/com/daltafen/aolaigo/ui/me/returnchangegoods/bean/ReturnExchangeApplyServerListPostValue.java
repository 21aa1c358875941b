/*
 * Builds the request parameters for a paged list of return and exchange applications. The
 * constructor stores the page size and page index, then initConstant fills the common device and
 * session fields and a checksum over the timestamp, imei and uid. ordercode and search_str are
 * optional and are set afterwards through their setters. cmd and opt likewise start as null.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

public class ReturnExchangeApplyServerListPostValue {

	// 参数通用
		private String app_key;// 001
		private String OS;// Android
		private String time_stamp;
		private String app_version;
		private String imei;
		private String uid;
		private int loginType;
		private String crc;
		// 参数设定
		private String cmd;// 操作面
		private String opt;// 函数副称
		/**
		 * The page values are stored exactly as passed, with no range check, so zero or negative
		 * numbers are kept unchanged.
		 */
		private int pagesize;//分页参数
		private int pageindex;//分页参数

		
		/**
		 * ordercode and search_str remain null unless their setters are called. They do not take
		 * part in the crc.
		 */
		private String ordercode;//订单号
		private String search_str;

		private void initConstant() { 
			app_key = "001";
			OS = "Android";
			time_stamp = RspBodyBaseBean.getTime();
			app_version = AppTools.VERSION;
			imei = AppTools.IMEI;
			uid = AppTools.UID;
			loginType = AppTools.LOGINTYPE;
			String key = time_stamp + imei + uid + "YOUR_CRC_SALT";
			crc = ChecksumUtils.checksum(key);

		}
		
		
/**
 * The paging fields are stored before initConstant. Each new object gets its own timestamp and
 * crc, so building one per page request gives a fresh checksum each time.
 */
public ReturnExchangeApplyServerListPostValue(int pagesize,int pageindex) {
			
			this.pagesize = pagesize;
			this.pageindex = pageindex;
			initConstant();
		}


public String getOrdercode() {
	return ordercode;
}


public void setOrdercode(String ordercode) {
	this.ordercode = ordercode;
}


public String getSearch_str() {
	return search_str;
}


public void setSearch_str(String search_str) {
	this.search_str = search_str;
}


public void setOpt(String opt) {
	this.opt = opt;
}


public void setCmd(String cmd) {
	this.cmd = cmd;
}


public void setLoginType(int loginType) {
	this.loginType = loginType;
}


public void setApp_key(String app_key) {
	this.app_key = app_key;
}


public void setImei(String imei) {
	this.imei = imei;
}


public void setOS(String oS) {
	OS = oS;
}


public void setApp_version(String app_version) {
	this.app_version = app_version;
}


public void setCrc(String crc) {
	this.crc = crc;
}


public void setTime_stamp(String time_stamp) {
	this.time_stamp = time_stamp;
}


public void setUid(String uid) {
	this.uid = uid;
}


public String getOpt() {
	return opt;
}


public String getCmd() {
	return cmd;
}


public int getLoginType() {
	return loginType;
}


public String getApp_key() {
	return app_key;
}


public String getImei() {
	return imei;
}


public String getOS() {
	return OS;
}


public String getApp_version() {
	return app_version;
}


public String getCrc() {
	return crc;
}


public String getTime_stamp() {
	return time_stamp;
}


public String getUid() {
	return uid;
}

		
		
}
