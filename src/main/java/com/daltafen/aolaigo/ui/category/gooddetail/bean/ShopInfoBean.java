/*
 * Read-only holder of a shop's logo, name, project name, phone and code, all kept as strings and
 * exposed only through getters.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class ShopInfoBean {
    private String shop_logo;
    private String shop_name;
    private String project_name;
    private String shop_phone;
    private String shop_code;

    public String getShop_logo() {
        return shop_logo;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getProject_name() {
        return project_name;
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public String getShop_code() {
        return shop_code;
    }
}
