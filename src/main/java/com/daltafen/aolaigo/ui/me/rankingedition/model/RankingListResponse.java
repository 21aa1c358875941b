/*
 * Describes a ranking-list reply as Gson reads it: a top-level error string, a msg string, and a
 * data array whose elements each become a RankingListItem. Gson fills the private fields by
 * reflection. It matches each JSON key named in @SerializedName exactly and case-sensitively, so
 * field names can differ from the keys. The setters serve only code that builds or edits an
 * instance by hand, and keys missing from the JSON leave object fields null and int fields 0.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Implementing RankingBean lets this reply be held under the same type as the page and timed
 * replies.
 */
public class RankingListResponse implements RankingBean{


    /**
     * Kept as a String, so a numeric error such as 0 in the JSON is stored as the text "0".
     */
    @SerializedName("error")
    private String error;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private List<RankingListItem> data;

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

    /**
     * Returns the stored list itself, not a copy, or null when the reply had no data key.
     */
    public List<RankingListItem> getData() {
        return data;
    }

    public void setData(List<RankingListItem> data) {
        this.data = data;
    }

    public static class RankingListItem {

        /**
         * An int field: Gson accepts a JSON number or a quoted numeric string here, and a missing
         * is_hwg key leaves 0.
         */
        @SerializedName("is_hwg")
        private int hwg;
        @SerializedName("source")
        private int source;
        @SerializedName("tag")
        private String tag;
        @SerializedName("skuid")
        private String skuId;
        @SerializedName("img")
        private String img;
        @SerializedName("name")
        private String name;
        @SerializedName("attrs")
        private String attrs;
        /**
         * Prices are text, so a JSON number 59.5 is stored as "59.5" and needs parsing before any
         * arithmetic.
         */
        @SerializedName("sprice")
        private String salePrice;
        @SerializedName("mprice")
        private String marketPrice;

        public int getHwg() {
            return hwg;
        }

        public void setHwg(int hwg) {
            this.hwg = hwg;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAttrs() {
            return attrs;
        }

        public void setAttrs(String attrs) {
            this.attrs = attrs;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }
    }
}
