/*
 * Builds a request body: the constructor stores the five caller values, then initConstant fills
 * the app, device and user fields from RspBodyBaseBean and AppTools and computes a checksum over
 * some of them.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

/**
 * 退换货 填写物流单号 post 值
 */
public class ReturnExchageLogisticsPostValue {
	private String app_key;
	private String OS;
	private String time_stamp;
	private String app_version;
	private String imei;
	private String uid;
	private int loginType;
	private String crc;
	private String cmd;
	private String opt;
	private String re_code;
	private String ship_type;
	private String ship_no;

	public ReturnExchageLogisticsPostValue(String cmd, String opt, String re_code, String ship_type, String ship_no) {
		this.cmd = cmd;
		this.opt = opt;
		this.re_code = re_code;
		this.ship_type = ship_type;
		this.ship_no = ship_no;
		// Runs once per instance, so the time stamp and crc are fixed at construction, and an
		// instance reused later still carries the old time.
		initConstant();
	}

	private void initConstant() {
		app_key = "001";
		OS = "Android";
		time_stamp = RspBodyBaseBean.getTime();
		app_version = AppTools.VERSION;
		imei = AppTools.IMEI;
		uid = AppTools.UID;
		loginType = AppTools.LOGINTYPE;
		// crc depends on time_stamp, imei and uid, so it must be computed after those three are
		// assigned; changing any of them afterwards leaves crc stale.
		crc = ChecksumUtils.checksum(time_stamp + imei + uid + "YOUR_CRC_SALT");
	}
}
