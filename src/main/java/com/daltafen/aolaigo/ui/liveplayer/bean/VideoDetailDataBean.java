/*
 * Gathers the payload of a live video detail: one live model, one store model, and lists of
 * products, coupons and red packets typed by the sibling bean classes. It only stores references,
 * so getters hand back the same objects and lists that the setters received. Every field is null
 * until set, so callers must handle a missing section.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

import java.io.Serializable;
import java.util.List;

public class VideoDetailDataBean implements Serializable{

    private VideoDetailLiveModelBean live_model;
    private VideoDetailStoreModelBean store_model;
    /**
     * Typed lists let callers read elements without casts; serialization succeeds only when each
     * list and its elements are serializable.
     */
    private List<VideoDetailPruductListBean> product_list;
    private List<VideoDetailCouponListBean> coupon_list;
    private List<VideoDetailRedPacketListBean> redpacket_list;

    public VideoDetailLiveModelBean getLive_model() {
        return live_model;
    }

    public void setLive_model(VideoDetailLiveModelBean live_model) {
        this.live_model = live_model;
    }

    public VideoDetailStoreModelBean getStore_model() {
        return store_model;
    }

    public void setStore_model(VideoDetailStoreModelBean store_model) {
        this.store_model = store_model;
    }

    public List<VideoDetailPruductListBean> getProduct_list() {
        return product_list;
    }

    public void setProduct_list(List<VideoDetailPruductListBean> product_list) {
        this.product_list = product_list;
    }

    public List<VideoDetailCouponListBean> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<VideoDetailCouponListBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<VideoDetailRedPacketListBean> getRedpacket_list() {
        return redpacket_list;
    }

    public void setRedpacket_list(List<VideoDetailRedPacketListBean> redpacket_list) {
        this.redpacket_list = redpacket_list;
    }
}
