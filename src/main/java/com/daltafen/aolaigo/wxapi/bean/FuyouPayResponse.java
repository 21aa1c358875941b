/*
 * Getter-only holder of seven strings for starting a payment, timestamp included. No constructor
 * or setter assigns them, so every getter returns null until the fields are filled from outside
 * the class, such as by reflection.
 */
package com.daltafen.aolaigo.wxapi.bean;

public class FuyouPayResponse {
	private String prepayId;
	private String nonceStr;
	private String timeStamp;
	private String packageValue;
	private String sign;
	private String appId;
	private String partnerId;

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getSign() {
		return sign;
	}

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}
}
