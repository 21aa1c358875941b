/*
 * Builds the request parameters for fetching the status log of one return or exchange record,
 * identified by re_code. The constructor stores cmd, opt and re_code, then initConstant fills the
 * shared device and session fields from AppTools and the timestamp from RspBodyBaseBean. crc is a
 * checksum over the timestamp, imei and uid captured at that moment. Getters and setters expose
 * every field.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

/**
 * 查询状态日志 post 值
 */

public class StatusLogPostValue {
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
	private String cmd;
	private String opt;
	private String re_code;

	/**
	 * The checksum input is the timestamp, imei and uid concatenated in that order with a fixed
	 * suffix. Later setter calls on these three fields do not recompute crc.
	 */
	private void initConstant() {
		app_key = "001";
		OS = "Android";
		time_stamp = RspBodyBaseBean.getTime();
		app_version = AppTools.VERSION;
		imei = AppTools.IMEI;
		uid = AppTools.UID;
		loginType =AppTools. LOGINTYPE;
		String key = time_stamp + imei + uid + "YOUR_CRC_SALT";
		crc = ChecksumUtils.checksum(key);

	}

	/**
	 * @param re_code
	 *            退单号
	 */
	public StatusLogPostValue(String cmd, String opt, String re_code) {
		// The three request values are stored as given, nulls included, and initConstant runs last
		// to add the shared fields and crc.
		super();
		this.cmd = cmd;
		this.opt = opt;
		this.re_code = re_code;



		initConstant();
	}

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getCmd() {
		return cmd;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getApp_key() {
		return app_key;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public String getCrc() {
		return crc;
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}

	public String getTime_stamp() {
		return time_stamp;
	}

	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getRe_code() {
		return re_code;
	}

	public void setRe_code(String re_code) {
		this.re_code = re_code;
	}

}
