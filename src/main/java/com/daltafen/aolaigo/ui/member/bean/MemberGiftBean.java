/*
 * Holds a response envelope made of error and msg strings plus one MemGiftInfo payload that
 * describes a member privilege and the coupon tied to it. Both classes are plain mutable holders
 * with no logic. Every value, flags such as isget included, is a String, so callers compare text
 * rather than booleans or numbers. Any field never set stays null.
 */
package com.daltafen.aolaigo.ui.member.bean;

public class MemberGiftBean {
    /**
     * error is text, not a number or boolean, so a success check must compare its string value.
     */
    private String error;
    private String msg;
    /**
     * Nested payload; it is null until setData is called, so callers must check it before reading
     * gift fields.
     */
    private MemGiftInfo data;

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

    public MemGiftInfo getData() {
        return data;
    }

    public void setData(MemGiftInfo data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer MemberGiftBean instance.
     */
    public static class MemGiftInfo {

        private String privilege_type;
        private String privilege_name;
        private String privilege_memo;
        private String logo_img;
        /**
         * Kept as text; any yes/no meaning is decided by callers, not here.
         */
        private String isget;
        private String coupon_code;
        private String coupon_type;
        private String grant_type;
        private String  coupon_name;

        public String getPrivilege_type() {
            return privilege_type;
        }

        public void setPrivilege_type(String privilege_type) {
            this.privilege_type = privilege_type;
        }

        public String getPrivilege_name() {
            return privilege_name;
        }

        public void setPrivilege_name(String privilege_name) {
            this.privilege_name = privilege_name;
        }

        public String getPrivilege_memo() {
            return privilege_memo;
        }

        public void setPrivilege_memo(String privilege_memo) {
            this.privilege_memo = privilege_memo;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }

        public String getIsget() {
            return isget;
        }

        public void setIsget(String isget) {
            this.isget = isget;
        }

        public String getCoupon_code() {
            return coupon_code;
        }

        public void setCoupon_code(String coupon_code) {
            this.coupon_code = coupon_code;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getGrant_type() {
            return grant_type;
        }

        public void setGrant_type(String grant_type) {
            this.grant_type = grant_type;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }
    }
}
