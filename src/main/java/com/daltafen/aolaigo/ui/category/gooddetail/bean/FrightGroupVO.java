package com.daltafen.aolaigo.ui.category.gooddetail.bean;

/**
 * Activity wrapper whose fields are all Strings apart from the nested ActInfo. Unlike ActInfo,
 * none of them has a @SerializedName annotation. The price is kept as text in aolaiPrice.
 */
public class FrightGroupVO {

    private String sale_count;

    public String getSale_count() {
        return sale_count;
    }

    public void setSale_count(String sale_count) {
        this.sale_count = sale_count;
    }

    private String act_code;
    private String pid;
    private ActInfo actInfo;
    private String act_type;
    private String aolaiPrice;

    public String getAolaiPrice() {
        return aolaiPrice;
    }

    public void setAolaiPrice(String aolaiPrice) {
        this.aolaiPrice = aolaiPrice;
    }

    public String getAct_type() {
        return act_type;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public ActInfo getActInfo() {
        return actInfo;
    }

    public void setActInfo(ActInfo actInfo) {
        this.actInfo = actInfo;
    }


    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

}
