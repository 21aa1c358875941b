/*
 * Holds an id and a name. The no-argument constructor leaves both null, the two-argument one sets
 * them directly, and toString prints both fields.
 */
package com.daltafen.aolaigo.ui.category.bean;

import com.google.gson.annotations.SerializedName;

/**
 * id and name shared by every node of the category tree.
 */
public class CategoryFirstBaseBean {
    /**
     * SerializedName fixes the JSON key, so renaming the Java field does not change which key is
     * read.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public CategoryFirstBaseBean() {
    }

    public CategoryFirstBaseBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "CategoryFirstBaseBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
