/*
 * Holds one award entry as read from a response: an image URL, a name, a prize type string and two
 * optional coupon objects of different types. It is Serializable and is collected in
 * AwardInfoBean's Data list. It only stores and returns values, with no checks, and nothing here
 * ties prize_type to which coupon field is filled.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import com.daltafen.aolaigo.ui.me.coupon.bean.StoreDetailInfo;

import java.io.Serializable;

public class AwardInfo implements Serializable {
    private String img_url;
    private String name;
    private String prize_type;
    /**
     * Written fully qualified because this package has its own order-level DataEntity, and the
     * short name would resolve to that one here.
     */
    private com.daltafen.aolaigo.ui.me.coupon.bean.DataEntity couponBM;
    private StoreDetailInfo offCouponBM;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(String prize_type) {
        this.prize_type = prize_type;
    }

    public com.daltafen.aolaigo.ui.me.coupon.bean.DataEntity getCouponBM() {
        return couponBM;
    }

    public void setCouponBM(com.daltafen.aolaigo.ui.me.coupon.bean.DataEntity couponBM) {
        this.couponBM = couponBM;
    }

    public StoreDetailInfo getOffCouponBM() {
        return offCouponBM;
    }

    public void setOffCouponBM(StoreDetailInfo offcouponBM) {
        this.offCouponBM = offcouponBM;
    }
}
