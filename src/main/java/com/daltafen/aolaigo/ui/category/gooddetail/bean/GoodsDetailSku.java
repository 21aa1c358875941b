package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.a.a.a.b_2;

/**
 * One purchasable variant. Stock, prices and rate are strings; parse before arithmetic, since "10"
 * sorts before "9" as text. A non-null Stock of "0" still means none, so a null check alone says
 * nothing about availability.
 */
public class  GoodsDetailSku {

    @b_2(a= "SKUID")
    private String SKUID;
    @b_2(a= "Logo")
    private String Logo;
    @b_2(a= "Color")
    private String Color;
    @b_2(a= "Size")
    private String Size;
    @b_2(a= "Stock")
    private String Stock;
    @b_2(a= "Sale_Price")
    private String Sale_Price;
    @b_2(a= "Discount_Price")
    private String Discount_Price;
    @b_2(a= "Discount_Rate")
    private String Discount_Rate;
    @b_2(a= "Status")
    private String Status;
    /**
     * This key is lower case while the keys above start with a capital; keep each key exactly as
     * written.
     */
    @b_2(a= "privilege")
    private String privilege;

    public String getSKUID() {
        return SKUID;
    }
    public void setSKUID(String sKUID) {
        SKUID = sKUID;
    }
    public String getLogo() {
        return Logo;
    }
    public void setLogo(String logo) {
        Logo = logo;
    }
    public String getColor() {
        return Color;
    }
    public void setColor(String color) {
        Color = color;
    }
    public String getSize() {
        return Size;
    }
    public void setSize(String size) {
        Size = size;
    }
    public String getStock() {
        return Stock;
    }
    public void setStock(String stock) {
        Stock = stock;
    }
    public String getSale_Price() {
        return Sale_Price;
    }
    public void setSale_Price(String sale_Price) {
        Sale_Price = sale_Price;
    }
    public String getStatus() {
        return Status;
    }
    public void setStatus(String status) {
        Status = status;
    }
    public String getDiscount_Price() {
        return Discount_Price;
    }
    public void setDiscount_Price(String discount_Price) {
        Discount_Price = discount_Price;
    }
    public String getDiscount_Rate() {
        return Discount_Rate;
    }
    public void setDiscount_Rate(String discount_Rate) {
        Discount_Rate = discount_Rate;
    }
    public String getPrivilege() {
        return privilege;
    }
    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    @Override
    public String toString() {
        return "GoodsDetailSku{" +
                "SKUID='" + SKUID + '\'' +
                ", Logo='" + Logo + '\'' +
                ", Color='" + Color + '\'' +
                ", Size='" + Size + '\'' +
                ", Stock='" + Stock + '\'' +
                ", Sale_Price='" + Sale_Price + '\'' +
                ", Discount_Price='" + Discount_Price + '\'' +
                ", Discount_Rate='" + Discount_Rate + '\'' +
                ", Status='" + Status + '\'' +
                ", privilege='" + privilege + '\'' +
                '}';
    }
}
