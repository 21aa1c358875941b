/*
 * Carries one sub-order as read from an order response: status, delivery and presale data, money
 * totals, tax amounts, one ShipBean, and nested lists of tracking entries, PrefBean entries and
 * goods. Gson maps each JSON key to the field of the same name, except the three tax fields, which
 * take the keys given in their annotations. The class only stores values and checks none of them.
 * It is Serializable so it can be passed whole, which needs every nested type to be Serializable
 * too.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import com.daltafen.aolaigo.ui.order.bean.ShipBean;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChildBean implements Serializable {
    private String suborder_id;
    private String order_status;
    private String order_status_value;
    /**
     * id_pass and is_hwg are Strings here, while ChildsEntity holds the same-named fields as int,
     * so code moving values between the two must parse or format them.
     */
    private String id_pass;
    private String is_hwg;
    /**
     * Every time field in this class, such as this one, order_etime and the presale times, stays
     * as the server's string; nothing here parses them, so ordering or comparing times needs
     * parsing by the caller.
     */
    private String receipt_end_time;
    private String apply_flag;
    /**
     * Primitive flags and codes default to 0 when the key is absent, so a 0 cannot be told apart
     * from a missing value.
     */
    private int is_overseas;
    private int delivery_status;
    private int delivery_method;
    private String delivery_address;
    private String bar_code;
    /**
     * The five presale amounts are stored independently; nothing here keeps them consistent, so
     * downpayment + tailpayment is not checked against presale_money.
     */
    private double presale_money;
    private double downpayment;
    private double tailpayment;
    private double need_downpayment;
    private double need_tailpayment;
    private int order_type;
    private String downpayment_endtime;
    private String tailpayment_starttime;
    private String endtime;
    private int group_id;
    private int order_status_ext;
    /**
     * Money fields are double, so sums are inexact, e.g. 0.1 + 0.2 yields 0.30000000000000004;
     * round or format before showing or comparing amounts.
     */
    private double total_money;
    private double pay_money;
    private double freight;
    private double redpacket_money;
    private double pref_money;
    private int goods_amount;
    private int gift_amount;
    private String order_etime;
    /**
     * These lists and ship are null when the key is absent, and an empty JSON array gives an empty
     * list, so callers check both before iterating.
     */
    private List<TrackingBean> tracking;
    /**
     * Java serialization of a ChildBean writes ship and every list element too, so ShipBean,
     * TrackingBean, PrefBean and GoodBean must be Serializable or writeObject throws
     * NotSerializableException.
     */
    private ShipBean ship;
    private List<PrefBean> prefs;
    /**
     * Gson fills tax_type from the JSON key taxrate_type; renaming the field is harmless, but
     * changing the annotation string changes which key is read.
     */
    @SerializedName("taxrate_type")
    private int tax_type;
    /**
     * Filled from the key pro_taxrate_money.
     */
    @SerializedName("pro_taxrate_money")
    private double good_tax;
    /**
     * Filled from the key freight_taxrate_money.
     */
    @SerializedName("freight_taxrate_money")
    private double freight_tax;

    private List<GoodBean> goods;

    public double getRedpacket_money() {
        return redpacket_money;
    }

    public void setRedpacket_money(double redpacket_money) {
        this.redpacket_money = redpacket_money;
    }

    /**
     * Returns the value read from taxrate_type, not from a key named tax_type.
     */
    public int getTax_type() {
        return tax_type;
    }

    public void setTax_type(int tax_type) {
        this.tax_type = tax_type;
    }

    public double getGood_tax() {
        return good_tax;
    }

    public void setGood_tax(double good_tax) {
        this.good_tax = good_tax;
    }

    public double getFreight_tax() {
        return freight_tax;
    }

    public void setFreight_tax(double freight_tax) {
        this.freight_tax = freight_tax;
    }

    public String getSuborder_id() {
        return suborder_id;
    }

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_status_value() {
        return order_status_value;
    }

    public void setOrder_status_value(String order_status_value) {
        this.order_status_value = order_status_value;
    }

    public String getId_pass() {
        return id_pass;
    }

    public void setId_pass(String id_pass) {
        this.id_pass = id_pass;
    }

    public String getIs_hwg() {
        return is_hwg;
    }

    public void setIs_hwg(String is_hwg) {
        this.is_hwg = is_hwg;
    }

    public String getReceipt_end_time() {
        return receipt_end_time;
    }

    public void setReceipt_end_time(String receipt_end_time) {
        this.receipt_end_time = receipt_end_time;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public int getGift_amount() {
        return gift_amount;
    }

    public void setGift_amount(int gift_amount) {
        this.gift_amount = gift_amount;
    }

    public String getOrder_etime() {
        return order_etime;
    }

    public void setOrder_etime(String order_etime) {
        this.order_etime = order_etime;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object.
     */
    public List<TrackingBean> getTracking() {
        return tracking;
    }

    public void setTracking(List<TrackingBean> tracking) {
        this.tracking = tracking;
    }

    public ShipBean getShip() {
        return ship;
    }

    public void setShip(ShipBean ship) {
        this.ship = ship;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodBean> goods) {
        this.goods = goods;
    }

    public double getPref_money() {
        return pref_money;
    }

    public void setPref_money(double pref_money) {
        this.pref_money = pref_money;
    }

    public String getApply_flag() {
        return apply_flag;
    }

    public void setApply_flag(String apply_flag) {
        this.apply_flag = apply_flag;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public int getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(int delivery_method) {
        this.delivery_method = delivery_method;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }

    public String getBar_code() {
        return bar_code;
    }

    public void setBar_code(String bar_code) {
        this.bar_code = bar_code;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public double getPresale_money() {
        return presale_money;
    }

    public void setPresale_money(double presale_money) {
        this.presale_money = presale_money;
    }

    public double getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(double downpayment) {
        this.downpayment = downpayment;
    }

    public double getTailpayment() {
        return tailpayment;
    }

    public void setTailpayment(double tailpayment) {
        this.tailpayment = tailpayment;
    }

    public double getNeed_downpayment() {
        return need_downpayment;
    }

    public void setNeed_downpayment(double need_downpayment) {
        this.need_downpayment = need_downpayment;
    }

    public double getNeed_tailpayment() {
        return need_tailpayment;
    }

    public void setNeed_tailpayment(double need_tailpayment) {
        this.need_tailpayment = need_tailpayment;
    }

    /**
     * An int, while order_status and order_status_value are Strings, so the three are compared in
     * different ways.
     */
    public int getOrder_status_ext() {
        return order_status_ext;
    }

    public void setOrder_status_ext(int order_status_ext) {
        this.order_status_ext = order_status_ext;
    }

    public String getDownpayment_endtime() {
        return downpayment_endtime;
    }

    public void setDownpayment_endtime(String downpayment_endtime) {
        this.downpayment_endtime = downpayment_endtime;
    }

    public String getTailpayment_starttime() {
        return tailpayment_starttime;
    }

    public void setTailpayment_starttime(String tailpayment_starttime) {
        this.tailpayment_starttime = tailpayment_starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public List<PrefBean> getPrefs() {
        return prefs;
    }

    public void setPrefs(List<PrefBean> prefs) {
        this.prefs = prefs;
    }
}
