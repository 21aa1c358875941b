/*
 * Describes the timed ranking reply with the same three-level shape as the page reply: top-level
 * error, msg and time, a data array of RankingTimedComponent, and within each component a cons
 * array of RankingTimedProduct. Gson fills fields directly by reflection through the
 * @SerializedName keys, so the setters matter only to code that builds instances itself. Here
 * renderType, pageCount and every product field are declared String, yet several getters widen
 * their return type to Object, so callers receive a String typed as Object. Only coms stays a
 * truly untyped field.
 */
package com.daltafen.aolaigo.ui.me.rankingedition.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Shares RankingBean with the list and page responses, so code can hold any of the three under one
 * type.
 */
public class RankingTimedResponse implements RankingBean{


    @SerializedName("error")
    private String error;
    @SerializedName("msg")
    private String msg;
    @SerializedName("time")
    private String time;
    /**
     * Null when the reply carries no data key; otherwise this is the list Gson built, which
     * getData() returns as-is.
     */
    @SerializedName("data")
    private List<RankingTimedComponent> data;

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

    public List<RankingTimedComponent> getData() {
        return data;
    }

    public void setData(List<RankingTimedComponent> data) {
        this.data = data;
    }

    /**
     * Unlike the page component, renderType and pageCount are Strings here, so a numeric pageCount
     * such as 3 reads back as "3" instead of 3.0.
     */
    public static class RankingTimedComponent {

