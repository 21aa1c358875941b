/*
 * Request body whose opt and cmd come from the caller, while the rest is filled once, at
 * construction, from AppTools globals, the current time and a checksum.
 */
package com.daltafen.aolaigo.bean;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

/**
 * 推荐应用 post 值
 */
public class RecommendPostValue {
	private String app_key;
	private String OS;
	private String time_stamp;
	private String app_version;
	private String imei;
	private String uid;
	private int loginType;
	private String crc;
	private String opt;
	private String cmd;

	public RecommendPostValue(String opt, String cmd) {
		this.opt = opt;
		this.cmd = cmd;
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
		// The checksum covers timestamp, imei and uid plus a fixed suffix; a null imei or uid is
		// concatenated as the text null.
		crc = ChecksumUtils.checksum(time_stamp + imei + uid + "YOUR_CRC_SALT");
	}
}
