/*
 * Plain holder for an order's amount, unique id and product list.
 */
package com.bridenia.sdk.ad.open;

import java.util.List;

/**
 * 转化订单：金额、唯一订单号、商品列表
 */
public class PYOrder {
    private Double money;
    private String uniqueId;
    private List<PYProduct> plist;

    public Double getMoney() {
        return money;
    }

    /**
     * Takes a primitive while the getter returns Double, so money is null until first set and
     * cannot be reset to null here.
     */
    public void setMoney(double money) {
        this.money = money;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public List<PYProduct> getPlist() {
        return plist;
    }

    public void setPlist(List<PYProduct> plist) {
        this.plist = plist;
    }
}
