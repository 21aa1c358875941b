/*
 * Holds a server reply as nested plain objects: an error string and message on top, then a data
 * block with a count and a list of orders, each order with a list of child entries, and each child
 * with a list of detail lines. Every class here only stores values through getters and setters and
 * runs no logic. Gson can fill the fields by name, and the SerializedName annotations name the
 * same keys as their fields. Absent numbers stay 0 and absent strings or lists stay null, so
 * callers must null-check each list before iterating it. The list getters return the stored list
 * itself, so a caller that changes it changes the bean.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top level of the reply; a caller reads error and msg, then reaches the orders through
 * getData().getOrders(), checking each step for null.
 */
public class PreApplyReturnBean {

    /**
     * Kept as text; nothing here parses or checks it, so a comparison needs a string such as "0"
     * rather than the number 0.
     */
    private String error;
    private String msg;

    /**
     * Stays null when the reply carries no data object.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Wraps the returned content: a count stored beside the list of orders.
     */
    public static class DataEntity {
        /**
         * Read from the reply on its own and never derived from orders, so nothing here keeps it
         * equal to orders.size().
         */
        private int totoalcount;

        /**
         * Null when the key is absent, and an empty list when the reply sends an empty array.
         */
        private List<OrdersEntity> orders;

        public int getTotoalcount() {
            return totoalcount;
        }

        public void setTotoalcount(int totoalcount) {
            this.totoalcount = totoalcount;
        }

        public List<OrdersEntity> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersEntity> orders) {
            this.orders = orders;
        }

        /**
         * One parent order; its money totals and tax amounts sit beside the childs list, and
         * nothing here checks that they match the children's values.
         */
        public static class OrdersEntity {
            private String parent_code;
            /**
             * These codes are plain ints with no meaning given here; an absent key reads as 0,
             * which a caller cannot tell apart from a 0 that was sent.
             */
            private int order_source;
            private int is_overseas;
            private int order_status;
            /**
             * pay_money and total_money are doubles, so amounts keep any fractions the reply
             * sends.
             */
            private double pay_money;
            private double total_money;
            private int pro_sum_num;
            /**
             * The annotation names the same key as the field, so the mapping is unchanged now, and
             * the key stays bound to this field if the Java name is ever changed.
             */
            @SerializedName(value = "taxrate_money")
            private double taxrate_money;
            @SerializedName(value = "freight_taxrate_money")
            private double freight_taxrate_money;
            @SerializedName(value = "pro_taxrate_money")
            private double pro_taxrate_money;
            @SerializedName(value = "taxrate_type")
            private int taxrate_type;
            /**
             * Each child entry belongs to this order; getChilds hands out this same list, not a
             * copy.
             */
            private List<ChildsEntity> childs;

            public double getTaxrate_money() {
                return taxrate_money;
            }

            public void setTaxrate_money(double taxrate_money) {
                this.taxrate_money = taxrate_money;
            }

            public double getFreight_taxrate_money() {
                return freight_taxrate_money;
            }

            public void setFreight_taxrate_money(double freight_taxrate_money) {
                this.freight_taxrate_money = freight_taxrate_money;
            }

            public double getPro_taxrate_money() {
                return pro_taxrate_money;
            }

            public void setPro_taxrate_money(double pro_taxrate_money) {
                this.pro_taxrate_money = pro_taxrate_money;
            }

            public int getTaxrate_type() {
                return taxrate_type;
            }

            public void setTaxrate_type(int taxrate_type) {
                this.taxrate_type = taxrate_type;
            }

            public int getPro_sum_num() {
                return pro_sum_num;
            }

            public void setPro_sum_num(int pro_sum_num) {
                this.pro_sum_num = pro_sum_num;
            }

            public String getParent_code() {
                return parent_code;
            }

            public void setParent_code(String parent_code) {
                this.parent_code = parent_code;
            }

            public int getOrder_source() {
                return order_source;
            }

            public void setOrder_source(int order_source) {
                this.order_source = order_source;
            }

            public int getIs_overseas() {
                return is_overseas;
            }

            public void setIs_overseas(int is_overseas) {
                this.is_overseas = is_overseas;
            }

            public int getOrder_status() {
                return order_status;
            }

            public void setOrder_status(int order_status) {
                this.order_status = order_status;
            }

            public double getPay_money() {
                return pay_money;
            }

            public void setPay_money(double pay_money) {
                this.pay_money = pay_money;
            }

