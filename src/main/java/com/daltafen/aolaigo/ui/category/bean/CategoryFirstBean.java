/*
 * Top level of the category tree: id and name come through super(id, name), and sub holds
 * CategorySecondBean children, each of which holds CategoryThridBaseBean leaves.
 */
package com.daltafen.aolaigo.ui.category.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryFirstBean extends CategoryFirstBaseBean {
    @SerializedName("sub")
    private List<CategorySecondBean> sub;

    public CategoryFirstBean() {
    }

    public CategoryFirstBean(List<CategorySecondBean> sub) {
        this.sub = sub;
    }

    public CategoryFirstBean(String id, String name, List<CategorySecondBean> sub) {
        super(id, name);
        this.sub = sub;
    }

    public List<CategorySecondBean> getSub() {
        return sub;
    }

    public void setSub(List<CategorySecondBean> sub) {
        this.sub = sub;
    }

    /**
     * Prints only sub, not id or name, and throws NullPointerException when sub is null, as it is
     * after the no-argument constructor.
     */
    @Override
    public String toString() {
        return "CategoryFirstBean{" +
                "sub=" + sub.toString() +
                '}';
    }
}
