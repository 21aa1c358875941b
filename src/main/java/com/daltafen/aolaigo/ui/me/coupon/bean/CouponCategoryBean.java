/*
 * Holds one category response: error and msg strings plus two lists. data holds SCategoryData
 * entries with string inx and val. data2 holds NCategoryData entries with an int inx, a string val
 * and an int sort. Each accessor only reads or writes its field, and none copies a list or checks
 * for null.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import java.util.List;

public class CouponCategoryBean {

    private String error;
    private String msg;
    private List<SCategoryData> data;
    private List<NCategoryData> data2;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<SCategoryData> getData() {
        return data;
    }

    public void setData(List<SCategoryData> data) {
        this.data = data;
    }

    public List<NCategoryData> getData2() {
        return data2;
    }

    public void setData2(List<NCategoryData> data2) {
        this.data2 = data2;
    }

    /**
     * Entry type for data; inx and val stay null until set.
     */
    public static class SCategoryData {

        private String inx;
        private String val;

        public String getInx() {
            return inx;
        }

        public void setInx(String inx) {
            this.inx = inx;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }
    }

    /**
     * Entry type for data2; inx and sort read 0 when never set, so a 0 cannot tell an unset value
     * from a real one.
     */
    public static class NCategoryData {

        private int inx;
        private String val;
        private int sort;

        public int getInx() {
            return inx;
        }

        public void setInx(int inx) {
            this.inx = inx;
        }

        public String getVal() {
            return val;
        }

        public void setVal(String val) {
            this.val = val;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
