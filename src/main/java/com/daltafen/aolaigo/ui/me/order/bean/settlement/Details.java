/*
 * Serializable, read-only line item of a settlement: identifiers, price and quantity, several
 * money fields, and nested lists of Acts and Gifts. Serialization covers the nested lists too, so
 * writing an instance only succeeds if Acts is Serializable as well; Gifts already is.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;
import java.util.List;

public class Details implements Serializable {
    private String pid;
    /**
     * price and last_money are doubles, while pref_money, total_money, downpayment and tailpayment
     * are Strings; GoodListBean uses the same split, so these values copy across without
     * conversion, unlike GoodGroupsBean, where the types differ.
     */
    private double price;
    private int num;
    private String name;
    private int buy_type;
    private String attrs;
    private String bid;
    private String cid;
    private String img;
    private String mpref;
    private String spref;
    private String is_hwg;
    private String tag;
    private String source;
    private String skuid;
    private String pref_money;
    private String total_money;
    private double last_money;
    private int is_overseas;
    private String pro_area;
    /**
     * type and buy_type are independent int fields, and both read 0 when unset.
     */
    private int type;
    private String downpayment;
    private String tailpayment;
    private List<Acts> acts;
    private List<Gifts> gifts;
    /**
     * delivery_address is a plain String here, not a DeliveryAddress object, so its parts are not
     * available separately.
     */
    private String delivery_address;

    public String getPid() {
        return pid;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getBid() {
        return bid;
    }

    public String getCid() {
        return cid;
    }

    public String getImg() {
        return img;
    }

    public String getMpref() {
        return mpref;
    }

    public String getSpref() {
        return spref;
    }

    public String getIs_hwg() {
        return is_hwg;
    }

    public String getTag() {
        return tag;
    }

    public String getSource() {
        return source;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getPref_money() {
        return pref_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public double getLast_money() {
        return last_money;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public String getPro_area() {
        return pro_area;
    }

    public int getType() {
        return type;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public String getTailpayment() {
        return tailpayment;
    }

    public List<Acts> getActs() {
        return acts;
    }

    public List<Gifts> getGifts() {
        return gifts;
    }

    public String getDelivery_address() {
        return delivery_address;
    }
}
