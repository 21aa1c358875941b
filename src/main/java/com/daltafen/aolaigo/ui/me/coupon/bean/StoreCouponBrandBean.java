/*
 * Response wrapper for a list of brands, each a name and id kept as strings, reached through
 * getData().getBrands(). Unlike the sibling beans it has no error or msg field.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import java.util.List;

public class StoreCouponBrandBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private List<BrandsEntity> brands;

        public List<BrandsEntity> getBrands() {
            return brands;
        }

        public static class BrandsEntity {
            private String brandName;
            private String brandId;

            public String getBrandName() {
                return brandName;
            }

            public String getBrandId() {
                return brandId;
            }
        }
    }
}
