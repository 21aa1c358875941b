/*
 * Holds one row for an order list in a single object: order-level fields, sub-order fields
 * (prefixed child_ where names clash), goods-level fields, display flags and index strings. Most
 * of its money, count and flag fields mirror by name those of DataEntity, ChildsEntity and
 * GoodsEntity, but childs and goods are held here as Strings rather than lists. The class
 * implements Serializable, and every instance field is a primitive, boolean or String, so default
 * Java serialization covers all of them. The two static constants are not part of the serialized
 * state.
 */
package com.daltafen.aolaigo.ui.me.order.bean.orderlist;

import java.io.Serializable;

/**
 * Nothing in the class ties fields together: each getter returns only what its own setter stored,
 * and unset fields read as null, 0, 0.0 or false.
 */
public class OrderListBean implements Serializable {
    /**
     * Both modes are Strings, so parentChildType must be compared with equals; == on separately
     * built strings can be false even when the text matches.
     */
    public static final String parentAndChild = "0";    //是主订单和下一个是子订单的显示模式
    public static final String parentOrChild = "1";    //只有父订单或者是只有子订单显示的模式
    /**
     * The setter accepts any text, including null, not only the two constants above.
     */
    private String parentChildType;
    /**
     * goodIndex, childOrderIndex and childGoodIndex are Strings, not ints, so a caller using them
     * as positions must parse them, and a null or non-numeric value fails that parse.
     */
    private String goodIndex;   //主订单中下面商品的位置
    private String childOrderIndex;
    /**
     * The four title flags are primitive booleans, so each reads false until its setter is called
     * with true.
     */
    private boolean priceTitleFlag;//价格标题是否显示
    private boolean parentTitleFlag;//主订单标题是否展示
    private boolean childTitleFlag;//子订单标题是否展示
    private boolean hwgTitleFlag;//海外购标题是否展示

    private String order_id;
    private double total_money; //商品总金额
    /**
     * freight here is a double, while DataEntity and ChildsEntity keep freight as an int; an int
     * copied in widens without loss, for example 8 becomes 8.0.
     */
    private double freight; //运费
    private double pay_money; //实付款
    private int child_num;
    private int has_hwg;
    private String pay_method;
    private String pay_time;
    /**
     * pay_time, pay_end_time, order_time and receipt_end_time are kept as Strings, so no date
     * parsing or ordering happens in this class.
     */
    private String pay_end_time;
    private String order_time;
    /**
     * childs and goods hold text rather than lists of ChildsEntity or GoodsEntity; toString prints
     * them as is, without quotes.
     */
    private String childs;
    private String suborder_id;
    private int id_pass;
    /**
     * child_is_hwg, is_hwg and is_overseas are three separate ints; setting one leaves the others
     * unchanged.
     */
    private int child_is_hwg;
    private int child_goods_amount;
    private int gift_amount;
    private String order_status;
    private int order_status_value;
    private String receipt_end_time;
    /**
     * The child_ money fields sit beside the order-level total_money, freight and pay_money so
     * that both levels fit on one row; setting one level never updates the other.
     */
    private double child_total_money;
    private double child_freight;
    /**
     * child_pay_money and goods_price are doubles, as in ChildsEntity and GoodsEntity, so cents are kept.
     */
    private double child_pay_money;
    private String goods;
    private String delivery_method;
    private String detail_id;
    private String goods_id;
    private String goods_img;
    private String goods_title;
    private String goods_attr;
    private double goods_price;
    private int goods_amount;
    private int is_hwg;
    private int source;
    private String tag;
    private int is_gift;
    private int is_overseas; //是否海外购

    public boolean getPriceTitleFlag() {
        return priceTitleFlag;
    }

    public void setPriceTitleFlag(boolean priceTitleFlag) {
        this.priceTitleFlag = priceTitleFlag;
    }

    public boolean getParentTitleFlag() {
        return parentTitleFlag;
    }

    public void setParentTitleFlag(boolean parentTitleFlag) {
        this.parentTitleFlag = parentTitleFlag;
    }

    public boolean getChildTitleFlag() {
        return childTitleFlag;
    }

    public void setChildTitleFlag(boolean childTitleFlag) {
        this.childTitleFlag = childTitleFlag;
    }

    /**
     * getchild_goods_amount further down reads the same field, so either name gives the same
     * value.
     */
    public int getChild_goods_amount() {
        return child_goods_amount;
    }

    public boolean getHwgTitleFlag() {
        return hwgTitleFlag;
    }

    public void setHwgTitleFlag(boolean hwgTitleFlag) {
        this.hwgTitleFlag = hwgTitleFlag;
    }

    public String getChildGoodIndex() {
        return childGoodIndex;
    }

    public void setChildGoodIndex(String childGoodIndex) {
        this.childGoodIndex = childGoodIndex;
    }

    /**
     * This field is declared after its accessors, which Java allows inside a class body; its
     * position does not change its initial value, null.
     */
    private String childGoodIndex;

    public String getChildOrderIndex() {
        return childOrderIndex;
    }

    public void setChildOrderIndex(String childOrderIndex) {
        this.childOrderIndex = childOrderIndex;
    }

    public String getGoodIndex() {
        return goodIndex;
    }

