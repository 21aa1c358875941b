/*
 * Holds a name and URL pair read from the JSON keys CustomName and CustomURL; both stay null when
 * absent, and toString quotes each value for logging.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

public class GooddetailActivityData  {

    @SerializedName("CustomName")
    private String CustomName;
    @SerializedName("CustomURL")
    private String CustomURL;

    public String getCustomName() {
        return CustomName;
    }

    public void setCustomName(String customName) {
        CustomName = customName;
    }

    public String getCustomURL() {
        return CustomURL;
    }

    public void setCustomURL(String customURL) {
        CustomURL = customURL;
    }

    @Override
    public String toString() {
        return "GooddetailActivityData{" +
                "CustomName='" + CustomName + '\'' +
                ", CustomURL='" + CustomURL + '\'' +
                '}';
    }
}
