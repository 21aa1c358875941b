/*
 * Holds a response with an error string and a list of DataEntity items, each with category_id,
 * isElect, category_icon and name. Neither class has setters or constructors, so the fields keep
 * null or 0 unless they are written reflectively.
 */
package com.daltafen.aolaigo.ui.me.account.bean;

import java.util.List;

public class MyCategoryBean {
    private String error;
    private List<DataEntity> data;

    public String getError() {
        return error;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int category_id;
        private int isElect;
        private String category_icon;
        private String name;

        public int getCategory_id() {
            return category_id;
        }

        public int getIsElect() {
            return isElect;
        }

        public String getCategory_icon() {
            return category_icon;
        }

        public String getName() {
            return name;
        }
    }
}