    public void setGoodIndex(String goodIndex) {
        this.goodIndex = goodIndex;
    }

    public String getParentChildType() {
        return parentChildType;
    }

    public void setParentChildType(String parentChildType) {
        this.parentChildType = parentChildType;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public void setHas_hwg(int has_hwg) {
        this.has_hwg = has_hwg;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPay_end_time(String pay_end_time) {
        this.pay_end_time = pay_end_time;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }

    public void setChilds(String childs) {
        this.childs = childs;
    }

    public String getOrder_id() {
        return order_id;
    }

    public double getTotal_money() {
        return total_money;
    }

    public double getFreight() {
        return freight;
    }

    public double getPay_money() {
        return pay_money;
    }

    public int getChild_num() {
        return child_num;
    }

    public int getHas_hwg() {
        return has_hwg;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPay_end_time() {
        return pay_end_time;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getChilds() {
        return childs;
    }

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }

    public void setId_pass(int id_pass) {
        this.id_pass = id_pass;
    }

    public void setChild_is_hwg(int child_is_hwg) {
        this.child_is_hwg = child_is_hwg;
    }

    public void setChild_goods_amount(int child_goods_amount) {
        this.child_goods_amount = child_goods_amount;
    }

    public void setGift_amount(int gift_amount) {
        this.gift_amount = gift_amount;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public void setOrder_status_value(int order_status_value) {
        this.order_status_value = order_status_value;
    }

    public void setReceipt_end_time(String receipt_end_time) {
        this.receipt_end_time = receipt_end_time;
    }

    public void setChild_total_money(double child_total_money) {
        this.child_total_money = child_total_money;
    }

    public void setChild_freight(double child_freight) {
        this.child_freight = child_freight;
    }

    public void setChild_pay_money(double child_pay_money) {
        this.child_pay_money = child_pay_money;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getSuborder_id() {
        return suborder_id;
    }

    public int getId_pass() {
        return id_pass;
    }

    public int getChild_is_hwg() {
        return child_is_hwg;
    }

    /**
     * Lower-case twin of getChild_goods_amount; both read child_goods_amount.
     */
    public int getchild_goods_amount() {
        return child_goods_amount;
    }

    public int getGift_amount() {
        return gift_amount;
    }

    public String getOrder_status() {
        return order_status;
    }

    public int getOrder_status_value() {
        return order_status_value;
    }

    public String getReceipt_end_time() {
        return receipt_end_time;
    }

    public double getChild_total_money() {
        return child_total_money;
    }

    public double getChild_freight() {
        return child_freight;
    }

    public double getChild_pay_money() {
        return child_pay_money;
    }

    public String getGoods() {
        return goods;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    /**
     * GoodsEntity keeps the same kind of value under the name goods_pice.
     */
    public void setGoods_price(double goods_price) {
        this.goods_price = goods_price;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setIs_hwg(int is_hwg) {
        this.is_hwg = is_hwg;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setIs_gift(int is_gift) {
        this.is_gift = is_gift;
    }

    /**
     * is_overseas has only a setter and getter; it does not feed into hwgTitleFlag or any other
     * field.
     */
    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    public String getDetail_id() {
        return detail_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public double getGoods_price() {
        return goods_price;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public int getIs_hwg() {
        return is_hwg;
    }

    public int getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public int getIs_gift() {
        return is_gift;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    /**
     * Prints every instance field except priceTitleFlag, parentTitleFlag, childTitleFlag,
     * hwgTitleFlag and childGoodIndex, so those five values never appear in text from this method.
     */
    @Override
    public String toString() {
        return "OrderListBean{" +
                "parentChildType='" + parentChildType + '\'' +
                ", goodIndex='" + goodIndex + '\'' +
                ", childOrderIndex='" + childOrderIndex + '\'' +
                ", order_id='" + order_id + '\'' +
                ", total_money=" + total_money +
                ", freight=" + freight +
                ", pay_money=" + pay_money +
                ", child_num=" + child_num +
                ", has_hwg=" + has_hwg +
                ", pay_method='" + pay_method + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", pay_end_time='" + pay_end_time + '\'' +
                ", order_time='" + order_time + '\'' +
                ", childs=" + childs +
                ", suborder_id='" + suborder_id + '\'' +
                ", id_pass=" + id_pass +
                ", child_is_hwg=" + child_is_hwg +
                ", child_goods_amount=" + child_goods_amount +
                ", gift_amount=" + gift_amount +
                ", order_status='" + order_status + '\'' +
                ", order_status_value=" + order_status_value +
                ", receipt_end_time='" + receipt_end_time + '\'' +
                ", child_total_money=" + child_total_money +
                ", child_freight=" + child_freight +
                ", child_pay_money=" + child_pay_money +
                ", goods=" + goods +
                ", detail_id='" + detail_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_img='" + goods_img + '\'' +
                ", goods_title='" + goods_title + '\'' +
                ", goods_attr='" + goods_attr + '\'' +
                ", goods_price=" + goods_price +
                ", goods_amount=" + goods_amount +
                ", is_hwg=" + is_hwg +
                ", source=" + source +
                ", tag='" + tag + '\'' +
                ", is_gift=" + is_gift +
                ", is_overseas=" + is_overseas +
                '}';
    }
}
