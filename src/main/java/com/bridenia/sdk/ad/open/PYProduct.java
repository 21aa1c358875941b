/*
 * Holder for one product's id, quantity and unit price.
 */
package com.bridenia.sdk.ad.open;

/**
 * 订单中的商品：商品ID、数量、单价
 */
public class PYProduct {
    private String productId;
    private int num;
    /**
     * Like PYOrder's money, price is null until set and its setter accepts only a primitive; num
     * defaults to 0.
     */
    private Double price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
