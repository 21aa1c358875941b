package com.daltafen.aolaigo.ui.search.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 搜索结果返回实体类
 */
public class SearchBaseResponse {
    @SerializedName("Data")
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }
}
