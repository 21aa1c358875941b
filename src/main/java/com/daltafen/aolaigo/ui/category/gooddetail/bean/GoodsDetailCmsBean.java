/*
 * Holds a content type string and a list of ParticularsBean entries. Each entry carries a picture,
 * title, subtitle, sale and market price, a link, a skuid, a type name and a coupon code, all as
 * strings with getters only.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import java.util.List;

public class GoodsDetailCmsBean {
    private String content_type;
    private List<ParticularsBean> particulars;

    public String getContent_type() {
        return content_type;
    }

    public List<ParticularsBean> getParticulars() {
        return particulars;
    }

    public static class ParticularsBean {
        private String content_pic;
        private String title;
        private String subtitle;
        /**
         * Both price fields keep their upper-case names, and their getters mirror them exactly;
         * they are strings, so any numeric use needs parsing first.
         */
        private String PRO_SALE_PRICE;
        private String MARKET_PRICE;
        private String href2;
        private String skuid;
        private String typeName;
        private String coupon_code;

        public String getContent_pic() {
            return content_pic;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getPRO_SALE_PRICE() {
            return PRO_SALE_PRICE;
        }

        public String getMARKET_PRICE() {
            return MARKET_PRICE;
        }

        public String getHref2() {
            return href2;
        }

        public String getSkuid() {
            return skuid;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCoupon_code() {
            return coupon_code;
        }
    }
}
