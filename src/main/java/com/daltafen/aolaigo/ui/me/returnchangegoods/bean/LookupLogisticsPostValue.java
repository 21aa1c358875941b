/*
 * Builds the request parameters for a logistics lookup on a return or exchange record. The
 * constructor stores the caller's cmd, opt, re_code and ship_type, then calls initConstant.
 * initConstant fills the shared device and session fields from AppTools and a timestamp from
 * RspBodyBaseBean. crc is a checksum over those captured values, so it reflects the state at
 * construction. Getters and setters expose each field.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

/**
 * 查询物流信息 post 值
 */

public class LookupLogisticsPostValue {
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
	private String ship_type;

	/**
	 * Runs once per object, so each instance carries its own timestamp and its own matching crc.
	 */
	private void initConstant() {
		app_key = "001";
		OS = "Android";
		time_stamp =RspBodyBaseBean.getTime();

		app_version = AppTools.VERSION;

		imei = AppTools.IMEI;
		uid = AppTools.UID;
		loginType = AppTools.LOGINTYPE;

		// The checksum input is the timestamp, imei and uid joined in that order with a fixed
		// suffix. Changing any of these later through a setter leaves crc unchanged.
		String key = time_stamp + imei + uid + "YOUR_CRC_SALT";
		crc = ChecksumUtils.checksum(key);

	}

	/**
	 * The request-specific fields are stored before initConstant, which does not read them.
	 */
	public LookupLogisticsPostValue(String cmd, String opt, String re_code, String ship_type) {
		super();
		this.cmd = cmd;
		this.opt = opt;
		this.re_code = re_code;
		this.ship_type = ship_type;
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

	public String getRe_code() {
		return re_code;
	}

	public void setRe_code(String re_code) {
		this.re_code = re_code;
	}

	public String getShip_type() {
		return ship_type;
	}

	public void setShip_type(String ship_type) {
		this.ship_type = ship_type;
	}

	public String getApp_key() {
		return app_key;
	}

	public void setApp_key(String app_key) {
		this.app_key = app_key;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public String getTime_stamp() {
		return time_stamp;
	}

	public void setTime_stamp(String time_stamp) {
		this.time_stamp = time_stamp;
	}

	public String getApp_version() {
		return app_version;
	}

	public void setApp_version(String app_version) {
		this.app_version = app_version;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
	}

	public String getCrc() {
		return crc;
	}

	public void setCrc(String crc) {
		this.crc = crc;
	}

}
