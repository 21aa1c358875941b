/*
 * Holds order-level money and delivery figures: source, pay and deliver methods, delivery status,
 * is_hwg and is_overseas values, apply_allreturn, item count, paid and total amounts, freight, tax
 * and tax type. Like HeadPreReturnBean and MiddlePreReturnBean it extends BaseReturnBean, adding
 * only plain accessors and a setPreList override that stores nothing.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean;

import java.util.List;

public class BottomPreReturnBean extends BaseReturnBean {
    private int pro_source;
    /**
     * real_money and express_money are ints, while pay_money, total_money, freightPrice and
     * taxPrice are doubles, so only these two are limited to whole numbers.
     */
    private int real_money;
    private int express_money;
    private int pay_method;
    /**
     * is_hwg and is_overseas are ints here, while GoodsEntity keeps is_overseas as a String, so
     * values copied between the classes need converting.
     */
    private int is_hwg;
    private int is_overseas;
    private int deliver_method;
    private int delivery_status;
    private int apply_allreturn;
    /**
     * pro_sum_num is stored as given, and nothing here sums it from a goods list.
     */
    private int pro_sum_num;
    private double pay_money;
    private double total_money;
    private double freightPrice;//邮费
    private double taxPrice;//税费
    /**
     * taxType is a bare int with no constants or checks in this class, and it defaults to 0 when
     * never set.
     */
    private int taxType;

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public double getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(double freightPrice) {
        this.freightPrice = freightPrice;
    }

    public double getTaxPrice() {
        return taxPrice;
    }

    public void setTaxPrice(double taxPrice) {
        this.taxPrice = taxPrice;
    }

    public int getPro_source() {
        return pro_source;
    }

    public void setPro_source(int pro_source) {
        this.pro_source = pro_source;
    }

    public int getReal_money() {
        return real_money;
    }

    public void setReal_money(int real_money) {
        this.real_money = real_money;
    }

    public int getExpress_money() {
        return express_money;
    }

    public void setExpress_money(int express_money) {
        this.express_money = express_money;
    }

    public int getPay_method() {
        return pay_method;
    }

    public void setPay_method(int pay_method) {
        this.pay_method = pay_method;
    }

    public int getIs_hwg() {
        return is_hwg;
    }

    public void setIs_hwg(int is_hwg) {
        this.is_hwg = is_hwg;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    public int getDeliver_method() {
        return deliver_method;
    }

    public void setDeliver_method(int deliver_method) {
        this.deliver_method = deliver_method;
    }

    public int getDelivery_status() {
        return delivery_status;
    }

    public void setDelivery_status(int delivery_status) {
        this.delivery_status = delivery_status;
    }

    public int getApply_allreturn() {
        return apply_allreturn;
    }

    public void setApply_allreturn(int apply_allreturn) {
        this.apply_allreturn = apply_allreturn;
    }

    public int getPro_sum_num() {
        return pro_sum_num;
    }

    public void setPro_sum_num(int pro_sum_num) {
        this.pro_sum_num = pro_sum_num;
    }

    public double getPay_money() {
        return pay_money;
    }

    public void setPay_money(double pay_money) {
        this.pay_money = pay_money;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    /**
     * Overrides the BaseReturnBean hook with an empty body, so the list passed in is dropped and
     * this bean keeps only its own fields.
     */
    @Override
    public void setPreList(List<PreApplyReturnBean.DataEntity.OrdersEntity> list) {

    }
}
