/*
 * Plain holder for one parent order, extending BaseOrderBean with payment times, counts, flags and
 * status fields whose names match those of OrderListVO.DataEntity and ChildsEntity, so values can
 * be copied across setter by setter. No field carries @SerializedName and there is no logic: each
 * getter returns what the matching setter last stored, or 0 or null if it was never set.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

/**
 * @ClassName ParentOrderBean
 * 父订单
 */
public class ParentOrderBean extends BaseOrderBean {

    private double credit_flag;

    public double getCredit_flag() {
        return credit_flag;
    }

    public void setCredit_flag(double credit_flag) {
        this.credit_flag = credit_flag;
    }

    /**
     * child_size and child_num are separate fields with no link between them, so setting one
     * leaves the other unchanged.
     */
    private int child_size;

    public int getChild_size() {
        return child_size;
    }

    public void setChild_size(int child_size) {
        this.child_size = child_size;
    }

    //订单状态（ 中文字符）
    private String order_status;

    /**
     * Kept next to order_status_value as a separate field, and neither is derived from the other,
     * so both must be set to stay consistent.
     */
    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    private int order_status_value;

    public int getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(int order_status_value) {
        this.order_status_value = order_status_value;
    }

    //订单编号
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    /**
     * child_num, has_hwg and is_overseas keep the int types of the same-named DataEntity fields,
     * so copying them needs no conversion.
     */
    private int child_num;
    private int has_hwg;
    private int is_overseas;

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public int getHas_hwg() {
        return has_hwg;
    }

    public void setHas_hwg(int has_hwg) {
        this.has_hwg = has_hwg;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    /**
     * The time fields hold Strings in whatever format they are given, and nothing here parses or
     * compares them.
     */
    private String pay_method;//支付方式
    private String pay_time;//支付时间
    private String pay_end_time;//支付过期时间
    private String order_time; // 创建时间

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_end_time() {
        return pay_end_time;
    }

    public void setPay_end_time(String pay_end_time) {
        this.pay_end_time = pay_end_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    private int delivery_status;//配送状态

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    //配送方式
    private int delivery_method;

    public int getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }

    //周期购 （预售）订单状态码
    private int order_status_ext;

    public int getOrder_status_ext() {
        return order_status_ext;
    }

    public void setOrder_status_ext(int order_status_ext) {
        this.order_status_ext = order_status_ext;
    }

}
