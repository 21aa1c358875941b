/*
 * Holds a response with an error code, a message and a DataBean payload. DataBean carries two int
 * flags, an int count, a refusal message string, the list of goods entries and one contact block.
 * The contact block has a name, a phone and a four-level address stored as id and name pairs, plus
 * a detail line. The outer classes expose getters only, so they are filled from outside. GoodsBean
 * also has setters, so its entries can be built or changed in code before use.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale;

import java.util.List;

public class ApplyResponse {
    private String error;
    private DataBean data;
    private String msg;

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Every field keeps its Java default when not filled: 0 for the ints and null for the rest. A
     * missing goods list or contact block therefore reads as null, not as an empty value.
     */
    public static class DataBean {
        private int flag;
        private String cannot_msg;
        private List<DataBean.GoodsBean> goods;
        private int canapply_num;
        private int isapplyall;
        /**
         * A single contact block rather than a list; it is null when not filled.
         */
        private DataBean.ContactInfoBean contact_info;

        public int getFlag() {
            return flag;
        }

        public String getCannot_msg() {
            return cannot_msg;
        }

        public List<DataBean.GoodsBean> getGoods() {
            return goods;
        }

        public int getCanapply_num() {
            return canapply_num;
        }

        public int getIsapplyall() {
            return isapplyall;
        }

        public DataBean.ContactInfoBean getContact_info() {
            return contact_info;
        }

        /**
         * The address is split into province, city, county and town, each stored as an id string
         * and a display name string, followed by a free-text line in add_detail. Ids are strings
         * too, so comparing them means comparing text.
         */
        public static class ContactInfoBean {
            private String name;
            private String phone;
            private String province_id;
            private String province_name;
            private String city_id;
            private String city_name;
            private String county_id;
            private String county_name;
            private String town_id;
            private String town_name;
            private String add_detail;

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince_id() {
                return province_id;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getCounty_id() {
                return county_id;
            }

            public String getCounty_name() {
                return county_name;
            }

            public String getTown_id() {
                return town_id;
            }

            public String getTown_name() {
                return town_name;
            }

            public String getAdd_detail() {
                return add_detail;
            }
        }

        /**
         * One goods entry. buy_money_one and price are doubles and num is an int. The remaining
         * fields, is_overseas and is_hwg included, are kept as strings, so flag checks compare
         * text.
         */
        public static class GoodsBean {
            private double buy_money_one;
            private String is_overseas;
            private String is_hwg;
            private String source;
            private String tag;
            private String name;
            private String img;
            private String pid;
            private String attrs;
            private int num;
            private double price;
            private String skuid;

            public double getBuy_money_one() {
                return buy_money_one;
            }

            public String getIs_overseas() {
                return is_overseas;
            }

            public String getIs_hwg() {
                return is_hwg;
            }

            public String getSource() {
                return source;
            }

            public String getTag() {
                return tag;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getPid() {
                return pid;
            }

            public String getAttrs() {
                return attrs;
            }

            public int getNum() {
                return num;
            }

            public double getPrice() {
                return price;
            }

            /**
             * The setters from here on fill a GoodsBean field by field; none of them checks its
             * argument.
             */
            public void setImg(String img) {
                this.img = img;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setAttrs(String attrs) {
                this.attrs = attrs;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setIs_overseas(String is_overseas) {
                this.is_overseas = is_overseas;
            }

            public void setIs_hwg(String is_hwg) {
                this.is_hwg = is_hwg;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /**
             * The int argument widens to the double field; for example, setPrice(12) stores 12.0.
             */
            public void setPrice(int price) {
                this.price = price;
            }

            public void setBuy_money_one(double buy_money_one) {
                this.buy_money_one = buy_money_one;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }
        }
    }
}