            public double getTotal_money() {
                return total_money;
            }

            public void setTotal_money(double total_money) {
                this.total_money = total_money;
            }

            public List<ChildsEntity> getChilds() {
                return childs;
            }

            public void setChilds(List<ChildsEntity> childs) {
                this.childs = childs;
            }

            /**
             * One child entry of an order, with its own status, delivery and payment codes, its
             * own tax amounts and the detail lines beneath it.
             */
            public static class ChildsEntity {
                private String child_code;
                private int deliver_method;
                private int delivery_status;
                /**
                 * An int, not a boolean, so any number the reply sends is kept as it is.
                 */
                private int apply_allreturn;
                private int pro_sum_num;
                private double real_money;
                private double express_money;
                private int pay_method;
                private int order_status;
                private int is_hwg;
                private int is_overseas;
                private int pro_source;

                /**
                 * As on the order level, these annotations repeat the field names and tie the JSON
                 * keys to these fields through any change of Java name.
                 */
                @SerializedName(value = "freight_taxrate_money")
                private double freight_taxrate_money;
                @SerializedName(value = "pro_taxrate_money")
                private double pro_taxrate_money;
                @SerializedName(value = "taxrate_type")
                private int taxrate_type;

                public double getFreight_taxrate_money() {
                    return freight_taxrate_money;
                }

                public void setFreight_taxrate_money(double freight_taxrate_money) {
                    this.freight_taxrate_money = freight_taxrate_money;
                }

                public double getPro_taxrate_money() {
                    return pro_taxrate_money;
                }

                public void setPro_taxrate_money(double pro_taxrate_money) {
                    this.pro_taxrate_money = pro_taxrate_money;
                }

                public int getTaxrate_type() {
                    return taxrate_type;
                }

                public void setTaxrate_type(int taxrate_type) {
                    this.taxrate_type = taxrate_type;
                }

                public String getChild_code() {
                    return child_code;
                }

                public void setChild_code(String child_code) {
                    this.child_code = child_code;
                }

                public int getPro_source() {
                    return pro_source;
                }

                public void setPro_source(int pro_source) {
                    this.pro_source = pro_source;
                }

                /**
                 * Returns the stored double, which can hold a fraction when Gson fills the field
                 * from JSON.
                 */
                public double getReal_money() {
                    return real_money;
                }

                /**
                 * The int argument widens to double on assignment, so a value set through this
                 * setter is always whole, e.g. 12 becomes 12.0; Gson writes the field directly and
                 * is not bound by this parameter type.
                 */
                public void setReal_money(int real_money) {
                    this.real_money = real_money;
                }

                public double getExpress_money() {
                    return express_money;
                }

                /**
                 * Same widening as setReal_money: a value set here is always whole, e.g. 8 becomes
                 * 8.0.
                 */
                public void setExpress_money(int express_money) {
                    this.express_money = express_money;
                }

                public int getPay_method() {
                    return pay_method;
                }

                public void setPay_method(int pay_method) {
                    this.pay_method = pay_method;
                }

                public int getOrder_status() {
                    return order_status;
                }

                public void setOrder_status(int order_status) {
                    this.order_status = order_status;
                }

                public int getIs_hwg() {
                    return is_hwg;
                }

                public void setIs_hwg(int is_hwg) {
                    this.is_hwg = is_hwg;
                }

                public int getIs_overseas() {
                    return is_overseas;
                }

                public void setIs_overseas(int is_overseas) {
                    this.is_overseas = is_overseas;
                }

                public int getDeliver_method() {
                    return deliver_method;
                }

                public void setDeliver_method(int deliver_method) {
                    this.deliver_method = deliver_method;
                }

                public int getDelivery_status() {
                    return delivery_status;
                }

                public void setDelivery_status(int delivery_status) {
                    this.delivery_status = delivery_status;
                }

                public int getApply_allreturn() {
                    return apply_allreturn;
                }

                public void setApply_allreturn(int apply_allreturn) {
                    this.apply_allreturn = apply_allreturn;
                }

                public int getPro_sum_num() {
                    return pro_sum_num;
                }

                public void setPro_sum_num(int pro_sum_num) {
                    this.pro_sum_num = pro_sum_num;
                }

                /**
                 * Returns the details field declared further down; Java resolves fields regardless
                 * of where they sit in the class body.
                 */
                public List<DetailsEntity> getDetails() {
                    return details;
                }

                public void setDetails(List<DetailsEntity> details) {
                    this.details = details;
                }

