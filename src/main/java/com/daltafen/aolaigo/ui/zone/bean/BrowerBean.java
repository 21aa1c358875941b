/*
 * Browsing-history response: error and msg fields plus a data object whose own data list holds the
 * browsed products. Only getters exist, so callers can read but not change it.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

/** 浏览记录 */
public class BrowerBean {
    private String error;
    private String msg;
    private DataEntityX data;

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public DataEntityX getData() {
        return data;
    }

    public static class DataEntityX {
        private List<DataEntity> data;

        public List<DataEntity> getData() {
            return data;
        }

        /**
         * One browsed product: image, SKU id, name and two price strings.
         */
        public static class DataEntity {
            private String product_image;
            private String sku_id;
            private String product_name;
            private String m_price;
            private String p_price;

            public String getProduct_image() {
                return product_image;
            }

            public String getSku_id() {
                return sku_id;
            }

            public String getProduct_name() {
                return product_name;
            }

            public String getM_price() {
                return m_price;
            }

            public String getP_price() {
                return p_price;
            }
        }
    }
}
