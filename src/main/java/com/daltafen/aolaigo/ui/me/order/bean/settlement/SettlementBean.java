/*
 * Carries the whole settlement result for an order: totals, freight, discounts, first-order terms,
 * delivery choice and addresses, plus lists of coupons, activities, red-packet groups, goods
 * groups and inviters. Gson maps keys to field names, and @SerializedName changes the key only for
 * tax_type and tax_money. Accessors just read and write fields and compute nothing.
 * Java-serializing an instance also serializes each list element and nested object, so those types
 * must be Serializable too.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape, so adding, removing
 * or retyping a member makes previously serialized copies fail to read back.
 */
public class SettlementBean implements Serializable {

    /**
     * All money fields are plain doubles stored as set; none is recomputed from the others here,
     * so pay_money is never derived from total_money, freight and the discounts inside this class.
     */
    private double total_money;
    private double total_pref;
    private double freight;
    /**
     * credits and point are ints, so a fractional JSON value such as 1.5 for these keys fails to
     * decode.
     */
    private int credits;
    private double manjian_money;
    private double pref_money;
    private int goods_num;
    private int gift_num;
    private int point;
    private int need_idcard;
    /**
     * is_first, is_overseas, need_idcard and has_hwg are ints rather than booleans, so callers
     * compare them against numbers; missing keys leave 0.
     */
    private int is_first;//是否首次下单
    private double first_order_pref;//首次下单可优惠金额
    private double first_pref_condition;//首次下单优惠门槛
    private String first_act_name;//首次下单活动名称
    private int is_overseas;//是否全是海外购
    private String delivery_method;// 配送方式
    private String address_name;//送货至地址
    private String address_detail;//地址精确到门牌号
    /**
     * Like every list field here, this is null until set or when its key is absent from parsed
     * JSON, so check before iterating or reading its size.
     */
    private List<DeliveryAddress> delivery_addresss;//自提地址列表
    private String ziti_address;//自提地址
    private int has_hwg;
    private List<Coupons> coupons;//优惠券
    private List<Groups> groups;
    private int has_fenxiao;
    private List<FilterAct> act_data_list;
    /**
     * Null unless set, so guard before reading point amounts from it.
     */
    private PointDetails use_point_detail;
    /**
     * An int status kept beside the free_ship_coupons list; nothing here ties the status value to
     * whether that list is empty.
     */
    private int free_ship_coupon_status;
    private List<Coupons> free_ship_coupons;
    /**
     * Each element holds RedpacketDataBean entries, so checked state exists at both group and
     * entry level, as ints in both.
     */
    private List<RedpacketBean> redpacket;
    private double old_freight;//原始运费
    @SerializedName("new_total_money")
    private double new_total_money;
    @SerializedName("pay_money")
    private double pay_money;
    /**
     * The JSON key taxrate_type lands in tax_type, so a search for the key name will not find
     * getTax_type; taxrate_money and tax_money work the same way.
     */
    @SerializedName("taxrate_type")
    private int tax_type;
    /**
     * Its getter is getIs_group_leader rather than an is-prefixed name; Gson reads the field, so
     * accessor names do not affect parsing.
     */
    private boolean is_group_leader;//是否为团长
    @SerializedName("coupon_money")
    private double coupon_money;
    @SerializedName("taxrate_money")
    private double tax_money;

    public boolean getIs_group_leader() {
        return is_group_leader;
    }

    public void setIs_group_leader(boolean is_group_leader) {
        this.is_group_leader = is_group_leader;
    }

    /**
     * Reads a field declared further down, which Java allows inside methods; freefreight,
     * goods_groups and inviters are declared after their first use in the same way.
     */
    public List<FilterAct> getAct_frist_order_data_list() {
        return act_frist_order_data_list;
    }

    public void setAct_frist_order_data_list(List<FilterAct> act_frist_order_data_list) {
        this.act_frist_order_data_list = act_frist_order_data_list;
    }

    /**
     * Same element type as act_data_list but a separate list, filled from its own key
     * act_frist_order_data_list, spelling included.
     */
    private List<FilterAct> act_frist_order_data_list;

    public List<Coupons> getFree_ship_coupons() {
        return free_ship_coupons;
    }

    public void setFree_ship_coupons(List<Coupons> free_ship_coupons) {
        this.free_ship_coupons = free_ship_coupons;
    }

    public List<RedpacketBean> getRedpacket() {
        return redpacket;
    }

    public void setRedpacket(List<RedpacketBean> redpacket) {
        this.redpacket = redpacket;
    }

    public int getFree_ship_coupon_status() {
        return free_ship_coupon_status;
    }

    public void setFree_ship_coupon_status(int free_ship_coupon_status) {
        this.free_ship_coupon_status = free_ship_coupon_status;
    }

    public double getOld_freight() {
        return old_freight;
    }

    public void setOld_freight(double old_freight) {
        this.old_freight = old_freight;
    }

