/*
 * Serializable row model for the review list: one ordered product plus its order's id, status and
 * paid amount. type decides whether the product can be reviewed, and viewType decides which header
 * or footer parts AssessListAdapter shows. Fields are filled through setters, and only some of
 * them have getters. Serializable lets the whole bean travel as an Intent extra to the edit
 * screen.
 */
package com.daltafen.aolaigo.ui.me.assess.bean;

import com.daltafen.aolaigo.ui.me.order.bean.neworderlist.OrderListVO.DataEntity.ChildsEntity.GoodsEntity;

import java.io.Serializable;

public class AssessItemBean implements Serializable {
    /**
     * The ordered product whose image, title, attributes and quantity appear in each row.
     */
    private GoodsEntity goodsEntity;
    private String orderId;
    private int goodNum;
    private double payMoney;
    private double totalMoney;
    private String orderStatus;
    /**
     * 1 means the product can still be reviewed; any other value shows as already reviewed.
     */
    private int type;
    /**
     * Controls header visibility (1 and 4) and footer visibility (2 and 4) in the list.
     */
    private int viewType;
    private int taxType;
    private double totalTaxAmount;
    private double totalFreiAmount;

    public GoodsEntity getGoodsEntity() {
        return goodsEntity;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getViewType() {
        return viewType;
    }

    public int getType() {
        return type;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setGoodsEntity(GoodsEntity goodsEntity) {
        this.goodsEntity = goodsEntity;
    }

    public void setGoodNum(int goodNum) {
        this.goodNum = goodNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public void setTotalTaxAmount(double totalTaxAmount) {
        this.totalTaxAmount = totalTaxAmount;
    }

    public void setTotalFreiAmount(double totalFreiAmount) {
        this.totalFreiAmount = totalFreiAmount;
    }
}
