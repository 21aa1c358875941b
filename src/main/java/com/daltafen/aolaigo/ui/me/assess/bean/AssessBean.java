/*
 * Holds a nested result of text and numbers shaped for Gson, whose SerializedName annotation it
 * imports: a top-level error and message string, a data object with a count and a list of orders,
 * each order with a list of child orders, and each child order with a list of detail rows. The
 * fields are private members with getters and setters and no logic, so each value is whatever was
 * parsed or last set. When Gson fills the beans by reflection, a key absent from the JSON leaves
 * ints and doubles at 0, booleans at false, and strings and lists at null. A caller going from
 * getData() through getOrders(), getCorders() and getDetails() must therefore check each step for
 * null. No level reads, checks or derives anything from another level.
 */
package com.daltafen.aolaigo.ui.me.assess.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root of the tree; its three fields sit side by side and nothing here ties the data field to the
 * error or msg values.
 */
public class AssessBean {

    /**
     * Held as text, so a JSON number is kept as its string form when Gson reads it (a JSON 0
     * arrives as "0"), and any test against it must compare strings.
     */
    private String error;
    /**
     * Free text taken as-is; stays null when the key is absent.
     */
    private String msg;
    /**
     * Null when the response has no data key or carries a JSON null there, so getData() callers
     * must test it before reading orders.
     */
    private DataBean data;

    /**
     * Returns the stored string unchanged; there is no fallback when it is null.
     */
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
     * Returns the same DataBean instance held here, so changes made through it show up in this
     * root.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be created without an AssessBean instance, which reflective parsing
     * needs; the same holds for each nested class below.
     */
    public static class DataBean {
        /**
         * Mapped from the key spelled exactly totoalcount; a JSON key spelled differently does not
         * fill it, and it then stays 0. Nothing here compares it with the size of orders.
         */
        private int totoalcount;
        /**
         * Null when absent, empty when the JSON holds an empty array; callers must treat both
         * cases.
         */
        private List<OrdersBean> orders;

        public int getTotoalcount() {
            return totoalcount;
        }

