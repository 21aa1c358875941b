/*
 * Wraps one StoreDetailEntity holding a store's type, header and logo images, collect and praise
 * state and counts, name, address, business time and phone.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

public class StoreDetailBean {
    private StoreDetailEntity data;

    public StoreDetailEntity getData() {
        return data;
    }

    public static class StoreDetailEntity {
        private String store_type;
        private String head_img;
        private String logo_img;
        /**
         * The collect and praise states are strings rather than booleans, so callers compare their
         * text to decide the state.
         */
        private String is_collect;
        private String is_praise;
        /**
         * Both counts are strings too; showing a changed count means parsing, adjusting and
         * formatting the text again.
         */
        private String praise_count;
        private String collect_count;
        private String store_name;
        private String address;
        private String business_time;
        private String store_phone;

        public String getStore_type() {
            return store_type;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getLogo_img() {
            return logo_img;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public String getIs_praise() {
            return is_praise;
        }

        public String getPraise_count() {
            return praise_count;
        }

        public String getCollect_count() {
            return collect_count;
        }

        public String getStore_name() {
            return store_name;
        }

        public String getAddress() {
            return address;
        }

        public String getBusiness_time() {
            return business_time;
        }

        public String getStore_phone() {
            return store_phone;
        }
    }
}
