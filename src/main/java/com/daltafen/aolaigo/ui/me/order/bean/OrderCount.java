/*
 * Holds a snapshot of per-user counters, covering orders waiting for payment, delivery, receipt
 * and comment plus collect, view and unread message counts, with a SyncTime string. Gson reads
 * each value from the JSON key in its annotation. Every count is a String, so the class does no
 * arithmetic and checks nothing.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import com.google.gson.annotations.SerializedName;

public class OrderCount {
    @SerializedName("SyncTime")
    private String SyncTime;
    /**
     * Integer.parseInt on any count throws NumberFormatException for null, empty or non-digit
     * text, so guard against a missing key.
     */
    @SerializedName("WaitPay")
    private String WaitPay;
    @SerializedName("WaitDelivery")
    private String WaitDelivery;
    /**
     * The annotation string WaitRecipt is the key that is read; the field can be renamed freely,
     * but the annotation must match the server's key.
     */
    @SerializedName("WaitRecipt")
    private String WaitRecipt;
    @SerializedName("WaitComment")
    private String WaitComment;
    @SerializedName("CollectCount")
    private String CollectCount;
    @SerializedName("ViewCount")
    private String ViewCount;
    @SerializedName("UnreadMsgCount")
    private String UnreadMsgCount;
    
    public String getSyncTime() {
        return SyncTime;
    }
    public void setSyncTime(String syncTime) {
        SyncTime = syncTime;
    }
    public String getWaitPay() {
        return WaitPay;
    }
    public void setWaitPay(String waitPay) {
        WaitPay = waitPay;
    }
    public String getWaitDelivery() {
        return WaitDelivery;
    }
    public void setWaitDelivery(String waitDelivery) {
        WaitDelivery = waitDelivery;
    }
    public String getWaitRecipt() {
        return WaitRecipt;
    }
    public void setWaitRecipt(String waitRecipt) {
        WaitRecipt = waitRecipt;
    }
    public String getWaitComment() {
        return WaitComment;
    }
    public void setWaitComment(String waitComment) {
        WaitComment = waitComment;
    }
    public String getCollectCount() {
        return CollectCount;
    }
    public void setCollectCount(String collectCount) {
        CollectCount = collectCount;
    }
    public String getViewCount() {
        return ViewCount;
    }
    public void setViewCount(String viewCount) {
        ViewCount = viewCount;
    }
    public String getUnreadMsgCount() {
        return UnreadMsgCount;
    }
    public void setUnreadMsgCount(String unreadMsgCount) {
        UnreadMsgCount = unreadMsgCount;
    }
}
