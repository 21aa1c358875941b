/*
 * Models a response with an error string and a list of entries, each holding a like count, a
 * deleted marker and a SKU id, all as strings.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

import java.util.List;

public class PopularLikeBean {
    private String error;
    private List<DataBean> data;

    public String getError() {
        return error;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Only the like count and the deleted marker have setters, so those two can be changed in
     * place on an entry while the SKU id cannot.
     */
    public static class DataBean {
        private String like_num;
        private String is_deleted;
        private String sku_id;

        public String getLike_num() {
            return like_num;
        }

        public String getIs_deleted() {
            return is_deleted;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setIs_deleted(String is_deleted) {
            this.is_deleted = is_deleted;
        }

        public void setLike_num(String like_num) {
            this.like_num = like_num;
        }
    }
}
