/*
 * Holds error and msg strings and a nested DataEntity with an int totalCount and a list of
 * coupons.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class FindMallCouponBean {
    private String error;
    /**
     * Inside this class, DataEntity names the nested class below, which shadows the package's own
     * DataEntity.
     */
    private DataEntity data;
    private String msg;

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataEntity {
        /**
         * Stored separately from dataList, and nothing ties it to that list's size.
         */
        private int totalCount;
        private List<CouponDataListBean> dataList;

        public int getTotalCount() {
            return totalCount;
        }

        public List<CouponDataListBean> getDataList() {
            return dataList;
        }
    }
}
