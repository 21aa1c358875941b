package com.daltafen.aolaigo.ui.order.bean;

import com.a.a.a.b_2;

/**
 * Counters and the sync time are all held as strings, so callers must parse them. A value that was
 * never set stays null.
 */
public class OrderCount {
	/**
	 * Each b_2 value repeats its field name exactly, including the spelling WaitRecipt. Keep both
	 * in step when renaming.
	 */
	@b_2(a="CollectCount")
	private String CollectCount;
	@b_2(a="SyncTime")
	private String SyncTime;
	@b_2(a="UnreadMsgCount")
	private String UnreadMsgCount;
	@b_2(a="ViewCount")
	private String ViewCount;
	@b_2(a="WaitComment")
	private String WaitComment;
	@b_2(a="WaitDelivery")
	private String WaitDelivery;
	@b_2(a="WaitPay")
	private String WaitPay;
	@b_2(a="WaitRecipt")
	private String WaitRecipt;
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
