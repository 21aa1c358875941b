/*
 * Mirrors the JSON of an order-list response as a tree of Gson-mapped beans. The outer object
 * carries the error and msg strings and a data list of DataEntity parent orders. Each DataEntity
 * holds a childs list of ChildsEntity sub-orders, and each ChildsEntity holds a goods list of
 * GoodsEntity lines. Gson fills every field by reflection from the key named in its annotation, so
 * the getters and setters are plain accessors that do no checks or conversion, and every sum,
 * count and flag is kept exactly as the server sent it. Every level implements Serializable, so a
 * parsed tree can be passed whole through Java serialization.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * When a key is absent, Gson leaves error and msg null and leaves data null rather than an empty
 * list, so code that iterates getData must check for null first.
 */
public class OrderListVO implements Serializable {

    /**
     * Typed String, so a quoted code is kept verbatim, and a bare JSON number under this key is
     * also accepted, because Gson's string adapter reads numbers as text.
     */
    @SerializedName("error")
    private String error;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this response object.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One element of the data array, a parent order. Its money, count and flag fields are
     * independent of those on its ChildsEntity children, because Gson maps each JSON object
     * separately and nothing here copies values between levels.
     */
    public static class DataEntity implements Serializable {
        /**
         * Kept as a String, so an id with leading zeros, or one beyond the int range, survives
         * unchanged.
         */
        @SerializedName("order_id")
        private String order_id;

        private double sum_pay_credits;

        public double getSum_pay_credits() {
            return sum_pay_credits;
        }

        public void setSum_pay_credits(double sum_pay_credits) {
            this.sum_pay_credits = sum_pay_credits;
        }

        /**
         * A missing or null key leaves this and the other double fields at 0.0, because Gson skips
         * null for primitive fields, so a stored zero cannot be told apart from an absent value.
         */
        @SerializedName("taxrate_money")
        private double taxrate_money;

        public double getTaxrate_money() {
            return taxrate_money;
        }

        public void setTaxrate_money(double taxrate_money) {
            this.taxrate_money = taxrate_money;
        }

        /**
         * freight_taxrate_money and pro_taxrate_money are read as sent, and no code here adds them
         * or checks that they match taxrate_money.
         */
        @SerializedName("freight_taxrate_money")
        private double freight_taxrate_money;

        public double getFreight_taxrate_money() {
            return freight_taxrate_money;
        }

        public void setFreight_taxrate_money(double freight_taxrate_money) {
            this.freight_taxrate_money = freight_taxrate_money;
        }

        @SerializedName("pro_taxrate_money")
        private double pro_taxrate_money;

        public double getPro_taxrate_money() {
            return pro_taxrate_money;
        }

        public void setPro_taxrate_money(double pro_taxrate_money) {
            this.pro_taxrate_money = pro_taxrate_money;
        }

        /**
         * Integer code mapped straight from JSON. A fractional value such as 1.5, or a boolean,
         * makes Gson throw, which aborts parsing of the whole response rather than just this
         * order.
         */
        @SerializedName("taxrate_type")
        private int taxrate_type;

        public int getTaxrate_type() {
            return taxrate_type;
        }

        public void setTaxrate_type(int taxrate_type) {
            this.taxrate_type = taxrate_type;
        }

        /**
         * The sub-order has its own order_type, read from its own JSON object, so the two values
         * can differ and neither fills in the other.
         */
        @SerializedName("order_type")
        private String order_type;

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        /**
         * Parent total as sent by the server. This class never derives it from childs, so it keeps
         * the JSON value even if childs is edited afterwards.
         */
        @SerializedName("total_money")
        private double total_money;

        public double getTotal_money() {
            return total_money;

        }

        public void setTotal_money(double total_money) {
            this.total_money = total_money;
        }

        /**
         * freight and pay_money, like total_money, are plain stored doubles. For example,
         * pay_money 12.5 and freight 2.5 are kept as given, and no code here checks them against
         * total_money.
         */
        @SerializedName("freight")
        private double freight;

        public double getFreight() {
            return freight;
        }

        public void setFreight(double freight) {
            this.freight = freight;
        }


        @SerializedName("pay_money")
        private double pay_money;

        public double getPay_money() {
            return pay_money;
        }

