/*
 * Holds one sub-order row, extending BaseOrderBean with a reference to the OrderListVO
 * ChildsEntity it is given, plus separate copies of selected fields such as ids, status, counts
 * and presale times. The copied fields and the referenced entity are independent once set, so a
 * later change to one is not reflected in the other.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

public class PayLookOkResetButtonOrderBean extends BaseOrderBean {

    /**
     * Stores the reference passed in, not a copy, so changes made through getChildsEntity are seen
     * by any list that holds the same object.
     */
    private OrderListVO.DataEntity.ChildsEntity childsEntity;

    public OrderListVO.DataEntity.ChildsEntity getChildsEntity() {
        return childsEntity;
    }

    public void setChildsEntity(OrderListVO.DataEntity.ChildsEntity childsEntity) {
        this.childsEntity = childsEntity;
    }

    //配送方式
    private int delivery_method;

    public int getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }

    //组Id
    private int group_id;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    //子订单编号
    private String suborder_id;

    public String getSuborder_id() {
        return suborder_id;
    }

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }

    /**
     * The explicit 0 equals Java's default for int, so child_num and child_size read 0 until they
     * are set.
     */
    private int child_num = 0;

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    private int child_size = 0;

    public int getChild_size() {
        return child_size;
    }

    public void setChild_size(int child_size) {
        this.child_size = child_size;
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

    private int order_status_value;

    public int getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(int order_status_value) {
        this.order_status_value = order_status_value;
    }

    //订单编号
    private String orderId;

    /**
     * Named orderId in camel case, unlike order_id on ParentOrderBean and DataEntity, so its
     * accessors are getOrderId and setOrderId.
     */
    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    //订单状态
    private String order_status;

    /**
     * Kept apart from order_status_value, so setting the text does not update the int code.
     */
    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }
}
