/*
 * Data for one banner or activity cell: image sources, title, time, price, type and link fields,
 * all held as strings.
 */
package com.daltafen.aolaigo.ui.home.bean;

/** 首页 banner / 活动格子的一项 */
public class HomeBannerItem {
    private String icon;
    private String imageUrl;
    private String title;
    private String time;
    private String price;
    private String type;
    private String linkParam;
    private String urlPath;

    public String getIcon() {
        return icon;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    /**
     * time is the only field with a setter, so among these values only time can be changed through
     * a method.
     */
    public void setTime(String time) {
        this.time = time;
    }

    public String getPrice() {
        return price;
    }

    public String getType() {
        return type;
    }

    public String getLinkParam() {
        return linkParam;
    }

    public String getUrlPath() {
        return urlPath;
    }
}
