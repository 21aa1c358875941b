/*
 * Fields are set only through the constructor and have no setters. Seven of the ten fields have
 * getters; returnUrl, body and shopId have none, so they can be read only by reflection, such as a
 * JSON serializer.
 */
package com.daltafen.aolaigo.wxapi.bean;

import com.daltafen.aolaigo.ui.HuaShengMall.bean.PayIntentData;

/** 微信支付的订单信息, 以 JSON 放进 PayReq.extData, 支付回来再读出. */
public class OrderInfo {
	private String orderCode;
	private String secondInfo;
	private String thirdInfo;
	private String fourthInfo;
	private String returnUrl;
	private String body;
	private String shopId;
	private int orderType;
	private String groupId;
	private PayIntentData payIntentData;

	/**
	 * Stores every argument as given, without checks, so nulls are kept; payIntentData is held by
	 * reference, not copied.
	 */
	public OrderInfo(String orderCode, String secondInfo, String thirdInfo, String fourthInfo, String returnUrl,
			String body, String shopId, int orderType, String groupId, PayIntentData payIntentData) {
		this.orderCode = orderCode;
		this.secondInfo = secondInfo;
		this.thirdInfo = thirdInfo;
		this.fourthInfo = fourthInfo;
		this.returnUrl = returnUrl;
		this.body = body;
		this.shopId = shopId;
		this.orderType = orderType;
		this.groupId = groupId;
		this.payIntentData = payIntentData;
	}

	/**
	 * A plain int, so a missing order type cannot be told apart from one passed as 0.
	 */
	public int getOrderType() {
		return orderType;
	}

	public PayIntentData getPayIntentData() {
		return payIntentData;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getSecondInfo() {
		return secondInfo;
	}

	public String getThirdInfo() {
		return thirdInfo;
	}

	public String getFourthInfo() {
		return fourthInfo;
	}

	public String getGroupId() {
		return groupId;
	}
}
