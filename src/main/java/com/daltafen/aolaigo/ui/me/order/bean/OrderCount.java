package com.daltafen.aolaigo.ui.me.order.bean;

import com.a.a.a.b_2;

/**
 * Order and account counters, all held as strings, including SyncTime. Parse before comparing: as
 * text "10" sorts before "9". Integer.parseInt throws NumberFormatException on null or non-numeric
 * values. Every field stays null until set.
 */
public class OrderCount {
    @b_2(a = "SyncTime")
    private String SyncTime;
    @b_2(a = "WaitPay")
    private String WaitPay;
    @b_2(a = "WaitDelivery")
    private String WaitDelivery;
    @b_2(a = "WaitRecipt")
    private String WaitRecipt;
    @b_2(a = "WaitComment")
    private String WaitComment;
    @b_2(a = "CollectCount")
    private String CollectCount;
    @b_2(a = "ViewCount")
    private String ViewCount;
    @b_2(a = "UnreadMsgCount")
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
