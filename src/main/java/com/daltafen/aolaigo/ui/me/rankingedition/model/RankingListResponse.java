package com.daltafen.aolaigo.ui.me.rankingedition.model;

import com.a.a.a.b_2;

import java.util.List;

/**
 * List response: error/msg plus a flat list of items. Unlike the other two ranking responses it
 * has no time field, and its items hold no nested products.
 */
public class RankingListResponse implements RankingBean{


    @b_2(a = "error")
    private String error;
    @b_2(a = "msg")
    private String msg;
    /**
     * Null until set. No empty-list default is applied.
     */
    @b_2(a = "data")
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

    public List<RankingListItem> getData() {
        return data;
    }

    public void setData(List<RankingListItem> data) {
        this.data = data;
    }

    public static class RankingListItem {

        /**
         * hwg and source are ints, so unset values read as 0. Prices below are strings and need
         * parsing before any arithmetic.
         */
        @b_2(a = "is_hwg")
        private int hwg;
        @b_2(a = "source")
        private int source;
        @b_2(a = "tag")
        private String tag;
        @b_2(a = "skuid")
        private String skuId;
        @b_2(a = "img")
        private String img;
        @b_2(a = "name")
        private String name;
        @b_2(a = "attrs")
        private String attrs;
        @b_2(a = "sprice")
        private String salePrice;
        @b_2(a = "mprice")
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
