/*
 * Models a store-list response: an envelope of Code, Message, Level, Description and an untyped
 * ProjectName, wrapping a list of DataEntity store entries. Each entry is a flat set of string
 * fields for one store, read and written through plain accessors with no checks or conversions.
 * Nothing here ties Code to whether Data is filled, so a reader must check both; getData() is null
 * until set.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class PopShopBean {

    private String Code;
    private String Message;
    private String Level;
    private String Description;
    /**
     * Typed Object, so any value may be stored; callers must check its class before using it.
     */
    private Object ProjectName;
    private List<DataEntity> Data;

    public Object getProjectName() {
        return ProjectName;
    }

    public void setProjectName(Object ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public List<DataEntity> getData() {
        return Data;
    }

    public void setData(List<DataEntity> Data) {
        this.Data = Data;
    }

    /**
     * Static nested, so an entry can be created and used without any PopShopBean instance.
     */
    public static class DataEntity {

        private String activity_tip;
        private String store_id;
        private String store_name;
        private String shoppe_id;
        private String address;
        /**
         * business_time and store_phone are free text; no format is enforced.
         */
        private String business_time;
        private String store_phone;
        /**
         * Kept as a String even though it reads as a count; parse it before doing arithmetic, and
         * expect parsing to fail on non-numeric text.
         */
        private String shop_count;
        /**
         * An image reference held as a string; nothing checks that it is well formed.
         */
        private String logo_img;

        public String getActivity_tip() {
            return activity_tip;
        }

        public void setActivity_tip(String activity_tip) {
            this.activity_tip = activity_tip;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getShoppe_id() {
            return shoppe_id;
        }

        public void setShoppe_id(String shoppe_id) {
            this.shoppe_id = shoppe_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBusiness_time() {
            return business_time;
        }

        public void setBusiness_time(String business_time) {
            this.business_time = business_time;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }

        public String getShop_count() {
            return shop_count;
        }

        public void setShop_count(String shop_count) {
            this.shop_count = shop_count;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public void setLogo_img(String logo_img) {
            this.logo_img = logo_img;
        }
    }
}