        public void setPay_money(double pay_money) {
            this.pay_money = pay_money;
        }

        /**
         * child_num, real_child_num and sum_num are three separate integer keys, and none is
         * computed from the size of childs. A childs list of two entries can therefore sit beside
         * any child_num the server sent.
         */
        @SerializedName("child_num")
        private int child_num;

        public int getChild_num() {
            return child_num;
        }

        public void setChild_num(int child_num) {
            this.child_num = child_num;
        }

        /**
         * An int, not a boolean, so 0 or 1 parse normally, while JSON true or false under this key
         * makes Gson fail.
         */
        @SerializedName("has_hwg")
        private int has_hwg;

        public int getHas_hwg() {
            return has_hwg;
        }

        public void setHas_hwg(int has_hwg) {
            this.has_hwg = has_hwg;
        }

        /**
         * Read only from the parent object. The same-named keys on ChildsEntity and GoodsEntity
         * are read separately at their own levels.
         */
        @SerializedName("is_overseas")
        private int is_overseas;

        public int getIs_overseas() {
            return is_overseas;
        }

        public void setIs_overseas(int is_overseas) {
            this.is_overseas = is_overseas;
        }

        @SerializedName("pay_method")
        private String pay_method;

        public String getPay_method() {
            return pay_method;
        }

        public void setPay_method(String pay_method) {
            this.pay_method = pay_method;
        }

        /**
         * pay_time, order_time and pay_end_time are raw Strings with no parsing or time zone
         * applied, so whatever format the server sends is stored as is.
         */
        @SerializedName("pay_time")
        private String pay_time;

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        @SerializedName("order_time")
        private String order_time;

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        @SerializedName("pay_end_time")
        private String pay_end_time;

        public String getPay_end_time() {
            return pay_end_time;
        }

        public void setPay_end_time(String pay_end_time) {
            this.pay_end_time = pay_end_time;
        }

        /**
         * Nested sub-orders. The value is null when the key is missing, and the getter hands back
         * this same list rather than a copy.
         */
        @SerializedName("childs")
        private List<ChildsEntity> childs;

        public List<ChildsEntity> getChilds() {
            return childs;
        }

        public void setChilds(List<ChildsEntity> childs) {
            this.childs = childs;
        }

        @SerializedName("real_child_num")
        private int real_child_num;

        public int getReal_child_num() {
            return real_child_num;
        }

        public void setReal_child_num(int real_child_num) {
            this.real_child_num = real_child_num;
        }

        @SerializedName("sum_num")
        private int sum_num;

        public int getSum_num() {
            return sum_num;
        }

        public void setSum_num(int sum_num) {
            this.sum_num = sum_num;
        }

        /**
         * sum_paymoney and sum_totalmoney are stored as received, and no method here sums
         * pay_money or total_money across childs to produce them.
         */
        @SerializedName("sum_paymoney")
        private double sum_paymoney;

        public double getSum_paymoney() {
            return sum_paymoney;
        }

        public void setSum_paymoney(double sum_paymoney) {
            this.sum_paymoney = sum_paymoney;
        }

        @SerializedName("sum_totalmoney")
        private double sum_totalmoney;

        public double getSum_totalmoney() {
            return sum_totalmoney;
        }

        public void setSum_totalmoney(double sum_totalmoney) {
            this.sum_totalmoney = sum_totalmoney;
        }

        //是否可以评价
        @SerializedName("is_evaluate")
        private int is_evaluate;

        /**
         * A missing key leaves 0. The same key also appears on each ChildsEntity and GoodsEntity
         * and is read separately at each level.
         */
        public int getIs_evaluate() {
            return is_evaluate;
        }

        public void setIs_evaluate(int is_evaluate) {
            this.is_evaluate = is_evaluate;
        }

        /**
         * One sub-order in a parent's childs array, holding its own status, presale payment split
         * and goods list. Being a static nested class, it can be held on its own, as
         * PayLookOkResetButtonOrderBean does by keeping a reference to one.
         */
        public static class ChildsEntity implements Serializable {

            //组Id
            @SerializedName("group_id")
            private int group_id;

            @SerializedName("taxrate_type")
            private int taxrate_type;

            public int getTaxrate_type() {
                return taxrate_type;
            }

