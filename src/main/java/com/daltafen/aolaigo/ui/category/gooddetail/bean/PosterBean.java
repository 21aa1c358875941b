/*
 * Mutable holder for a poster's detail picture URL, name, credit text, new and old price, share
 * URL and skuid. Every field has a getter and a setter and none is validated, so any field never
 * set stays null.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class PosterBean {
    private String goodsDetailPicUrl;
    /**
     * Typed as CharSequence rather than String, so styled text such as a Spanned can be stored
     * without being flattened to plain characters.
     */
    private CharSequence goodsName;
    private String posterCredit;
    private String goodsNewPrice;
    private String goodsOldPrice;
    private String goodsDetailShareUrl;
    private String goodsSkuid;

    public String getGoodsDetailPicUrl() {
        return goodsDetailPicUrl;
    }

    public CharSequence getGoodsName() {
        return goodsName;
    }

    public String getPosterCredit() {
        return posterCredit;
    }

    public String getGoodsNewPrice() {
        return goodsNewPrice;
    }

    public String getGoodsOldPrice() {
        return goodsOldPrice;
    }

    public String getGoodsDetailShareUrl() {
        return goodsDetailShareUrl;
    }

    public String getGoodsSkuid() {
        return goodsSkuid;
    }

    public void setGoodsDetailPicUrl(String goodsDetailPicUrl) {
        this.goodsDetailPicUrl = goodsDetailPicUrl;
    }

    public void setGoodsDetailShareUrl(String goodsDetailShareUrl) {
        this.goodsDetailShareUrl = goodsDetailShareUrl;
    }

    public void setGoodsOldPrice(String goodsOldPrice) {
        this.goodsOldPrice = goodsOldPrice;
    }

    public void setGoodsNewPrice(String goodsNewPrice) {
        this.goodsNewPrice = goodsNewPrice;
    }

    public void setPosterCredit(String posterCredit) {
        this.posterCredit = posterCredit;
    }

    public void setGoodsName(CharSequence goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsSkuid(String goodsSkuid) {
        this.goodsSkuid = goodsSkuid;
    }
}
