/*
 * Holds the money figures for an order total and a payment breakdown as plain fields, added to
 * what BaseOrderBean carries. Nothing here computes: each getter returns what its setter last
 * stored, and an unset number reads as 0 or 0.0.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

/**
 * None of the members here check or limit their values, so negative or mismatched amounts pass
 * through unchanged.
 */
public class PriceOrderBean extends BaseOrderBean {
    /*订单合计显示*/
    private double total_credit; //信用额度
    private double tax_money; //实际关税
    private double freight_money;//实际运费
    /**
     * taxType is an int; the setter stores any value and the getter returns it as is.
     */
    private int taxType;

    /**
     * goods_amount is a whole count, unlike the money fields, which are doubles.
     */
    private int goods_amount;
    private double total_money; //商品总金额

    /*付款明细*/
    private int sum_num;
    /**
     * No method keeps sum_paymoney, sum_totalmoney, freight and pay_money in step with each other
     * or with the totals above; for example, setting freight to 10.0 leaves sum_totalmoney
     * unchanged.
     */
    private double sum_paymoney; //实付款
    private double sum_totalmoney; //总款项
    private double freight; //运费
    private double pay_money;

    public double getTotal_credit() {
        return total_credit;
    }

    public void setTotal_credit(double total_credit) {
        this.total_credit = total_credit;
    }

    public double getTax_money() {
        return tax_money;
    }

    public void setTax_money(double tax_money) {
        this.tax_money = tax_money;
    }

    public double getFreight_money() {
        return freight_money;
    }

    public void setFreight_money(double freight_money) {
        this.freight_money = freight_money;
    }

    public int getTaxType() {
        return taxType;
    }

    public void setTaxType(int taxType) {
        this.taxType = taxType;
    }

    public int getGoods_amount() {
        return goods_amount;
    }

    public void setGoods_amount(int goods_amount) {
        this.goods_amount = goods_amount;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public int getSum_num() {
        return sum_num;
    }

    public void setSum_num(int sum_num) {
        this.sum_num = sum_num;
    }

    public double getSum_paymoney() {
        return sum_paymoney;
    }

    public void setSum_paymoney(double sum_paymoney) {
        this.sum_paymoney = sum_paymoney;
    }

    public double getSum_totalmoney() {
        return sum_totalmoney;
    }

    public void setSum_totalmoney(double sum_totalmoney) {
        this.sum_totalmoney = sum_totalmoney;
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

    /**
     * child_num and child_size are separate counts; setting one never changes the other.
     */
    private int child_num;
    private int child_size;

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public int getChild_size() {
        return child_size;
    }

    public void setChild_size(int child_size) {
        this.child_size = child_size;
    }
}
