/*
 * Holds one purchasable variant from the sku array of GoodDetailData, with the capitalised JSON
 * keys (SKUID, Sale_Price, Discount_Rate and so on) bound through @SerializedName, except
 * privilege, which uses a lowercase key. Stock, prices, rate and status are all strings, so stock
 * checks and price sums need parsing and must handle null or non-numeric text.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

public class  GoodsDetailSku {

    /**
     * Identifies this variant; GoodDetailData also carries a separate top-level skuId, and nothing
     * in either class ties the two together.
     */
    @SerializedName("SKUID")
    private String SKUID;
    @SerializedName("Logo")
    private String Logo;
    @SerializedName("Color")
    private String Color;
    @SerializedName("Size")
    private String Size;
    @SerializedName("Stock")
    private String Stock;
    /**
     * Sale price, discount price and discount rate are independent strings from the response; none
     * is derived from the others here, so they can disagree if the server sends inconsistent
     * values.
     */
    @SerializedName("Sale_Price")
    private String Sale_Price;
    @SerializedName("Discount_Price")
    private String Discount_Price;
    @SerializedName("Discount_Rate")
    private String Discount_Rate;
    @SerializedName("Status")
    private String Status;
    @SerializedName("privilege")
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

    /**
     * Quotes every field, so a null field prints as 'null', the same as the text null would.
     */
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
