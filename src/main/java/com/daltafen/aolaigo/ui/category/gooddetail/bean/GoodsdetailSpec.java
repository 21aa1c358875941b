/*
 * Holds one title/value row read from the JSON keys ShowTitle and ShowValue; both stay null when
 * absent.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsdetailSpec  {
    @SerializedName("ShowTitle")
    private String ShowTitle;
    @SerializedName("ShowValue")
    private String ShowValue;
    public String getShowTitle() {
        return ShowTitle;
    }

    public void setShowTitle(String showTitle) {
        ShowTitle = showTitle;
    }

    public String getShowValue() {
        return ShowValue;
    }

    public void setShowValue(String showValue) {
        ShowValue = showValue;
    }

    /**
     * This is the text GoodDetailData.toString() shows for each spec entry.
     */
    @Override
    public String toString() {
        return "GoodsdetailSpec [ShowTitle=" + ShowTitle + ", ShowValue="
                + ShowValue + "]";
    }


}
