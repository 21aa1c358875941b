/*
 * Builds a request body for an order detail query. The caller supplies opt, cmd and orderID, and
 * the constructor fills the other fields from RspBodyBaseBean and AppTools and signs them with a
 * checksum.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ChecksumUtils;

/**
 * 订单详情实体类
 */
public class OrderDetailPostValue {

	private int opt;
	private int cmd;
	private String app_key;
	private String OS;
	private String time_stamp;
	private String app_version;
	private String imei;
	private String uid;
	private String orderID;
	private int loginType;
	private String crc;

	public OrderDetailPostValue(int opt, int cmd, String orderID) {
		this.opt = opt;
		this.cmd = cmd;
		this.orderID = orderID;

		// Runs at construction, so the time stamp and ids are captured then; later changes to
		// AppTools values do not reach this object.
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
		// request signature over timestamp, device id, user id and the shared salt
		crc = ChecksumUtils.checksum(time_stamp + imei + uid + "YOUR_CRC_SALT");
	}
}