        public void setTotoalcount(int totoalcount) {
            this.totoalcount = totoalcount;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing through it changes
         * this bean.
         */
        public List<OrdersBean> getOrders() {
            return orders;
        }

        /**
         * Keeps the given reference; later changes to that list are seen through getOrders().
         */
        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        /**
         * One order entry; its money, time and flag fields are read separately from those of its
         * child orders, and no sum or check links the two levels.
         */
        public static class OrdersBean {
            /**
             * Plain int from the JSON; nothing here keeps it equal to the size of corders, so a
             * count of 2 with one child in the list stays as parsed.
             */
            private int corder_num;
            /**
             * The name given equals the field name, so the key does not change under default
             * naming, but the annotation pins the key even when the Gson instance uses another
             * field naming policy.
             */
            @SerializedName("freight_taxrate_money")
            private double freight_taxrate_money;
            /**
             * Pinned to the key pro_taxrate_money in the same way as the freight amount above it.
             */
            @SerializedName("pro_taxrate_money")
            private double pro_taxrate_money;
            /**
             * Pinned key; stored on its own, with no check that it equals the freight and product
             * amounts added together.
             */
            @SerializedName("taxrate_money")
            private double taxrate_money;
            /**
             * Integer code kept as parsed; 0 when the key is missing, so an absent key cannot be
             * told from a sent 0.
             */
            @SerializedName("taxrate_type")
            private int taxrate_type;

            /**
             * Unannotated fields from here on take their key from the field name under whatever
             * naming policy the Gson instance uses.
             */
            private int order_source;
            /**
             * Time values in this bean are raw strings with no parsing or format check, so
             * comparing or ordering them means parsing them first.
             */
            private String pay_end_time;
            private String parent_code;
            private String pay_time;
            private String order_time;
            /**
             * Money amounts are doubles, so a decimal such as 19.9 from the JSON is held as the
             * nearest binary value.
             */
            private double p_totalmoney;
            private double p_shipmoney;
            private double p_paymoney;
            /**
             * These three int flags are copied as numbers; their meaning is not set here, and a
             * missing key reads as 0.
             */
            private int id_pass;
            private int has_hwg;
            private int is_overseas;
            /**
             * Child orders of this order; null if the key is absent, in which case iterating
             * getCorders() directly throws.
             */
            private List<CordersBean> corders;

            /**
             * Accessors in this class only read or write their own field; no getter computes
             * anything.
             */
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

            public String getParent_code() {
                return parent_code;
            }

            public void setParent_code(String parent_code) {
                this.parent_code = parent_code;
            }

            public int getCorder_num() {
                return corder_num;
            }

            public void setCorder_num(int corder_num) {
                this.corder_num = corder_num;
            }

            public int getOrder_source() {
                return order_source;
            }

            public void setOrder_source(int order_source) {
                this.order_source = order_source;
            }

            public String getPay_end_time() {
                return pay_end_time;
            }

            public void setPay_end_time(String pay_end_time) {
                this.pay_end_time = pay_end_time;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }

            public double getP_totalmoney() {
                return p_totalmoney;
            }

            public void setP_totalmoney(double p_totalmoney) {
                this.p_totalmoney = p_totalmoney;
            }

            public double getP_shipmoney() {
                return p_shipmoney;
            }

            public void setP_shipmoney(double p_shipmoney) {
                this.p_shipmoney = p_shipmoney;
            }

            public double getP_paymoney() {
                return p_paymoney;
            }

            public void setP_paymoney(double p_paymoney) {
                this.p_paymoney = p_paymoney;
            }

            public int getId_pass() {
                return id_pass;
            }

            public void setId_pass(int id_pass) {
                this.id_pass = id_pass;
            }

            public int getHas_hwg() {
                return has_hwg;
            }

            public void setHas_hwg(int has_hwg) {
                this.has_hwg = has_hwg;
            }

            public int getIs_overseas() {
                return is_overseas;
            }

            public void setIs_overseas(int is_overseas) {
                this.is_overseas = is_overseas;
            }

            /**
             * Returns the live list reference, not a copy.
             */
            public List<CordersBean> getCorders() {
                return corders;
            }

            public void setCorders(List<CordersBean> corders) {
                this.corders = corders;
            }

            /**
             * One child order, with its status codes, money, time strings and its own list of
             * detail rows.
             */
            public static class CordersBean {
                /**
                 * The int status and code fields below hold whatever number the JSON sends; no
                 * range is enforced, so unknown codes pass through unchanged.
                 */
                private int apply_allreturn;
                /**
                 * Kept as parsed; nothing checks it against the size of details.
                 */
                private int detailrows;
                private int delivery_status;
                private int deliver_method;
                /**
                 * Free text; null when absent.
                 */
                private String delivery_address;
                private int order_type;
                private String child_code;
                private int pro_source;
                /**
                 * The first, last and need-to-pay amounts are four separate doubles; no rule here
                 * makes any of them sum to another.
                 */
                private double need_payfirst_money;
                private double first_money;
                private double last_money;
                private double need_paylast_money;
                /**
                 * These close and start times stay unparsed strings; nothing checks that a start
                 * falls before a close.
                 */
                private String first_closetime;
                private String last_starttime;
                private String last_closetime;
                /**
                 * Group and gd status codes are plain ints and default to 0 when missing.
                 */
                private int group_status;
                private int gd_status;
                private String group_closetime;
                private int group_id;
                private String delivery_time;
                private int hasgift;
                private String consignee_name;
                /**
                 * Bound to the key spelled exactly pay_moeny, together with its getter and setter;
                 * renaming the field without adding an annotation would change the key it reads.
                 */
                private double pay_moeny;
                private double real_money;
                private double express_money;
                private int pay_method;
                private int order_status;
                private double original_money;
                /**
                 * Booleans default to false when the key is missing, so an absent key reads the
                 * same as a sent false.
                 */
                private boolean is_pay;
                private String receipt_end_time;
                /**
                 * Same default-to-false rule as is_pay above.
                 */
                private boolean is_none_stock;
                /**
                 * These four int fields repeat names used on OrdersBean, but each child reads only
                 * its own JSON object, so they can hold different values from the parent's.
                 */
                private int is_hwg;
                private int is_overseas;
                private int id_pass;
                private int has_hwg;
                private int presale_status;
                private String completed_time;
                /**
                 * Pinned key; read from the child object, separate from the same-named field on
                 * the parent order.
                 */
                @SerializedName("freight_taxrate_money")
                private double freight_taxrate_money;
                /**
                 * Pinned in the same way; no code adds the child amounts up into the parent's.
                 */
                @SerializedName("pro_taxrate_money")
                private double pro_taxrate_money;
                /**
                 * Pinned key; holds the child's own type code.
                 */
                @SerializedName("taxrate_type")
                private int taxrate_type;

                /**
                 * Booleans from the JSON, default false; they are not derived from order_status or
                 * any other field here.
                 */
                private boolean can_comment;
                private boolean can_show;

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

                public int getDetailrows() {
                    return detailrows;
                }

                public void setDetailrows(int detailrows) {
                    this.detailrows = detailrows;
                }

                public int getHasgift() {
                    return hasgift;
                }

                public void setHasgift(int hasgift) {
                    this.hasgift = hasgift;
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

                public String getDelivery_time() {
                    return delivery_time;
                }

                public void setDelivery_time(String delivery_time) {
                    this.delivery_time = delivery_time;
                }

                public String getConsignee_name() {
                    return consignee_name;
                }

                public void setConsignee_name(String consignee_name) {
                    this.consignee_name = consignee_name;
                }

                /**
                 * Accessor names follow the field spelling exactly.
                 */
                public double getPay_moeny() {
                    return pay_moeny;
                }

                public void setPay_moeny(double pay_moeny) {
                    this.pay_moeny = pay_moeny;
                }

                public double getReal_money() {
                    return real_money;
                }

                public void setReal_money(double real_money) {
                    this.real_money = real_money;
                }

                public double getExpress_money() {
                    return express_money;
                }

                public void setExpress_money(double express_money) {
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

                public double getOriginal_money() {
                    return original_money;
                }

                public void setOriginal_money(double original_money) {
                    this.original_money = original_money;
                }

                /**
                 * The getter is named after the field itself; Gson reads and writes the field
                 * directly, so this name has no effect on parsing.
                 */
                public boolean is_pay() {
                    return is_pay;
                }

                public void setIs_pay(boolean is_pay) {
                    this.is_pay = is_pay;
                }

                public String getCompleted_time() {
                    return completed_time;
                }

                public void setCompleted_time(String completed_time) {
                    this.completed_time = completed_time;
                }

                public boolean isCan_comment() {
                    return can_comment;
                }

                public void setCan_comment(boolean can_comment) {
                    this.can_comment = can_comment;
                }

                public boolean isCan_show() {
                    return can_show;
                }

                public void setCan_show(boolean can_show) {
                    this.can_show = can_show;
                }

                public String getReceipt_end_time() {
                    return receipt_end_time;
                }

                public void setReceipt_end_time(String receipt_end_time) {
                    this.receipt_end_time = receipt_end_time;
                }

                /**
                 * Named after the field in the same way as is_pay(); it only returns the stored
                 * flag.
                 */
                public boolean is_none_stock() {
                    return is_none_stock;
                }

                public void setIs_none_stock(boolean is_none_stock) {
                    this.is_none_stock = is_none_stock;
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

                public int getId_pass() {
                    return id_pass;
                }

                public void setId_pass(int id_pass) {
                    this.id_pass = id_pass;
                }

                public int getHas_hwg() {
                    return has_hwg;
                }

                public void setHas_hwg(int has_hwg) {
                    this.has_hwg = has_hwg;
                }

                public int getApply_allreturn() {
                    return apply_allreturn;
                }

                public void setApply_allreturn(int apply_allreturn) {
                    this.apply_allreturn = apply_allreturn;
                }

                public int getDelivery_status() {
                    return delivery_status;
                }

                public void setDelivery_status(int delivery_status) {
                    this.delivery_status = delivery_status;
                }

                public int getDeliver_method() {
                    return deliver_method;
                }

                public void setDeliver_method(int deliver_method) {
                    this.deliver_method = deliver_method;
                }

                public String getDelivery_address() {
                    return delivery_address;
                }

                public void setDelivery_address(String delivery_address) {
                    this.delivery_address = delivery_address;
                }

                public int getOrder_type() {
                    return order_type;
                }

                public void setOrder_type(int order_type) {
                    this.order_type = order_type;
                }

                public int getPresale_status() {
                    return presale_status;
                }

                public void setPresale_status(int presale_status) {
                    this.presale_status = presale_status;
                }

                public double getNeed_payfirst_money() {
                    return need_payfirst_money;
                }

                public void setNeed_payfirst_money(double need_payfirst_money) {
                    this.need_payfirst_money = need_payfirst_money;
                }

                public double getFirst_money() {
                    return first_money;
                }

                public void setFirst_money(double first_money) {
                    this.first_money = first_money;
                }

                public double getLast_money() {
                    return last_money;
                }

                public void setLast_money(double last_money) {
                    this.last_money = last_money;
                }

                public double getNeed_paylast_money() {
                    return need_paylast_money;
                }

                public void setNeed_paylast_money(double need_paylast_money) {
                    this.need_paylast_money = need_paylast_money;
                }

                public String getFirst_closetime() {
                    return first_closetime;
                }

                public void setFirst_closetime(String first_closetime) {
                    this.first_closetime = first_closetime;
                }

                public String getLast_starttime() {
                    return last_starttime;
                }

                public void setLast_starttime(String last_starttime) {
                    this.last_starttime = last_starttime;
                }

                public String getLast_closetime() {
                    return last_closetime;
                }

                public void setLast_closetime(String last_closetime) {
                    this.last_closetime = last_closetime;
                }

                public int getGroup_status() {
                    return group_status;
                }

                public void setGroup_status(int group_status) {
                    this.group_status = group_status;
                }

                public int getGd_status() {
                    return gd_status;
                }

                public void setGd_status(int gd_status) {
                    this.gd_status = gd_status;
                }

                public String getGroup_closetime() {
                    return group_closetime;
                }

                public void setGroup_closetime(String group_closetime) {
                    this.group_closetime = group_closetime;
                }

                public int getGroup_id() {
                    return group_id;
                }

                public void setGroup_id(int group_id) {
                    this.group_id = group_id;
                }

                /**
                 * Declared after the accessors above; field order in the class does not change
                 * which JSON key fills it.
                 */
                private List<DetailsBean> details;

                /**
                 * Returns the live list or null; callers must check for null before iterating.
                 */
                public List<DetailsBean> getDetails() {
                    return details;
                }

                public void setDetails(List<DetailsBean> details) {
                    this.details = details;
                }

                /**
                 * One detail row of a child order, holding product, price, quantity and tax values
                 * exactly as parsed.
                 */
                public static class DetailsBean {
                    /**
                     * Pinned key; the row's own tax amount, with no link in code to the
                     * pro_taxrate_money of the child or parent order.
                     */
                    @SerializedName("pro_taxrate_money")
                    private double pro_taxrate_money;
                    /**
                     * Stored as a double; nothing here multiplies it by a price to recompute the
                     * tax amount, so both values are kept exactly as sent.
                     */
                    @SerializedName("pro_taxrate")
                    private double pro_taxrate;
                    /**
                     * Integer code pinned to its key; 0 when absent.
                     */
                    @SerializedName("pro_taxtype")
                    private int pro_taxtype;
                    /**
                     * Codes and ids here are strings, so leading zeros or letters in them are kept
                     * as sent.
                     */
                    private String main_sku;
                    private int buy_type;
                    private String detail_code;
                    private String product_name;
                    private String skuid_inner;
                    /**
                     * Free text kept unparsed; any structure inside it is not read here.
                     */
                    private String sku_attributes;
                    /**
                     * Quantity as an int; a missing key gives 0, and no code multiplies it by
                     * original_price.
                     */
                    private int buy_num;
                    private String pro_tag;
                    /**
                     * Kept as a raw string; nothing here checks its form.
                     */
                    private String logo;
                    /**
                     * Unit price as a double, subject to the same binary rounding noted on the
                     * order amounts.
                     */
                    private double original_price;
                    /**
                     * Repeats flags seen on the child and parent orders; each level keeps its own
                     * copy from its own JSON object.
                     */
                    private int is_hwg;
                    private int is_overseas;
                    private int pro_source;
                    /**
                     * Held as a string even though it is named as an id, so a JSON number arrives
                     * as its text form.
                     */
                    private String brand_id;
                    private String brand_name;
                    /**
                     * Int code with no range check, passed through as parsed.
                     */
                    private int apply_type;
                    private String product_code_inner;

                    public double getPro_taxrate_money() {
                        return pro_taxrate_money;
                    }

                    public void setPro_taxrate_money(double pro_taxrate_money) {
                        this.pro_taxrate_money = pro_taxrate_money;
                    }

                    public double getPro_taxrate() {
                        return pro_taxrate;
                    }

                    public void setPro_taxrate(double pro_taxrate) {
                        this.pro_taxrate = pro_taxrate;
                    }

                    public int getPro_taxtype() {
                        return pro_taxtype;
                    }

                    public void setPro_taxtype(int pro_taxtype) {
                        this.pro_taxtype = pro_taxtype;
                    }

                    public String getMain_sku() {
                        return main_sku;
                    }

                    public void setMain_sku(String main_sku) {
                        this.main_sku = main_sku;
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

                    public String getPro_tag() {
                        return pro_tag;
                    }

                    public void setPro_tag(String pro_tag) {
                        this.pro_tag = pro_tag;
                    }

                    public int getPro_source() {
                        return pro_source;
                    }

                    public void setPro_source(int pro_source) {
                        this.pro_source = pro_source;
                    }

                    public String getBrand_id() {
                        return brand_id;
                    }

                    public void setBrand_id(String brand_id) {
                        this.brand_id = brand_id;
                    }

                    public String getBrand_name() {
                        return brand_name;
                    }

                    public void setBrand_name(String brand_name) {
                        this.brand_name = brand_name;
                    }

                    public int getApply_type() {
                        return apply_type;
                    }

                    public void setApply_type(int apply_type) {
                        this.apply_type = apply_type;
                    }

                    /**
                     * Plain getter; it returns null when the key was absent.
                     */
                    public String getProduct_code_inner() {
                        return product_code_inner;
                    }

                    public void setProduct_code_inner(String product_code_inner) {
                        this.product_code_inner = product_code_inner;
                    }
                }
            }
        }
    }
}
