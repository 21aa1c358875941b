/*
 * Response holding an error string and a nested DataEntity whose only field is a src string, all
 * read through getters.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

public class AfterSaleBean {
    private String error;
    private DataEntity data;

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
