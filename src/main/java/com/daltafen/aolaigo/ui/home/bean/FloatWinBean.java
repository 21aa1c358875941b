/*
 * Read-only response model: an error code plus a nested FloatData whose string fields describe a
 * floating window, its picture, its title and its link target.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class FloatWinBean {
    private String error;
    private FloatData data;

    public String getError() {
        return error;
    }

    public FloatData getData() {
        return data;
    }

    public static class FloatData {
        /**
         * Every value here, flags such as is_show included, is kept as a string rather than parsed
         * to a boolean or number.
         */
        private String is_show;
        private String picture;
        private String isCurrentPage;
        private String hrefType;
        private String href;
        private String title;

        public String getIs_show() {
            return is_show;
        }

        public String getPicture() {
            return picture;
        }

        public String getIsCurrentPage() {
            return isCurrentPage;
        }

        public String getHrefType() {
            return hrefType;
        }

        public String getHref() {
            return href;
        }

        public String getTitle() {
            return title;
        }
    }
}
