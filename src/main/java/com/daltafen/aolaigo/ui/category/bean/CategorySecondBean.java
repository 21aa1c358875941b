/*
 * Second level of the category tree, adding a list of CategoryThridBaseBean leaves to the
 * inherited id, name and hash.
 */
package com.daltafen.aolaigo.ui.category.bean;

import java.util.List;

public class CategorySecondBean extends CategorySecondBaseBean {
    /**
     * There is no SerializedName here, but a field-name based mapper still reads the key sub
     * because the names match. With no toString override, printing uses CategorySecondBaseBean's
     * version, which leaves this list out.
     */
    private List<CategoryThridBaseBean> sub;

    public CategorySecondBean() {
    }

    public CategorySecondBean(List<CategoryThridBaseBean> sub) {
        this.sub = sub;
    }

    public CategorySecondBean(String hash, List<CategoryThridBaseBean> sub) {
        super(hash);
        this.sub = sub;
    }

    public CategorySecondBean(String id, String name, String hash, List<CategoryThridBaseBean> sub) {
        super(id, name, hash);
        this.sub = sub;
    }

    public List<CategoryThridBaseBean> getSub() {
        return sub;
    }

    public void setSub(List<CategoryThridBaseBean> sub) {
        this.sub = sub;
    }
}