            public void setTaxrate_type(int taxrate_type) {
                this.taxrate_type = taxrate_type;
            }

            @SerializedName("is_evaluate")
            private int is_evaluate;

            public int getIs_evaluate() {
                return is_evaluate;
            }

            public void setIs_evaluate(int is_evaluate) {
                this.is_evaluate = is_evaluate;
            }

            @SerializedName("freight_taxrate_money")
            private double freight_taxrate_money;

            public double getFreight_taxrate_money() {
                return freight_taxrate_money;
            }

            public void setFreight_taxrate_money(double freight_taxrate_money) {
                this.freight_taxrate_money = freight_taxrate_money;
            }

            @SerializedName("pro_taxrate_money")
            private double pro_taxrate_money;

            public double getPro_taxrate_money() {
                return pro_taxrate_money;
            }

            public void setPro_taxrate_money(double pro_taxrate_money) {
                this.pro_taxrate_money = pro_taxrate_money;
            }

            @SerializedName("sum_pay_credits")
            private double sum_pay_credits;

            public double getSum_pay_credits() {
                return sum_pay_credits;
            }

            public void setSum_pay_credits(double sum_pay_credits) {
                this.sum_pay_credits = sum_pay_credits;
            }

            /**
             * group_id is an int, so a JSON id beyond the int range makes Gson throw rather than
             * wrap around.
             */
            public int getGroup_id() {
                return group_id;
            }

            public void setGroup_id(int group_id) {
                this.group_id = group_id;
            }

            /**
             * A String like order_id, so the id text is kept exactly as sent.
             */
            @SerializedName("suborder_id")
            private String suborder_id;

            public String getSuborder_id() {
                return suborder_id;
            }

            public void setSuborder_id(String suborder_id) {
                this.suborder_id = suborder_id;
            }

            @SerializedName("id_pass")
            private int id_pass;

            public int getId_pass() {
                return id_pass;
            }

            public void setId_pass(int id_pass) {
                this.id_pass = id_pass;
            }

            @SerializedName("is_hwg")
            private int is_hwg;

            public int getIs_hwg() {
                return is_hwg;
            }

            public void setIs_hwg(int is_hwg) {
                this.is_hwg = is_hwg;
            }

            @SerializedName("is_overseas")
            private int is_overseas;

            public int getIs_overseas() {
                return is_overseas;
            }

            public void setIs_overseas(int is_overseas) {
                this.is_overseas = is_overseas;
            }

            /**
             * goods_amount and gift_amount are sub-order counts sent by the server and are not
             * recomputed from goods. Each GoodsEntity also carries its own goods_amount for that
             * single line.
             */
            @SerializedName("goods_amount")
            private int goods_amount;

            public int getGoods_amount() {
                return goods_amount;
            }

            public void setGoods_amount(int goods_amount) {
                this.goods_amount = goods_amount;
            }

            @SerializedName("gift_amount")
            private int gift_amount;

            public int getGift_amount() {
                return gift_amount;
            }

            public void setGift_amount(int gift_amount) {
                this.gift_amount = gift_amount;
            }

            /**
             * Status arrives twice: as display text in order_status and as a number in
             * order_status_value. They are separate keys, and the text is never parsed into the
             * number here, so changing one leaves the other as it was.
             */
            @SerializedName("order_status")
            private String order_status;

            public String getOrder_status() {
                return order_status;
            }

            public void setOrder_status(String order_status) {
                this.order_status = order_status;
            }

            @SerializedName("order_status_value")
            private int order_status_value;

            public int getOrder_status_value() {
                return order_status_value;
            }

            public void setOrder_status_value(int order_status_value) {
                this.order_status_value = order_status_value;
            }

            @SerializedName("receipt_end_time")
            private String receipt_end_time;

            public String getReceipt_end_time() {
                return receipt_end_time;
            }

            public void setReceipt_end_time(String receipt_end_time) {
                this.receipt_end_time = receipt_end_time;
            }

            @SerializedName("total_money")
            private double total_money;

            public double getTotal_money() {
                return total_money;

            }

            /**
             * Gson writes fields directly by reflection and does not call setters, so the
             * differing parameter names on this and the following setters have no effect on which
             * JSON key is read.
             */
            public void setTotal_money(double money) {
                this.total_money = money;
            }

