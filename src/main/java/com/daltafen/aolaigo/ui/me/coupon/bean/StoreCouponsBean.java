/*
 * Response wrapper with error and msg strings and a StoreData whose data list holds
 * StoreDetailInfo entries, so callers reach them with getData().getData().
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import java.util.List;

public class StoreCouponsBean {
    private String error;
    private StoreData data;
    private String msg;

    public String getError() {
        return error;
    }

    public StoreData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class StoreData {
        private List<StoreDetailInfo> data;

        public List<StoreDetailInfo> getData() {
            return data;
        }
    }
}
