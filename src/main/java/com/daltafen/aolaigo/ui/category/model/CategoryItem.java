/*
 * Gson-mapped node of the category tree, where "coms" nests further CategoryItem nodes and "cons"
 * holds the goods shown under a category. The JSON keys differ from the field names, so renaming a
 * field is safe but changing a SerializedName value breaks parsing. Both classes implement
 * Serializable so a whole node, nested lists included, can be written into a Bundle or Intent
 * extra; any field type added later must be serializable too, or writing the object fails.
 */
package com.daltafen.aolaigo.ui.category.model;

import java.io.Serializable;
import java.util.List;

public class CategoryItem implements Serializable {
    /**
     * Subcategories of the same type, which gives the tree its depth; null when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("coms")
    private List<CategoryItem> children;
    @com.google.gson.annotations.SerializedName("comid")
    private String id;
    @com.google.gson.annotations.SerializedName("comTitle")
    private String title;
    /**
     * Goods entries for this category, parsed from "cons"; null when the key is absent.
     */
    @com.google.gson.annotations.SerializedName("cons")
    private List<CategoryItemDetail> goods;
    @com.google.gson.annotations.SerializedName("comRemark")
    private String remark;
    /**
     * Read from "isShow" as an int; when the key is absent Gson leaves the default 0, so a missing
     * flag and an explicit 0 cannot be told apart.
     */
    @com.google.gson.annotations.SerializedName("isShow")
    private int showFlag;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShowFlag() {
        return showFlag;
    }

    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<CategoryItemDetail> getGoods() {
        return goods;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<CategoryItem> getChildren() {
        return children;
    }

    public void setChildren(List<CategoryItem> children) {
        this.children = children;
    }

    public void setGoods(List<CategoryItemDetail> goods) {
        this.goods = goods;
    }

    /**
     * Single goods or brand entry inside a category. Every field is a String, so times and ids
     * arrive exactly as the server sent them and any parsing falls to the caller.
     */
    public static class CategoryItemDetail implements Serializable {
        /**
         * The start and end times are kept as raw strings in whatever format the server uses.
         */
        @com.google.gson.annotations.SerializedName("ms_s_time")
        private String msStartTime;
        @com.google.gson.annotations.SerializedName("ms_e_time")
        private String msEndTime;
        @com.google.gson.annotations.SerializedName("src")
        private String src;
        /**
         * href and href2 are kept as separate link fields, each read from its own JSON key.
         */
        @com.google.gson.annotations.SerializedName("href")
        private String href;
        @com.google.gson.annotations.SerializedName("typeName")
        private String typeName;
        @com.google.gson.annotations.SerializedName("href2")
        private String href2;
        @com.google.gson.annotations.SerializedName("skuid")
        private String skuid;
        @com.google.gson.annotations.SerializedName("bname")
        private String bname;
        @com.google.gson.annotations.SerializedName("title")
        private String title;

        public String getMsStartTime() {
            return msStartTime;
        }

        public void setMsStartTime(String msStartTime) {
            this.msStartTime = msStartTime;
        }

        public String getMsEndTime() {
            return msEndTime;
        }

        public void setMsEndTime(String msEndTime) {
            this.msEndTime = msEndTime;
        }

        public String getBname() {
            return bname;
        }

        public void setBname(String bname) {
            this.bname = bname;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getHref2() {
            return href2;
        }

        public void setHref2(String href2) {
            this.href2 = href2;
        }

        public String getSkuid() {
            return skuid;
        }

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }
}
