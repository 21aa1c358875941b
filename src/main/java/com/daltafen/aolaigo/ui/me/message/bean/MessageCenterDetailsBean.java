/*
 * Holds a message-list response as a plain bean: error and msg strings plus a list of DataEntity
 * records. Each record is a flat set of String and int fields with getters and setters and no
 * logic. The ITEM_TYPE_ constants give five int codes that can be compared with the int item type
 * of a record. Nothing here checks or converts values, so amounts and times stay strings for
 * callers to parse, and unset fields stay null or 0.
 */
package com.daltafen.aolaigo.ui.me.message.bean;

import java.util.List;

public class MessageCenterDetailsBean {
    /**
     * The five codes run 0 through 4 with no gaps. A new kind needs its own unused value, since a
     * duplicate would make two kinds compare equal.
     */
    public static final int ITEM_TYPE_LOGISTICS = 0;//物流消息
    public static final int ITEM_TYPE_COUPON = 1;//优惠券
    public static final int ITEM_TYPE_CARTCUTPRICE = 2;//购物车比价
    public static final int ITEM_TYPE_ACTIVITY = 3;//活动消息
    public static final int ITEM_TYPE_SIGN_DATE = 4;//签收商品信息

    /**
     * These fields carry no serialization annotations. Any name-based mapping therefore depends on
     * these exact field names, and renaming a field changes what it binds to.
     */
    private String error;
    private String msg;
    /**
     * This stays null until it is set, so getData can return null rather than an empty list. Check
     * for null before iterating.
     */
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

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances can exist without an enclosing MessageCenterDetailsBean. Each
     * instance holds one entry of the data list.
     */
    public static class DataEntity {
        private String common_uid;
        /**
         * Kept as a String, not a number, so any arithmetic or formatting needs a parse by the
         * caller. That parse must handle null or non-numeric text.
         */
        private String common_money;
        private String common_title;

        private String common_sub_type;
        /**
         * common_now and common_expire_time are both plain strings. Any expiry check has to parse
         * them, because this class never compares them.
         */
        private String common_now;
        private String common_expire_time;
        private String common_img;
        private String common_content;
        private String common_time;
        private String common_express_name;
        /**
         * This is an int that defaults to 0 when never set, and 0 equals ITEM_TYPE_LOGISTICS. An
         * entity whose type was never given therefore reads as the logistics kind.
         */
        private int common_itemType;
        /**
         * These int flags also default to 0 when unset. No range is enforced, so any int can be
         * stored.
         */
        private int common_is_reader;
        private int common_is_deleted;
        private int common_status;
        private String common_link_url;
        private String common_msg_data;
        private String common_orderCode;
        /**
         * The only field here without the common_ prefix. Like the other ints, it is 0 until set.
         */
        private int isexpire;

        public String getCommon_msg_data() {
            return common_msg_data;
        }

        public int getIsexpire() {
            return isexpire;
        }

        public void setIsexpire(int isexpire) {
            this.isexpire = isexpire;
        }

        public void setCommon_msg_data(String common_msg_data) {
            this.common_msg_data = common_msg_data;
        }

        public int getCommon_itemType() {
            return common_itemType;
        }

        public void setCommon_itemType(int common_itemType) {
            this.common_itemType = common_itemType;
        }

        public String getCommon_expire_time() {
            return common_expire_time;
        }

        public void setCommon_expire_time(String common_expire_time) {
            this.common_expire_time = common_expire_time;
        }

        public String getCommon_now() {
            return common_now;
        }

        public void setCommon_now(String common_now) {
            this.common_now = common_now;
        }

        public String getCommon_title() {
            return common_title;
        }

        public void setCommon_title(String common_title) {
            this.common_title = common_title;
        }

        public String getCommon_sub_type() {
            return common_sub_type;
        }

        public void setCommon_sub_type(String common_sub_type) {
            this.common_sub_type = common_sub_type;
        }

        public String getCommon_money() {
            return common_money;
        }

        public void setCommon_money(String common_money) {
            this.common_money = common_money;
        }

        public String getCommon_link_url() {
            return common_link_url;
        }

        public void setCommon_link_url(String common_link_url) {
            this.common_link_url = common_link_url;
        }

        public int getCommon_status() {
            return common_status;
        }

        public void setCommon_status(int common_status) {
            this.common_status = common_status;
        }

        public String getCommon_orderCode() {
            return common_orderCode;
        }

        public void setCommon_orderCode(String common_orderCode) {
            this.common_orderCode = common_orderCode;
        }

        public String getCommon_img() {
            return common_img;
        }

        public void setCommon_img(String common_img) {
            this.common_img = common_img;
        }

        public String getCommon_content() {
            return common_content;
        }

        public void setCommon_content(String common_content) {
            this.common_content = common_content;
        }

        public String getCommon_time() {
            return common_time;
        }

        public void setCommon_time(String common_time) {
            this.common_time = common_time;
        }

        public int getCommon_is_reader() {
            return common_is_reader;
        }

        public void setCommon_is_reader(int common_is_reader) {
            this.common_is_reader = common_is_reader;
        }

        public int getCommon_is_deleted() {
            return common_is_deleted;
        }

        public void setCommon_is_deleted(int common_is_deleted) {
            this.common_is_deleted = common_is_deleted;
        }

        public String getCommon_uid() {
            return common_uid;
        }

        public void setCommon_uid(String common_uid) {
            this.common_uid = common_uid;
        }

        public String getCommon_express_name() {
            return common_express_name;
        }

        public void setCommon_express_name(String common_express_name) {
            this.common_express_name = common_express_name;
        }
    }
}