            @SerializedName("freight")
            private double freight;

            public double getFreight() {
                return freight;
            }

            public void setFreight(double freight_amount) {
                this.freight = freight_amount;
            }


            @SerializedName("pay_money")
            private double pay_money;

            public double getPay_money() {
                return pay_money;
            }

            public void setPay_money(double pay_amount) {
                this.pay_money = pay_amount;
            }

            @SerializedName("delivery_status")
            private int delivery_status;

            public int getDelivery_status() {
                return delivery_status;
            }

            public void setDelivery_status(int delivery_status) {
                this.delivery_status = delivery_status;
            }

            @SerializedName("delivery_method")
            private int delivery_method;

            public int getDelivery_method() {
                return delivery_method;
            }

            public void setDelivery_method(int delivery_method) {
                this.delivery_method = delivery_method;
            }

            @SerializedName("order_type")
            private String order_type;

            public String getOrder_type() {
                return order_type;
            }

            public void setOrder_type(String order_type) {
                this.order_type = order_type;
            }

            /**
             * downpayment and tailpayment are separate keys, and no code here checks that their
             * sum equals total_money or pay_money.
             */
            @SerializedName("downpayment")
            private double downpayment;

            public double getDownpayment() {
                return downpayment;
            }

            public void setDownpayment(double downpayment_amount) {
                this.downpayment = downpayment_amount;
            }

            @SerializedName("tailpayment")
            private double tailpayment;

            public double getTailpayment() {
                return tailpayment;
            }

            public void setTailpayment(double tailpayment_amount) {
                this.tailpayment = tailpayment_amount;
            }

            /**
             * A missing key leaves 0, the same value Java gives an unset int, so absence and an
             * explicit 0 look alike.
             */
            @SerializedName("order_status_ext")
            private int order_status_ext;

            public int getOrder_status_ext() {
                return order_status_ext;
            }

            public void setOrder_status_ext(int order_status_ext) {
                this.order_status_ext = order_status_ext;
            }

            /**
             * downpayment_endtime, tailpayment_starttime and endtime stay raw Strings, so any
             * comparison with the current time has to parse them first, as nothing here does.
             */
            @SerializedName("downpayment_endtime")
            private String downpayment_endtime;

            public String getDownpayment_endtime() {
                return downpayment_endtime;
            }

            public void setDownpayment_endtime(String downpayment_endtime) {
                this.downpayment_endtime = downpayment_endtime;
            }

            @SerializedName("tailpayment_starttime")
            private String tailpayment_starttime;

            public String getTailpayment_starttime() {
                return tailpayment_starttime;
            }

            public void setTailpayment_starttime(String tailpayment_starttime) {
                this.tailpayment_starttime = tailpayment_starttime;
            }

            @SerializedName("endtime")
            private String endtime;

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * Goods lines of this sub-order. An empty JSON array gives an empty list, while a
             * missing key gives null, so the two cases look different.
             */
            @SerializedName("goods")
            private List<GoodsEntity> goods;

            public List<GoodsEntity> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsEntity> goods) {
                this.goods = goods;
            }

            /**
             * One goods line. Price, amount and tax values are kept side by side, and no line
             * total is computed here: a price of 9.9 and an amount of 3 are stored as just those
             * two numbers.
             */
            public static class GoodsEntity implements Serializable {
                @SerializedName("pro_taxtype")
                private int pro_taxtype;
                /**
                 * pro_taxrate is stored exactly as the number given, with no scaling, so 0.13 and
                 * 13 would be kept as different values.
                 */
                @SerializedName("pro_taxrate")
                private double pro_taxrate;
                /**
                 * Unannotated like DataEntity's sum_pay_credits, so Gson's default naming matches
                 * it by this exact field name.
                 */
                private double sum_pay_credits;

                public double getSum_pay_credits() {
                    return sum_pay_credits;
                }

                public void setSum_pay_credits(double sum_pay_credits) {
                    this.sum_pay_credits = sum_pay_credits;
                }

                public int getPro_taxtype() {
                    return pro_taxtype;
                }

                public void setPro_taxtype(int pro_taxtype) {
                    this.pro_taxtype = pro_taxtype;
                }

