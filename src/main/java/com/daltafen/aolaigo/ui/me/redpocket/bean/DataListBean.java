/*
 * Describes one red-pocket entry. Amounts and times are all kept as text, and two fields are typed
 * as Object. RedPocketContentFragment collects these entries in the list behind RedPocketAdapter,
 * and it hands a tapped entry to RedPocketDetailActivity as an Intent extra.
 */
package com.daltafen.aolaigo.ui.me.redpocket.bean;

import java.io.Serializable;

/**
 * Serializable lets the fragment's item-click handler cast an entry and put it under the extra key
 * "DataListBean". The entry can only be written out if the runtime values of its fields are
 * serializable, which matters most for the two Object fields.
 */
public class DataListBean implements Serializable {

    private String Rid;
    private String RedPacketName;
    private String StartTime;
    private String EndTime;
    /**
     * Amount and InitialAmount are strings, so any arithmetic on them needs parsing first, unlike
     * DataBean's total, which is already a double.
     */
    private String Amount;
    private String CouponType;
    private String ProductType;
    private String GetTime;
    private String OrderCode;
    /**
     * UseTime and UserName can hold any type, so callers must check the runtime type before
     * treating them as text.
     */
    private Object UseTime;
    private String UserCode;
    private Object UserName;
    private String FromLotteryCode;
    private String InitialAmount;

    public String getRid() {
        return Rid;
    }

    public void setRid(String Rid) {
        this.Rid = Rid;
    }

    public String getRedPacketName() {
        return RedPacketName;
    }

    public void setRedPacketName(String RedPacketName) {
        this.RedPacketName = RedPacketName;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getCouponType() {
        return CouponType;
    }

    public void setCouponType(String CouponType) {
        this.CouponType = CouponType;
    }

    public String getProductType() {
        return ProductType;
    }

    public void setProductType(String ProductType) {
        this.ProductType = ProductType;
    }

    public String getGetTime() {
        return GetTime;
    }

    public void setGetTime(String GetTime) {
        this.GetTime = GetTime;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public Object getUseTime() {
        return UseTime;
    }

    public void setUseTime(Object UseTime) {
        this.UseTime = UseTime;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    public Object getUserName() {
        return UserName;
    }

    public void setUserName(Object UserName) {
        this.UserName = UserName;
    }

    public String getFromLotteryCode() {
        return FromLotteryCode;
    }

    public void setFromLotteryCode(String FromLotteryCode) {
        this.FromLotteryCode = FromLotteryCode;
    }

    public String getInitialAmount() {
        return InitialAmount;
    }

    public void setInitialAmount(String InitialAmount) {
        this.InitialAmount = InitialAmount;
    }
}
