/*
 * Holds a response made of an error text, a message and a list of DataEntity items. Each item
 * describes one stored goods entry using Strings and one Object. getData returns the same List
 * instance given to setData, so a change made through either reference shows in both. Nothing here
 * interprets error or msg.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class CollectionBean {
    private String error;
    private String msg;
    /**
     * data stays null until setData is called, since no empty list is created by default. Callers
     * that iterate it must check for null first.
     */
    private List<DataEntity> data;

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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built without an outer CollectionBean instance.
     */
    public static class DataEntity {
        private String collect_goods_id;
        private String collect_goods_img;
        private String collect_goods_title;
        /**
         * Price values are Strings, so arithmetic needs parsing first. For example,
         * Double.parseDouble("12.50") gives 12.5, while non-numeric text such as "abc" throws
         * NumberFormatException.
         */
        private String collect_goods_pice;
        private String collect_goods_original_pice;
        /**
         * tag is an Object and may hold any type; cast it only after an instanceof check.
         */
        private Object tag;
        private String is_hwg;
        private String is_overseas;
        private String source_type;

        public String getCollect_goods_id() {
            return collect_goods_id;
        }

        public void setCollect_goods_id(String collect_goods_id) {
            this.collect_goods_id = collect_goods_id;
        }

        public String getCollect_goods_img() {
            return collect_goods_img;
        }

        public void setCollect_goods_img(String collect_goods_img) {
            this.collect_goods_img = collect_goods_img;
        }

        public String getCollect_goods_title() {
            return collect_goods_title;
        }

        public void setCollect_goods_title(String collect_goods_title) {
            this.collect_goods_title = collect_goods_title;
        }

        public String getCollect_goods_pice() {
            return collect_goods_pice;
        }

        public void setCollect_goods_pice(String collect_goods_pice) {
            this.collect_goods_pice = collect_goods_pice;
        }

        public String getCollect_goods_original_pice() {
            return collect_goods_original_pice;
        }

        public void setCollect_goods_original_pice(String collect_goods_original_pice) {
            this.collect_goods_original_pice = collect_goods_original_pice;
        }

        public String getIs_hwg() {
            return is_hwg;
        }

        public void setIs_hwg(String is_hwg) {
            this.is_hwg = is_hwg;
        }

        public String getSource_type() {
            return source_type;
        }

        public void setSource_type(String source_type) {
            this.source_type = source_type;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getIs_overseas() {
            return is_overseas;
        }

        public void setIs_overseas(String is_overseas) {
            this.is_overseas = is_overseas;
        }
    }
}
