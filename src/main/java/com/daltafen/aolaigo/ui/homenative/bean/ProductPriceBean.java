/*
 * Models a response with an error string and a list of entries, each holding only a price as a
 * string, all read through getters.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

import java.util.List;

public class ProductPriceBean {
    private String error;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String sprice;

        public String getSprice() {
            return sprice;
        }
    }
}