                /**
                 * Starts as null and stays so when the reply has no details key for this child.
                 */
                private List<DetailsEntity> details;

                /**
                 * One product line inside a child entry, with its name, sku strings, price, tax
                 * figures and buy_num.
                 */
                public static class DetailsEntity {

                    private String detail_code;
                    private String product_name;
                    private int buy_type;
                    private String skuid_inner;
                    private String sku_attributes;
                    private String logo;
                    private double original_price;
                    private int is_hwg;
                    private int is_overseas;
                    private int pro_source;
                    private String brand_name;
                    /**
                     * Int code taken from the reply as is; 0 when the key is missing.
                     */
                    private int apply_type;

                    public int getApply_type() {
                        return apply_type;
                    }

                    public void setApply_type(int apply_type) {
                        this.apply_type = apply_type;
                    }

                    public String getPro_tag() {
                        return pro_tag;
                    }

                    public void setPro_tag(String pro_tag) {
                        this.pro_tag = pro_tag;
                    }

                    /**
                     * pro_tag and main_sku are declared after the accessors that use them, which
                     * Java allows for fields.
                     */
                    private String pro_tag;
                    private String main_sku;

                    public String getMain_sku() {
                        return main_sku;
                    }

                    public void setMain_sku(String main_sku) {
                        this.main_sku = main_sku;
                    }

                    /**
                     * pro_taxrate, pro_taxrate_money and pro_taxtype keep their JSON keys through
                     * annotations that match the field names.
                     */
                    @SerializedName(value = "pro_taxrate")
                    private double pro_taxrate;
                    @SerializedName(value = "pro_taxrate_money")
                    private double pro_taxrate_money;
                    @SerializedName(value = "pro_taxtype")
                    private int pro_taxtype;

                    public double getPro_taxrate() {
                        return pro_taxrate;
                    }

                    public void setPro_taxrate(double pro_taxrate) {
                        this.pro_taxrate = pro_taxrate;
                    }

                    public double getPro_taxrate_money() {
                        return pro_taxrate_money;
                    }

                    public void setPro_taxrate_money(double pro_taxrate_money) {
                        this.pro_taxrate_money = pro_taxrate_money;
                    }

                    public int getPro_taxtype() {
                        return pro_taxtype;
                    }

                    public void setPro_taxtype(int pro_taxtype) {
                        this.pro_taxtype = pro_taxtype;
                    }

                    public int getBuy_type() {
                        return buy_type;
                    }

                    public void setBuy_type(int buy_type) {
                        this.buy_type = buy_type;
                    }

                    public String getDetail_code() {
                        return detail_code;
                    }

                    public void setDetail_code(String detail_code) {
                        this.detail_code = detail_code;
                    }

                    public String getProduct_name() {
                        return product_name;
                    }

                    public void setProduct_name(String product_name) {
                        this.product_name = product_name;
                    }

                    public String getSkuid_inner() {
                        return skuid_inner;
                    }

                    public void setSkuid_inner(String skuid_inner) {
                        this.skuid_inner = skuid_inner;
                    }

                    public String getSku_attributes() {
                        return sku_attributes;
                    }

                    public void setSku_attributes(String sku_attributes) {
                        this.sku_attributes = sku_attributes;
                    }


                    public int getBuy_num() {
                        return buy_num;
                    }

                    public void setBuy_num(int buy_num) {
                        this.buy_num = buy_num;
                    }

                    /**
                     * Declared between its accessors and those of logo; where a field is placed
                     * does not change which JSON key fills it.
                     */
                    private int buy_num;


                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public double getOriginal_price() {
                        return original_price;
                    }

                    public void setOriginal_price(double original_price) {
                        this.original_price = original_price;
                    }

                    public int getIs_hwg() {
                        return is_hwg;
                    }

                    public void setIs_hwg(int is_hwg) {
                        this.is_hwg = is_hwg;
                    }

                    public int getIs_overseas() {
                        return is_overseas;
                    }

                    public void setIs_overseas(int is_overseas) {
                        this.is_overseas = is_overseas;
                    }

                    public int getPro_source() {
                        return pro_source;
                    }

                    public void setPro_source(int pro_source) {
                        this.pro_source = pro_source;
                    }

                    public String getBrand_name() {
                        return brand_name;
                    }

                    public void setBrand_name(String brand_name) {
                        this.brand_name = brand_name;
                    }


                }
            }
        }
    }
}
