/*
 * Read-only order detail record: status and id, consignee, a money breakdown (paid, total,
 * preferential, freight, red packet, credits, goods tax and freight tax), times, payment method,
 * invoice fields, a note and a tax type. It also holds lists of child orders, preferential
 * entries, sent coupons, sent points and tracking records. Getters return stored values without
 * computing anything. Flags such as has_hwg, is_overseas and is_parent are strings, while
 * child_num and tax_type are ints.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import java.util.List;

public class OrderDetailBean {
    private String order_status;
    private String order_id;
    private double pay_money;
    /**
     * Reference fields, every list included, stay null unless filled, while numeric fields default
     * to 0.
     */
    private List<ChildBean> childs;
    private String consignee_name;
    private String consignee_add;
    private String has_hwg;
    private String is_overseas;
    private String is_parent;
    private int child_num;
    private double pref_money;
    private double total_money;
    private List<PrefBean> prefs;
    private double freight;
    private double redpacket_money;
    private double sum_pay_credits;
    private double good_tax;
    private double freight_tax;
    /**
     * Times are plain strings with no date type, so any formatting or comparison has to parse them
     * first.
     */
    private String pay_end_time;
    private String pay_method;
    private String order_stime;
    private String pay_time;
    private String invoice_title;
    private String invoice_content;
    private String leavemsg;
    private int tax_type;
    private List<SendCoupons> sendcoupons;
    private List<SendPoint> sendpoint;
    private List<TrackingBean> tracking;

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public double getPay_money() {
        return pay_money;
    }

    public List<ChildBean> getChilds() {
        return childs;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public String getConsignee_add() {
        return consignee_add;
    }

    public String getHas_hwg() {
        return has_hwg;
    }

    public String getIs_overseas() {
        return is_overseas;
    }

    public String getIs_parent() {
        return is_parent;
    }

    public int getChild_num() {
        return child_num;
    }

    public double getPref_money() {
        return pref_money;
    }

    public double getTotal_money() {
        return total_money;
    }

    public List<PrefBean> getPrefs() {
        return prefs;
    }

    public double getFreight() {
        return freight;
    }

    public double getRedpacket_money() {
        return redpacket_money;
    }

    public double getSum_pay_credits() {
        return sum_pay_credits;
    }

    public double getGood_tax() {
        return good_tax;
    }

    public double getFreight_tax() {
        return freight_tax;
    }

    public String getPay_end_time() {
        return pay_end_time;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getOrder_stime() {
        return order_stime;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getInvoice_title() {
        return invoice_title;
    }

    public String getInvoice_content() {
        return invoice_content;
    }

    public String getLeavemsg() {
        return leavemsg;
    }

    public int getTax_type() {
        return tax_type;
    }

    public List<SendCoupons> getSendcoupons() {
        return sendcoupons;
    }

    public List<SendPoint> getSendpoint() {
        return sendpoint;
    }

    public List<TrackingBean> getTracking() {
        return tracking;
    }
}
