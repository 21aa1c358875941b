/*
 * Holds the presale payment part of one goods row, extending BaseContentOrderBean with status
 * codes, downpayment and tailpayment amounts and their time strings, named like the matching
 * ChildsEntity fields so each can be copied one to one. There is no logic: each getter returns the
 * value last set, or 0 or null.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

/**
 * @ClassName PresaleContentOrderBean
 * 商品内容 定金尾款
 *
 */
public class PresaleContentOrderBean extends BaseContentOrderBean {

    private int order_status_value;

    public int getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(int order_status_value) {
        this.order_status_value = order_status_value;
    }

    //周期购 （预售）定金
    private double downpayment;

    /**
     * downpayment and tailpayment are separate doubles, and nothing here adds them or checks them
     * against any total.
     */
    public double getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(double downpayment) {
        this.downpayment = downpayment;
    }

    //周期购 （预售）尾款
    private double tailpayment;

    public double getTailpayment() {
        return tailpayment;
    }

    public void setTailpayment(double tailpayment) {
        this.tailpayment = tailpayment;
    }

    //周期购 （预售）订单状态码
    private int order_status_ext;

    public int getOrder_status_ext() {
        return order_status_ext;
    }

    public void setOrder_status_ext(int order_status_ext) {
        this.order_status_ext = order_status_ext;
    }

    //周期购 （预售）定金结束时间
    private String downpayment_endtime;

    /**
     * downpayment_endtime, tailpayment_starttime and endtime stay raw Strings, so any comparison
     * with a clock must parse them first.
     */
    public String getDownpayment_endtime() {
        return downpayment_endtime;
    }

    public void setDownpayment_endtime(String downpayment_endtime) {
        this.downpayment_endtime = downpayment_endtime;
    }

    //周期购 （预售）尾款开始时间
    private String tailpayment_starttime;

    public String getTailpayment_starttime() {
        return tailpayment_starttime;
    }

    public void setTailpayment_starttime(String tailpayment_starttime) {
        this.tailpayment_starttime = tailpayment_starttime;
    }

    private String endtime;

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
}