        @SerializedName("comTitle")
        private String title;
        @SerializedName("comRemark")
        private String remark;
        @SerializedName("screen_type")
        private String screenType;
        /**
         * orderid accepts 4 or "4". A missing key leaves 0, and a fractional or non-numeric value
         * makes the parse fail.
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
         * A String field: JSON numbers and booleans are read as their text, but a JSON object or
         * array under renderType makes Gson throw during parsing.
         */
        @SerializedName("renderType")
        private String renderType;
        @SerializedName("isShow")
        private int show;
        @SerializedName("comid")
        private String comId;
        @SerializedName("pageCount")
        private String pageCount;
        @SerializedName("comContent")
        private String content;
        /**
         * The only Object field in this file, so coms can hold any JSON shape and comes back as a
         * Map, List, String, Double or Boolean.
         */
        @SerializedName("coms")
        private Object extras;
        /**
         * cons becomes the product list: an absent cons leaves null, and an empty array gives an
         * empty list.
         */
        @SerializedName("cons")
        private List<RankingTimedProduct> products;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns the String field widened to Object, so callers need a cast or toString() to use
         * it as text. The same holds for getUpdateTime and getRenderType.
         */
        public Object getScreenType() {
            return screenType;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getRenderType() {
            return renderType;
        }

        public void setRenderType(String renderType) {
            this.renderType = renderType;
        }

        public void setComId(String comId) {
            this.comId = comId;
        }

        public int getShow() {
            return show;
        }

        public void setShow(int show) {
            this.show = show;
        }

        public void setPageCount(String pageCount) {
            this.pageCount = pageCount;
        }

        public String getComId() {
            return comId;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getExtras() {
            return extras;
        }

        public void setExtras(Object extras) {
            this.extras = extras;
        }

        public List<RankingTimedProduct> getProducts() {
            return products;
        }

        public void setProducts(List<RankingTimedProduct> products) {
            this.products = products;
        }

        /**
         * Static nested product model for the timed component. It has bgcolor, source_type,
         * is_imported and cid keys that the page product lacks, and it has no opid or discount
         * keys.
         */
        public static class RankingTimedProduct {

            @SerializedName("screen_type")
            private String screenType;
            @SerializedName("title")
            private String title;
            /**
             * Unlike in the page product, seckill_price is a String here, so 19.9 in the JSON is
             * stored as "19.9"; getSeckillPrice() still returns it as Object.
             */
            @SerializedName("seckill_price")
            private String seckillPrice;
            @SerializedName("seconds")
            private String seconds;
            @SerializedName("src")
            private String src;
            @SerializedName("href")
            private String link;
            @SerializedName("sprice")
            private String salePrice;
            @SerializedName("mprice")
            private String marketPrice;
            @SerializedName("prodetail")
            private String productDetail;
            @SerializedName("skuid")
            private String skuId;
            /**
             * Matches only the key Type with a capital T; a lowercase type key is ignored and
             * leaves this null.
             */
            @SerializedName("Type")
            private String type;
            @SerializedName("bname")
            private String brandName;
            /**
             * stockNum and startNum are text, so a numeric comparison needs them parsed, since as
             * strings "9" sorts after "10".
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
             * productid is a String here, where the page product keeps it as Object, so a numeric
             * id such as 1024 arrives as "1024".
             */
            @SerializedName("productid")
            private String productId;
            @SerializedName("bid")
            private String brandId;
            @SerializedName("cid")
            private String categoryId;
            @SerializedName("ms_s_time")
            private String seckillStartTime;
            @SerializedName("ms_e_time")
            private String seckillEndTime;
            /**
             * bgcolor is stored exactly as given, with no colour parsing or validation.
             */
            @SerializedName("bgcolor")
            private String bgColor;
            @SerializedName("source_type")
            private String sourceType;
            /**
             * is_imported is kept as text, so a JSON true is stored as "true" and a JSON 1 as "1";
             * nothing here turns it into a boolean.
             */
            @SerializedName("is_imported")
            private String imported;
            /**
             * skus is a String in this model, so a JSON array or object under skus makes parsing
             * fail, while a JSON string is stored unchanged.
             */
            @SerializedName("skus")
            private String skus;

            /**
             * Another getter that widens a String field to Object, like getSeckillPrice and
             * getStatus below.
             */
            public Object getScreenType() {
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

            public void setSeckillPrice(String seckillPrice) {
                this.seckillPrice = seckillPrice;
            }

            public String getSeconds() {
                return seconds;
            }

            public void setSeconds(String seconds) {
                this.seconds = seconds;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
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

            public String getProductDetail() {
                return productDetail;
            }

            public void setProductDetail(String productDetail) {
                this.productDetail = productDetail;
            }

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getBrandName() {
                return brandName;
            }

            public void setBrandName(String brandName) {
                this.brandName = brandName;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public String getStartNum() {
                return startNum;
            }

            public void setStartNum(String startNum) {
                this.startNum = startNum;
            }

            /**
             * Returns status as Object although the field and its setter use String, while
             * getSeckillStatus next to it returns String.
             */
            public Object getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getSeckillStatus() {
                return seckillStatus;
            }

            public void setSeckillStatus(String seckillStatus) {
                this.seckillStatus = seckillStatus;
            }

            public String getLimit() {
                return limit;
            }

            public void setLimit(String limit) {
                this.limit = limit;
            }

            public String getProductId() {
                return productId;
            }

            public void setProductId(String productId) {
                this.productId = productId;
            }

            public String getBrandId() {
                return brandId;
            }

            public void setBrandId(String brandId) {
                this.brandId = brandId;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getSeckillStartTime() {
                return seckillStartTime;
            }

            public void setSeckillStartTime(String seckillStartTime) {
                this.seckillStartTime = seckillStartTime;
            }

            public String getSeckillEndTime() {
                return seckillEndTime;
            }

            public void setSeckillEndTime(String seckillEndTime) {
                this.seckillEndTime = seckillEndTime;
            }

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getSourceType() {
                return sourceType;
            }

            public void setSourceType(String sourceType) {
                this.sourceType = sourceType;
            }

            public String getImported() {
                return imported;
            }

            public void setImported(String imported) {
                this.imported = imported;
            }

            public String getSkus() {
                return skus;
            }

            public void setSkus(String skus) {
                this.skus = skus;
            }
        }
    }
}
