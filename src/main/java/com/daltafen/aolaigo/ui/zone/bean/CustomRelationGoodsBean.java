/*
 * Mutable record of one goods entry: SKU id, image URL, name, two prices kept as strings, and an
 * int check flag. It implements Serializable and every field is a String or int, so a whole
 * instance can be put into an Intent or Bundle.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class CustomRelationGoodsBean implements java.io.Serializable {
    private String skuid;
    private String imgUrl;
    private int check;
    private String name;
    /**
     * Prices are text, so any sum or comparison needs parsing first.
     */
    private String preferentialPrice;
    private String originalPrice;

    public String getSkuid() {
        return skuid;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getCheck() {
        return check;
    }

    public String getName() {
        return name;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }
}
