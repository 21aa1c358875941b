/*
 * Holds one area entry with its stock count and a delivery address string, using plain accessors
 * and no validation.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class ProAreasBean implements Serializable {

    private String pro_area;
    /**
     * A long, so counts beyond the int range still fit; it is 0 until set.
     */
    private long stock;
    private String delivery_address;

    public String getPro_area() {
        return pro_area;
    }

    public void setPro_area(String pro_area) {
        this.pro_area = pro_area;
    }

    public long getStock() {
        return stock;
    }

    public void setStock(long stock) {
        this.stock = stock;
    }

    public String getDelivery_address() {
        return delivery_address;
    }

    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }
}
