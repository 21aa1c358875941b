/*
 * Carries a set of counters and a sync time that Gson reads from JSON, one String field per key.
 * Gson matches each key to the field named in its @SerializedName annotation. Every value stays
 * text, so callers parse any numbers themselves.
 */
package com.daltafen.aolaigo.ui.order.bean;

import com.google.gson.annotations.SerializedName;

public class OrderCount {
	/**
	 * Each @SerializedName value repeats its field name exactly, including the spelling WaitRecipt. Keep both
	 * in step when renaming.
	 */
	@SerializedName("CollectCount")
	private String CollectCount;
	@SerializedName("SyncTime")
	private String SyncTime;
	@SerializedName("UnreadMsgCount")
	private String UnreadMsgCount;
	@SerializedName("ViewCount")
	private String ViewCount;
	@SerializedName("WaitComment")
	private String WaitComment;
	@SerializedName("WaitDelivery")
	private String WaitDelivery;
	@SerializedName("WaitPay")
	private String WaitPay;
	@SerializedName("WaitRecipt")
	private String WaitRecipt;
	/**
	 * Returns the raw text. A key missing from the JSON leaves its field null, and this holds for
	 * every getter here.
	 */
	public String getCollectCount() {
		return CollectCount;
	}
	public void setCollectCount(String value) {
		this.CollectCount = value;
	}
	public String getSyncTime() {
		return SyncTime;
	}
	public void setSyncTime(String value) {
		this.SyncTime = value;
	}
	public String getUnreadMsgCount() {
		return UnreadMsgCount;
	}
	public void setUnreadMsgCount(String value) {
		this.UnreadMsgCount = value;
	}
	public String getViewCount() {
		return ViewCount;
	}
	public void setViewCount(String value) {
		this.ViewCount = value;
	}
	public String getWaitComment() {
		return WaitComment;
	}
	public void setWaitComment(String value) {
		this.WaitComment = value;
	}
	public String getWaitDelivery() {
		return WaitDelivery;
	}
	public void setWaitDelivery(String value) {
		this.WaitDelivery = value;
	}
	public String getWaitPay() {
		return WaitPay;
	}
	public void setWaitPay(String value) {
		this.WaitPay = value;
	}
	public String getWaitRecipt() {
		return WaitRecipt;
	}
	public void setWaitRecipt(String value) {
		this.WaitRecipt = value;
	}
}
