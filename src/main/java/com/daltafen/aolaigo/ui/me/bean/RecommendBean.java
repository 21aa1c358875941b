/*
 * Response for a product list nested two levels deep: the wrapper's data is a DataEntity whose own
 * data field holds the list of Data items, so callers reach the products with getData().getData().
 * Every product field, prices and flags included, is kept as a String.
 */
package com.daltafen.aolaigo.ui.me.bean;

import java.util.List;

public class RecommendBean {
    private String error;
    private DataEntity data;

    public String getError() {
        return error;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Middle layer that only holds the product list; the list reference stays null if never
     * filled.
     */
    public static class DataEntity {
        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * One recommended product; p_price and m_price are strings, so any arithmetic must parse
         * them first.
         */
        public static class Data {
            private String sku_id;
            private String product_image;
            private String p_price;
            private String m_price;
            private String tag;
            private String is_hwg;
            private String source_type;
            private String product_name;
            private String is_overseas;

            public String getSku_id() {
                return sku_id;
            }

            public String getProduct_image() {
                return product_image;
            }

            public String getP_price() {
                return p_price;
            }

            public String getM_price() {
                return m_price;
            }

            public String getTag() {
                return tag;
            }

            public String getIs_hwg() {
                return is_hwg;
            }

            public String getSource_type() {
                return source_type;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getIs_overseas() {
                return is_overseas;
            }
        }
    }
}
