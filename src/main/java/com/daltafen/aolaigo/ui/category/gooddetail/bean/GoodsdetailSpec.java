package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.a.a.a.b_2;

/**
 * One title/value pair for display; toString uses square brackets, unlike the brace format of
 * GoodsDetailSku and GooddetailActivityData.
 */
public class GoodsdetailSpec  {
    @b_2(a= "ShowTitle")
    private String ShowTitle;
    @b_2(a= "ShowValue")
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

    @Override
    public String toString() {
        return "GoodsdetailSpec [ShowTitle=" + ShowTitle + ", ShowValue="
                + ShowValue + "]";
    }


}
