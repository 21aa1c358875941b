/*
 * Holds one product line: a name, an ArtNo, an int Qty, and a double Price and Amount, each with a
 * plain accessor pair.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

public class ProductsListEntity {
    private String ProductName;
    private String ArtNo;
    private int Qty;
    /**
     * Price and Amount are doubles set independently, and nothing here computes Amount from Qty
     * and Price. Binary doubles can show rounding, for example 0.1 plus 0.2 gives
     * 0.30000000000000004.
     */
    private double Price;
    private double Amount;

    public String getArtNo() {
        return ArtNo;
    }

    public void setArtNo(String artNo) {
        ArtNo = artNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double amount) {
        Amount = amount;
    }
}
