/*
 * Holds one page of a coupon list response: a CurrentIndex value, the total coupon count, and the
 * coupons as CouponDataListBean items, each exposed through plain getters and setters.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

/**
 * Description: 单个优惠券 list
 */
public class CouponDataBean {

    private int CurrentIndex;
    /**
     * SingleFoodMallActivity stops paging once its accumulated coupon list reaches this count.
     */
    private int TotalCount;

    private List<CouponDataListBean> DataList;

    public int getCurrentIndex() {
        return CurrentIndex;
    }

    public void setCurrentIndex(int CurrentIndex) {
        this.CurrentIndex = CurrentIndex;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<CouponDataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<CouponDataListBean> DataList) {
        this.DataList = DataList;
    }


}
