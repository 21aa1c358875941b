/*
 * Read-only holder of a list of entries, each with a name and an id; there are no setters, and
 * data is null when never filled.
 */
package com.daltafen.aolaigo.bean;

import java.util.List;

public class CouponBrandBean {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
