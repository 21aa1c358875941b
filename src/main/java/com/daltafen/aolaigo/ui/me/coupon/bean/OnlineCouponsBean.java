/*
 * Wraps one paged coupon response: error and msg strings plus two CouponsDetailData payloads, data
 * and data2. Each payload holds a current index, a total count and a list of GoodsDetailCouponBean
 * items. Accessors store and return references directly, with no copying.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailCouponBean;

import java.util.List;

public class OnlineCouponsBean {

    private String error;
    private CouponsDetailData data;
    private String msg;
    /**
     * data2 has the same type as data but is a separate field, and the class never merges or
     * compares the two.
     */
    private CouponsDetailData data2;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public CouponsDetailData getData() {
        return data;
    }

    public void setData(CouponsDetailData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public CouponsDetailData getData2() {
        return data2;
    }

    public void setData2(CouponsDetailData data2) {
        this.data2 = data2;
    }

    /**
     * Page container: CurrentIndex and TotalCount read 0 and DataList reads null until set, so a
     * caller must handle a null list before iterating.
     */
    public static class CouponsDetailData {

        private int CurrentIndex;
        private int TotalCount;
        private List<GoodsDetailCouponBean> DataList;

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

        public List<GoodsDetailCouponBean> getDataList() {
            return DataList;
        }

        public void setDataList(List<GoodsDetailCouponBean> DataList) {
            this.DataList = DataList;
        }

    }
}
