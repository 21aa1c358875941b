/*
 * Models a result with a code, a level, a message, an untyped picture value, a system time string
 * and one DataEntity, which holds many settings as ints, strings and untyped Objects plus a list
 * of AwardsDetailsEntity items. Unlike HomeShakeBean, whose data is a list, Data here is a single
 * object, so readers reach the awards by going through Data and then getAwardsDetails. Every
 * accessor pair only stores and returns its field; no value is checked against another, converted
 * or copied, so callers must interpret bounds, dates and flags themselves.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

import java.util.List;

public class Shakebean {

    /**
     * Code and Level are ints and read 0 when never set, so a zero cannot be told apart from an
     * explicit zero.
     */
    private int Code;
    private int Level;
    private String Message;
    /**
     * PrizePic is Object here but String in CouponInfoBean, so code that moves a value between the
     * two needs a type check or conversion.
     */
    private Object PrizePic;
    /**
     * SystemTime is kept as a raw string, so comparing it with start_time or end_time needs
     * parsing by the reader.
     */
    private String SystemTime;
    /**
     * Null until setData is called; calling getData().getAwardsDetails() without a null check
     * throws NullPointerException when Data is absent.
     */
    private DataEntity Data;

    public int getCode() {
        return Code;
    }

    public void setCode(int Code) {
        this.Code = Code;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int Level) {
        this.Level = Level;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public Object getPrizePic() {
        return PrizePic;
    }

    public void setPrizePic(Object PrizePic) {
        this.PrizePic = PrizePic;
    }

    public String getSystemTime() {
        return SystemTime;
    }

    public void setSystemTime(String SystemTime) {
        this.SystemTime = SystemTime;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    /**
     * Static nested class, usable without a Shakebean instance and referenced as
     * Shakebean.DataEntity; it shares its simple name with HomeShakeBean.DataEntity, so a file
     * that uses both must import one or qualify the names.
     */
    public static class DataEntity {

        /**
         * id and the other int fields default to 0, so an int setting that was never written reads
         * as 0 rather than as absent.
         */
        private int id;
        private String act_code;
        private String act_name;
        /**
         * act_status is an int with no range check, and any int, including a negative one, is
         * stored as given.
         */
        private int act_status;
        private String act_picture_url;
        private String act_picture_middle;
        /**
         * start_time and end_time are strings, so nothing here keeps start before end; a reader
         * comparing them must parse both, and parsing null fails.
         */
        private String start_time;
        private String end_time;
        /**
         * lottery_form, lottery_type and is_verify are plain ints stored without validation; each
         * setter accepts any value.
         */
        private int lottery_form;
        private int lottery_type;
        private int is_verify;
        /**
         * reg_channel, app_range and order_status_range are each a single String, so any structure
         * inside them is not parsed here.
         */
        private String reg_channel;
        private String app_range;
        /**
         * limit_odds, limit_type and limit_num are independent ints; setting one neither adjusts
         * nor checks the others.
         */
        private int limit_odds;
        private int limit_type;
        private int limit_num;
        private int customer_type;
        private int customer_value;
        /**
         * reg_start_time and reg_end_time are Object while start_time and end_time are String, so
         * the two pairs need different handling before they can be compared.
         */
        private Object reg_start_time;
        private Object reg_end_time;
        private String order_status_range;
        /**
         * pay_start_time and pay_end_time are Object and null until set, so a reader must check
         * the runtime type before using them as times.
         */
        private Object pay_start_time;
        private Object pay_end_time;
        /**
         * is_amount_limit is an int, not a boolean, so the reader decides which values count as
         * on.
         */
        private int is_amount_limit;
        private int amount_limit_type;
        /**
         * amount_limit_min and amount_limit_max are set separately, with no check that min does
         * not exceed max, so a reader relying on that order must check it. For example,
         * setAmount_limit_min(50) followed by setAmount_limit_max(10) stores both values as given.
         */
        private int amount_limit_min;
        private int amount_limit_max;
        /**
         * visit_link, mobile_notify and email_notify are stored as the strings given, with no
         * format check.
         */
        private String visit_link;
        private String mobile_notify;
        private String email_notify;
        /**
         * act_rules_desc is plain text kept as is, so any markup or line breaks in it pass through
         * unchanged.
         */
        private String act_rules_desc;
        /**
         * created_time is a String while updated_time and deleted_time are Object, so the three
         * timestamps arrive as different types.
         */
        private String created_time;
        private String creater;
        private Object updated_time;
        /**
         * is_deleted is an int that reads 0 when unset; nothing here hides a DataEntity whose
         * value is non-zero, so any filtering is up to the reader.
         */
        private int is_deleted;
        private Object deleted_time;
        /**
         * AwardsDetails starts with a capital letter while its accessors are getAwardsDetails and
         * setAwardsDetails; the list is stored and returned by reference, so edits made through a
         * returned list change this DataEntity's list.
         */
        private List<AwardsDetailsEntity> AwardsDetails;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAct_code() {
            return act_code;
        }

        public void setAct_code(String act_code) {
            this.act_code = act_code;
        }

        public String getAct_name() {
            return act_name;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public int getAct_status() {
            return act_status;
        }

        public void setAct_status(int act_status) {
            this.act_status = act_status;
        }

        public String getAct_picture_url() {
            return act_picture_url;
        }

        public void setAct_picture_url(String act_picture_url) {
            this.act_picture_url = act_picture_url;
        }

        public String getAct_picture_middle() {
            return act_picture_middle;
        }

        public void setAct_picture_middle(String act_picture_middle) {
            this.act_picture_middle = act_picture_middle;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getLottery_form() {
            return lottery_form;
        }

        public void setLottery_form(int lottery_form) {
            this.lottery_form = lottery_form;
        }

        public int getLottery_type() {
            return lottery_type;
        }

        public void setLottery_type(int lottery_type) {
            this.lottery_type = lottery_type;
        }

        public int getIs_verify() {
            return is_verify;
        }

        public void setIs_verify(int is_verify) {
            this.is_verify = is_verify;
        }

        public String getReg_channel() {
            return reg_channel;
        }

        public void setReg_channel(String reg_channel) {
            this.reg_channel = reg_channel;
        }

        public String getApp_range() {
            return app_range;
        }

        public void setApp_range(String app_range) {
            this.app_range = app_range;
        }

        public int getLimit_odds() {
            return limit_odds;
        }

        public void setLimit_odds(int limit_odds) {
            this.limit_odds = limit_odds;
        }

        public int getLimit_type() {
            return limit_type;
        }

        public void setLimit_type(int limit_type) {
            this.limit_type = limit_type;
        }

        public int getLimit_num() {
            return limit_num;
        }

        public void setLimit_num(int limit_num) {
            this.limit_num = limit_num;
        }

        public int getCustomer_type() {
            return customer_type;
        }

        public void setCustomer_type(int customer_type) {
            this.customer_type = customer_type;
        }

        public int getCustomer_value() {
            return customer_value;
        }

        public void setCustomer_value(int customer_value) {
            this.customer_value = customer_value;
        }

        public Object getReg_start_time() {
            return reg_start_time;
        }

        public void setReg_start_time(Object reg_start_time) {
            this.reg_start_time = reg_start_time;
        }

        public Object getReg_end_time() {
            return reg_end_time;
        }

        public void setReg_end_time(Object reg_end_time) {
            this.reg_end_time = reg_end_time;
        }

        public String getOrder_status_range() {
            return order_status_range;
        }

        public void setOrder_status_range(String order_status_range) {
            this.order_status_range = order_status_range;
        }

        public Object getPay_start_time() {
            return pay_start_time;
        }

        public void setPay_start_time(Object pay_start_time) {
            this.pay_start_time = pay_start_time;
        }

        public Object getPay_end_time() {
            return pay_end_time;
        }

        public void setPay_end_time(Object pay_end_time) {
            this.pay_end_time = pay_end_time;
        }

        public int getIs_amount_limit() {
            return is_amount_limit;
        }

        public void setIs_amount_limit(int is_amount_limit) {
            this.is_amount_limit = is_amount_limit;
        }

        public int getAmount_limit_type() {
            return amount_limit_type;
        }

        public void setAmount_limit_type(int amount_limit_type) {
            this.amount_limit_type = amount_limit_type;
        }

        public int getAmount_limit_min() {
            return amount_limit_min;
        }

        public void setAmount_limit_min(int amount_limit_min) {
            this.amount_limit_min = amount_limit_min;
        }

        public int getAmount_limit_max() {
            return amount_limit_max;
        }

        public void setAmount_limit_max(int amount_limit_max) {
            this.amount_limit_max = amount_limit_max;
        }

        public String getVisit_link() {
            return visit_link;
        }

        public void setVisit_link(String visit_link) {
            this.visit_link = visit_link;
        }

        public String getMobile_notify() {
            return mobile_notify;
        }

        public void setMobile_notify(String mobile_notify) {
            this.mobile_notify = mobile_notify;
        }

        public String getEmail_notify() {
            return email_notify;
        }

        public void setEmail_notify(String email_notify) {
            this.email_notify = email_notify;
        }

        public String getAct_rules_desc() {
            return act_rules_desc;
        }

        public void setAct_rules_desc(String act_rules_desc) {
            this.act_rules_desc = act_rules_desc;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public String getCreater() {
            return creater;
        }

        public void setCreater(String creater) {
            this.creater = creater;
        }

        public Object getUpdated_time() {
            return updated_time;
        }

        public void setUpdated_time(Object updated_time) {
            this.updated_time = updated_time;
        }

        public int getIs_deleted() {
            return is_deleted;
        }

        public void setIs_deleted(int is_deleted) {
            this.is_deleted = is_deleted;
        }

        public Object getDeleted_time() {
            return deleted_time;
        }

        public void setDeleted_time(Object deleted_time) {
            this.deleted_time = deleted_time;
        }

        public List<AwardsDetailsEntity> getAwardsDetails() {
            return AwardsDetails;
        }

        public void setAwardsDetails(List<AwardsDetailsEntity> AwardsDetails) {
            this.AwardsDetails = AwardsDetails;
        }

        /**
         * Static nested inside DataEntity and referenced as
         * Shakebean.DataEntity.AwardsDetailsEntity; it repeats several DataEntity field names,
         * such as id, act_code, created_time and is_deleted, but keeps its own storage for them.
         */
        public static class AwardsDetailsEntity {

            private int id;
            /**
             * act_code is Object here but String on DataEntity, so comparing an award's act_code
             * with DataEntity's needs a type check or conversion, and nothing links the two
             * automatically.
             */
            private Object act_code;
            private Object awards_code;
            private String awards_name;
            /**
             * prize_type is an int stored without validation, while prize_value is Object, so the
             * type of the value can vary and must be checked before use.
             */
            private int prize_type;
            private Object prize_value;
            private String prize_name;
            /**
             * coupon_day and quota_count are ints that read 0 when unset and accept negative
             * values.
             */
            private int coupon_day;
            private Object scheduled_time;
            private int quota_count;
            /**
             * win_odds is an int while win_odds_str is Object; the two are set independently, so
             * nothing keeps one in line with the other.
             */
            private int win_odds;
            private String awards_url;
            /**
             * awards_config is a raw String, and any structure inside it is not parsed here.
             */
            private String awards_config;
            private String created_time;
            /**
             * creater is Object here but String on DataEntity.
             */
            private Object creater;
            private Object updated_time;
            /**
             * is_deleted defaults to 0, and like the field of the same name on DataEntity, this
             * class does not act on it.
             */
            private int is_deleted;
            private Object deleted_time;
            private Object win_odds_str;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getAct_code() {
                return act_code;
            }

            public void setAct_code(Object act_code) {
                this.act_code = act_code;
            }

            public Object getAwards_code() {
                return awards_code;
            }

            public void setAwards_code(Object awards_code) {
                this.awards_code = awards_code;
            }

            public String getAwards_name() {
                return awards_name;
            }

            public void setAwards_name(String awards_name) {
                this.awards_name = awards_name;
            }

            public int getPrize_type() {
                return prize_type;
            }

            public void setPrize_type(int prize_type) {
                this.prize_type = prize_type;
            }

            public Object getPrize_value() {
                return prize_value;
            }

            public void setPrize_value(Object prize_value) {
                this.prize_value = prize_value;
            }

            public String getPrize_name() {
                return prize_name;
            }

            public void setPrize_name(String prize_name) {
                this.prize_name = prize_name;
            }

            public int getCoupon_day() {
                return coupon_day;
            }

            public void setCoupon_day(int coupon_day) {
                this.coupon_day = coupon_day;
            }

            public Object getScheduled_time() {
                return scheduled_time;
            }

            public void setScheduled_time(Object scheduled_time) {
                this.scheduled_time = scheduled_time;
            }

            public int getQuota_count() {
                return quota_count;
            }

            public void setQuota_count(int quota_count) {
                this.quota_count = quota_count;
            }

            public int getWin_odds() {
                return win_odds;
            }

            public void setWin_odds(int win_odds) {
                this.win_odds = win_odds;
            }

            public String getAwards_url() {
                return awards_url;
            }

            public void setAwards_url(String awards_url) {
                this.awards_url = awards_url;
            }

            public String getAwards_config() {
                return awards_config;
            }

            public void setAwards_config(String awards_config) {
                this.awards_config = awards_config;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public Object getCreater() {
                return creater;
            }

            public void setCreater(Object creater) {
                this.creater = creater;
            }

            public Object getUpdated_time() {
                return updated_time;
            }

            public void setUpdated_time(Object updated_time) {
                this.updated_time = updated_time;
            }

            public int getIs_deleted() {
                return is_deleted;
            }

            public void setIs_deleted(int is_deleted) {
                this.is_deleted = is_deleted;
            }

            public Object getDeleted_time() {
                return deleted_time;
            }

            public void setDeleted_time(Object deleted_time) {
                this.deleted_time = deleted_time;
            }

            public Object getWin_odds_str() {
                return win_odds_str;
            }

            public void setWin_odds_str(Object win_odds_str) {
                this.win_odds_str = win_odds_str;
            }
        }
    }
}
