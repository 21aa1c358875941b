/*
 * Maps a ranking page reply onto three nested levels. The response holds error, msg, time and a
 * data array of RankingPageComponent, and each component holds its own product array under the key
 * cons as RankingPageProduct entries. Gson creates the objects through their implicit no-argument
 * constructors and writes fields by reflection using the @SerializedName keys, so the setters run
 * only from hand-written code. Several fields are typed Object, which lets them take any JSON
 * shape but hands callers Gson's generic values. Every getter returns the stored reference
 * unchanged, so lists are shared, not copied.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingPageResponse implements RankingBean{


    /**
     * Stored as received and not interpreted anywhere in this class; a numeric error value is
     * turned into its text form by Gson.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("msg")
    private String msg;
    /**
     * The reply-level time string, left unparsed; each component carries its own createTime and
     * updateTime strings.
     */
    @SerializedName("time")
    private String time;
    /**
     * Null when the reply has no data key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("data")
    private List<RankingPageComponent> data;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<RankingPageComponent> getData() {
        return data;
    }

    public void setData(List<RankingPageComponent> data) {
        this.data = data;
    }

    /**
     * Static so Gson can create it without an instance of the outer response. Getters and setters
     * are not grouped by field, but each one still maps to exactly one private field.
     */
    public static class RankingPageComponent {

        @SerializedName("comTitle")
        private String title;
        @SerializedName("comContent")
        private String content;
        @SerializedName("comRemark")
        private String remark;
        @SerializedName("screen_type")
        private String screenType;
        /**
         * int field: Gson accepts 3 or "3" here and leaves 0 if the key is missing. A value such
         * as "3.5" or a non-numeric string makes the parse fail.
         */
        @SerializedName("orderid")
        private int orderId;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("comType")
        private String type;
        @SerializedName("updateTime")
        private String updateTime;
        /**
         * Typed Object, so any JSON value is accepted: a number arrives as a Double (2 becomes
         * 2.0), a string as a String, an object as a Map and an array as a List.
         */
        @SerializedName("renderType")
        private Object renderType;
        /**
         * isShow is read as an int. With no isShow key the value is 0, the same as an explicit 0,
         * so getShow() cannot tell the two cases apart.
         */
        @SerializedName("isShow")
        private int show;
        @SerializedName("comid")
        private String comId;
        /**
         * Also Object: a JSON pageCount of 3 comes back from getPageCount() as Double 3.0. Casting
         * that result to Integer throws ClassCastException, while Number.intValue() gives 3.
         */
        @SerializedName("pageCount")
        private Object pageCount;
        /**
         * The coms key lands in extras as an untyped value; unlike cons, it is not mapped to a
         * model class.
         */
        @SerializedName("coms")
        private Object extras;
        /**
         * The cons array becomes a list of RankingPageProduct; a missing or null cons leaves this
         * null rather than empty.
         */
        @SerializedName("cons")
        private List<RankingPageProduct> products;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setPageCount(Object pageCount) {
            this.pageCount = pageCount;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public String getRemark() {
            return remark;
        }

        public void setExtras(Object extras) {
            this.extras = extras;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public Object getRenderType() {
            return renderType;
        }

        public void setRenderType(Object renderType) {
            this.renderType = renderType;
        }

        public int getShow() {
            return show;
        }

        public String getComId() {
            return comId;
        }

        public Object getPageCount() {
            return pageCount;
        }

        public Object getExtras() {
            return extras;
        }

        /**
         * Returns the same list Gson built, so edits made through it change this component.
         */
        public List<RankingPageProduct> getProducts() {
            return products;
        }

        public void setProducts(List<RankingPageProduct> products) {
            this.products = products;
        }


        /**
         * Nested inside the component, and static for the same reason as the component. Every
         * field except seckillPrice, productId and skus is a String.
         */
        public static class RankingPageProduct {

            @SerializedName("screen_type")
            private String screenType;
            @SerializedName("opid")
            private String opId;
            @SerializedName("bid")
            private String brandId;
            @SerializedName("title")
            private String title;
            /**
             * Object, like productId and skus below, so a JSON 19.9 becomes Double 19.9 while a
             * quoted "19.9" stays a String; callers must handle both forms.
             */
            @SerializedName("seckill_price")
            private Object seckillPrice;
            @SerializedName("seconds")
            private String seconds;
            @SerializedName("src")
            private String imageSrc;
            @SerializedName("href")
            private String link;
            @SerializedName("discount")
            private String discount;
            /**
             * Prices here are Strings, so a JSON number 59.5 is stored as the text "59.5", and any
             * arithmetic needs parsing first.
             */
            @SerializedName("sprice")
            private String salePrice;
            @SerializedName("mprice")
            private String marketPrice;
            @SerializedName("prodetail")
            private String productDetail;
            @SerializedName("skuid")
            private String skuId;
            /**
             * The key is the capitalised Type, and matching is case-sensitive, so a lowercase type
             * key in the JSON would leave this field null.
             */
            @SerializedName("Type")
            private String type;
            @SerializedName("bname")
            private String brandName;
            /**
             * Stock and start counts are text; compared as strings "9" sorts after "10", so they
             * need parsing before numeric use.
             */
            @SerializedName("stockNum")
            private String stockNum;
            @SerializedName("startNum")
            private String startNum;
            @SerializedName("status")
            private String status;
            @SerializedName("ms_status")
            private String seckillStatus;
            @SerializedName("lt")
            private String limit;
            /**
             * Untyped, so a numeric productid such as 1024 arrives as Double 1024.0 and a quoted
             * one as a String.
             */
            @SerializedName("productid")
            private Object productId;
            /**
             * The ms_s_time and ms_e_time values are kept as raw strings with no date parsing.
             */
            @SerializedName("ms_s_time")
            private String seckillStartTime;
            @SerializedName("ms_e_time")
            private String seckillEndTime;
            /**
             * skus is untyped: a JSON array here becomes a List and an object a Map, with any
             * numbers inside read as Double.
             */
            @SerializedName("skus")
            private Object skus;

            public String getScreenType() {
                return screenType;
            }

            public void setScreenType(String screenType) {
                this.screenType = screenType;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Object getSeckillPrice() {
                return seckillPrice;
            }

            public void setSeckillPrice(Object seckillPrice) {
                this.seckillPrice = seckillPrice;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getOpId() {
                return opId;
            }

            public void setOpId(String opId) {
                this.opId = opId;
            }

            public String getSeconds() {
                return seconds;
            }

            public void setSeconds(String seconds) {
                this.seconds = seconds;
            }

            public String getImageSrc() {
                return imageSrc;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setImageSrc(String imageSrc) {
                this.imageSrc = imageSrc;
            }

            public String getLink() {
                return link;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setSalePrice(String salePrice) {
                this.salePrice = salePrice;
            }

            public String getSalePrice() {
                return salePrice;
            }

            public void setMarketPrice(String marketPrice) {
                this.marketPrice = marketPrice;
            }

            public String getMarketPrice() {
                return marketPrice;
            }

            public void setProductDetail(String productDetail) {
                this.productDetail = productDetail;
            }

            public String getProductDetail() {
                return productDetail;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getType() {
                return type;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStartNum(String startNum) {
                this.startNum = startNum;
            }

            public String getStartNum() {
                return startNum;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return status;
            }

            public void setSeckillStatus(String seckillStatus) {
                this.seckillStatus = seckillStatus;
            }

            public String getSeckillStatus() {
                return seckillStatus;
            }

            public void setLimit(String limit) {
                this.limit = limit;
            }

            public String getLimit() {
                return limit;
            }

            public void setSeckillStartTime(String seckillStartTime) {
                this.seckillStartTime = seckillStartTime;
            }

            public Object getProductId() {
                return productId;
            }

            public void setSeckillEndTime(String seckillEndTime) {
                this.seckillEndTime = seckillEndTime;
            }

            public void setProductId(Object productId) {
                this.productId = productId;
            }

            public String getSeckillStartTime() {
                return seckillStartTime;
            }

            public String getSeckillEndTime() {
                return seckillEndTime;
            }

            public Object getSkus() {
                return skus;
            }

            public void setSkus(Object skus) {
                this.skus = skus;
            }
        }
    }
}
