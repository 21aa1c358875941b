/*
 * Adds a hash string, read from the JSON key hash, to the id and name reached through getId and
 * getName. The second-level, brand and leaf beans all extend this class to share these three
 * fields.
 */
package com.daltafen.aolaigo.ui.category.bean;

import com.google.gson.annotations.SerializedName;

public class CategorySecondBaseBean extends CategoryFirstBaseBean {
    @SerializedName("hash")
    private String hash;

    public CategorySecondBaseBean() {
    }

    public CategorySecondBaseBean(String hash) {
        this.hash = hash;
    }

    public CategorySecondBaseBean(String id, String name, String hash) {
        super(id, name);
        this.hash = hash;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * With hash h1, id 7 and name Shoes this prints CategorySecondBaseBean{hash='h1'id=7
     * name=Shoes}; a null field prints as null.
     */
    @Override
    public String toString() {
        return "CategorySecondBaseBean{" +
                "hash='" + hash + '\'' +
                "id=" + getId() +
                " name=" + getName() +
                '}';
    }
}