    /**
     * A second getter/setter pair over the same free_ship_coupons field as getFree_ship_coupons;
     * calling either setter replaces the list that both getters return.
     */
    public List<Coupons> getFree_ship_coupon() {
        return free_ship_coupons;
    }

    public void setFree_ship_coupon(List<Coupons> free_ship_coupon) {
        this.free_ship_coupons = free_ship_coupon;
    }

    /**
     * Separate from freight and old_freight; no accessor links the three values.
     */
    private double freefreight;


    public PointDetails getUse_point_detail() {
        return use_point_detail;
    }

    public void setUse_point_detail(PointDetails use_point_detail) {
        this.use_point_detail = use_point_detail;
    }

    public List<FilterAct> getAct_data_list() {
        return act_data_list;
    }

    public void setAct_data_list(List<FilterAct> act_data_list) {
        this.act_data_list = act_data_list;
    }

    public int getHas_fenxiao() {
        return has_fenxiao;
    }

    public void setHas_fenxiao(int has_fenxiao) {
        this.has_fenxiao = has_fenxiao;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public double getNew_total_money() {
        return new_total_money;
    }

    public void setNew_total_money(double new_total_money) {
        this.new_total_money = new_total_money;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }


    public int getTax_type() {
        return tax_type;
    }

    public void setTax_type(int tax_type) {
        this.tax_type = tax_type;
    }

    public double getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(double coupon_money) {
        this.coupon_money = coupon_money;
    }

    public double getTax_money() {
        return tax_money;
    }

    public void setTax_money(double tax_money) {
        this.tax_money = tax_money;
    }

    public String getAddress_name() {
        return address_name;
    }

    public void setAddress_name(String address_name) {
        this.address_name = address_name;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public void setAddress_detail(String address_detail) {
        this.address_detail = address_detail;
    }

    public int getHas_hwg() {
        return has_hwg;
    }

    public void setHas_hwg(int has_hwg) {
        this.has_hwg = has_hwg;
    }

    public double getFreight() {
        return freight;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public double getFreefreight() {
        return freefreight;
    }

    public void setFreefreight(double freefreight) {
        this.freefreight = freefreight;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public double getPref_money() {
        return pref_money;
    }

    public void setPref_money(double pref_money) {
        this.pref_money = pref_money;
    }

    public double getManjian_money() {
        return manjian_money;
    }

    public void setManjian_money(double manjian_money) {
        this.manjian_money = manjian_money;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public int getGift_num() {
        return gift_num;
    }

    public void setGift_num(int gift_num) {
        this.gift_num = gift_num;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public List<Coupons> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupons> coupons) {
        this.coupons = coupons;
    }

    public List<Groups> getGroups() {
        return groups;
    }

    public void setGroups(List<Groups> groups) {
        this.groups = groups;
    }

    public double getTotal_pref() {
        return total_pref;
    }

    public void setTotal_pref(double total_pref) {
        this.total_pref = total_pref;
    }



    public int getNeed_idcard() {
        return need_idcard;
    }

    public void setNeed_idcard(int need_idcard) {
        this.need_idcard = need_idcard;
    }

    public int getIs_first() {
        return is_first;
    }

    public void setIs_first(int is_first) {
        this.is_first = is_first;
    }

    public double getFirst_order_pref() {
        return first_order_pref;
    }

    public void setFirst_order_pref(double first_order_pref) {
        this.first_order_pref = first_order_pref;
    }

    public double getFirst_pref_condition() {
        return first_pref_condition;
    }

    public void setFirst_pref_condition(double first_pref_condition) {
        this.first_pref_condition = first_pref_condition;
    }

    public String getFirst_act_name() {
        return first_act_name;
    }

    public void setFirst_act_name(String first_act_name) {
        this.first_act_name = first_act_name;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    public String getDelivery_method() {
        return delivery_method;
    }

    public void setDelivery_method(String delivery_method) {
        this.delivery_method = delivery_method;
    }

    public List<DeliveryAddress> getDelivery_addresss() {
        return delivery_addresss;
    }

    public void setDelivery_addresss(List<DeliveryAddress> delivery_addresss) {
        this.delivery_addresss = delivery_addresss;
    }


    /**
     * A list of lists, so callers check both the outer list and each inner list for null before
     * iterating.
     */
    public List<List<GoodGroupsBean>> getGoods_groups() {
        return goods_groups;
    }

    public void setGoods_groups(List<List<GoodGroupsBean>> goods_groups) {
        this.goods_groups = goods_groups;
    }

    public String getZiti_address() {
        return ziti_address;
    }

    public void setZiti_address(String ziti_address) {
        this.ziti_address = ziti_address;
    }

    private List<List<GoodGroupsBean>> goods_groups;

    public List<InviterBean> getInviters() {
        return inviters;
    }

    public void setInviters(List<InviterBean> inviters) {
        this.inviters = inviters;
    }

    private List<InviterBean> inviters;
}
