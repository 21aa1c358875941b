/*
 * Adds a list of leaf entries, read from the JSON key sub, to the id, name and hash inherited
 * through CategorySecondBaseBean. The constructors pass hash, or id, name and hash, up the chain
 * and then set sub.
 */
package com.daltafen.aolaigo.ui.category.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryBrandBean extends CategorySecondBaseBean {
    @SerializedName("sub")
    private List<CategoryThridBaseBean> sub;

    public CategoryBrandBean() {
    }

    public CategoryBrandBean(List<CategoryThridBaseBean> sub) {
        this.sub = sub;
    }

    public CategoryBrandBean(String hash, List<CategoryThridBaseBean> sub) {
        super(hash);
        this.sub = sub;
    }

    public CategoryBrandBean(String id, String name, String hash, List<CategoryThridBaseBean> sub) {
        super(id, name, hash);
        this.sub = sub;
    }

    public List<CategoryThridBaseBean> getSub() {
        return sub;
    }

    public void setSub(List<CategoryThridBaseBean> sub) {
        this.sub = sub;
    }

    /**
     * Calls toString on sub directly, so a null sub, as left by the no-argument constructor,
     * throws NullPointerException; only sub is printed, not the inherited id, name or hash.
     */
    @Override
    public String toString() {
        return "CategoryBrandBean{" +
                "sub=" + sub.toString() +
                '}';
    }
}
