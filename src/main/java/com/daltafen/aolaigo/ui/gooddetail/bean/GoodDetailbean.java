package com.daltafen.aolaigo.ui.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情返回实体类
 */
public class GoodDetailbean {
    @SerializedName("Data")
    private GoodDetailData Data;

    public GoodDetailData getData() {
        return Data;
    }
}
