/*
 * Holds one collected goods entry as a mutable record of text fields plus an untyped tag, read and
 * written only through paired getters and setters, with no validation and no derived values.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

public class CollectAllGoodsDataBean {

    /**
     * Every String field starts as null, and each setter stores its argument as given, so a null
     * or empty value passes through unchanged to whoever reads it.
     */
    private String collect_goods_id;
    private String collect_goods_img;
    private String collect_goods_title;
    private String collect_goods_pice;
    /**
     * collect_goods_pice and collect_goods_original_pice are Strings, so comparing or adding them
     * needs parsing first, and parsing null throws.
     */
    private String collect_goods_original_pice;
    private String is_hwg;
    private String is_overseas;
    private String source_type;
    /**
     * Typed as Object, so it holds any reference; a reader must check its runtime type before a
     * cast, and it stays null until setTag is called.
     */
    private Object tag;

    public String getCollect_goods_id() {
        return collect_goods_id;
    }

    public void setCollect_goods_id(String collect_goods_id) {
        this.collect_goods_id = collect_goods_id;
    }

    public String getCollect_goods_img() {
        return collect_goods_img;
    }

    public void setCollect_goods_img(String collect_goods_img) {
        this.collect_goods_img = collect_goods_img;
    }

    public String getCollect_goods_title() {
        return collect_goods_title;
    }

    public void setCollect_goods_title(String collect_goods_title) {
        this.collect_goods_title = collect_goods_title;
    }

    public String getCollect_goods_pice() {
        return collect_goods_pice;
    }

    public void setCollect_goods_pice(String collect_goods_pice) {
        this.collect_goods_pice = collect_goods_pice;
    }

    public String getCollect_goods_original_pice() {
        return collect_goods_original_pice;
    }

    public void setCollect_goods_original_pice(String collect_goods_original_pice) {
        this.collect_goods_original_pice = collect_goods_original_pice;
    }

    public String getIs_hwg() {
        return is_hwg;
    }

    public void setIs_hwg(String is_hwg) {
        this.is_hwg = is_hwg;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public String getIs_overseas() {
        return is_overseas;
    }

    public void setIs_overseas(String is_overseas) {
        this.is_overseas = is_overseas;
    }
}