                public double getPro_taxrate() {
                    return pro_taxrate;
                }

                public void setPro_taxrate(double pro_taxrate) {
                    this.pro_taxrate = pro_taxrate;
                }

                @SerializedName("pro_taxrate_money")
                private double pro_taxrate_money;

                public double getPro_taxrate_money() {
                    return pro_taxrate_money;
                }

                public void setPro_taxrate_money(double pro_taxrate_money) {
                    this.pro_taxrate_money = pro_taxrate_money;
                }

                /**
                 * detail_id, goods_id and goods_pid are Strings, so Gson accepts either a quoted
                 * or a bare numeric id and keeps the leading zeros of quoted ones.
                 */
                @SerializedName("detail_id")
                private String detail_id;

                public String getDetail_id() {
                    return detail_id;
                }

                public void setDetail_id(String detail_id) {
                    this.detail_id = detail_id;
                }

                @SerializedName("goods_id")
                private String goods_id;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                @SerializedName("goods_pid")
                private String goods_pid;

                public String getGoods_pid() {
                    return goods_pid;
                }

                public void setGoods_pid(String goods_pid) {
                    this.goods_pid = goods_pid;
                }

                @SerializedName("goods_img")
                private String goods_img;

                public String getGoods_img() {
                    return goods_img;
                }

                public void setGoods_img(String goods_img) {
                    this.goods_img = goods_img;
                }

                @SerializedName("goods_title")
                private String goods_title;

                public String getGoods_title() {
                    return goods_title;
                }

                public void setGoods_title(String goods_title) {
                    this.goods_title = goods_title;
                }

                @SerializedName("goods_attr")
                private String goods_attr;

                public String getGoods_attr() {
                    return goods_attr;
                }

                public void setGoods_attr(String goods_attr) {
                    this.goods_attr = goods_attr;
                }

                /**
                 * A double, kept as sent, with no rounding or currency formatting applied here.
                 */
                @SerializedName("goods_price")
                private double goods_price;

                public double getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(double goods_price) {
                    this.goods_price = goods_price;
                }

                @SerializedName("goods_amount")
                private int goods_amount;

                public int getGoods_amount() {
                    return goods_amount;
                }

                public void setGoods_amount(int goods_amount) {
                    this.goods_amount = goods_amount;
                }

                @SerializedName("is_hwg")
                private int is_hwg;

                public int getIs_hwg() {
                    return is_hwg;
                }

                public void setIs_hwg(int is_hwg) {
                    this.is_hwg = is_hwg;
                }

                @SerializedName("is_overseas")
                private int is_overseas;

                public int getIs_overseas() {
                    return is_overseas;
                }

                public void setIs_overseas(int is_overseas) {
                    this.is_overseas = is_overseas;
                }

                /**
                 * An int code, so a JSON string that is not numeric under this key makes Gson
                 * throw while parsing.
                 */
                @SerializedName("source")
                private int source;

                public int getSource() {
                    return source;
                }

                public void setSource(int source) {
                    this.source = source;
                }

                @SerializedName("tag")
                private String tag;

                public String getTag() {
                    return tag;
                }

                public void setTag(String tag) {
                    this.tag = tag;
                }

                //是否是赠品
                @SerializedName("is_gift")
                private int is_gift;

                public int getIs_gift() {
                    return is_gift;
                }

                public void setIs_gift(int is_gift) {
                    this.is_gift = is_gift;
                }

                //配送方式
                @SerializedName("delivery_method")
                private int delivery_method;

                /**
                 * This per-line delivery_method is separate from the one on ChildsEntity, so a
                 * missing key gives 0 here whatever the sub-order holds.
                 */
                public int getDelivery_method() {
                    return delivery_method;
                }

                public void setDelivery_method(int delivery_method) {
                    this.delivery_method = delivery_method;
                }

                //是否可以评价
                @SerializedName("is_evaluate")
                private int is_evaluate;

                /**
                 * Read per goods line, independently of the sub-order's and parent's is_evaluate,
                 * so the three levels can disagree.
                 */
                public int getIs_evaluate() {
                    return is_evaluate;
                }

                public void setIs_evaluate(int is_evaluate) {
                    this.is_evaluate = is_evaluate;
                }

            }


        }
    }
}
