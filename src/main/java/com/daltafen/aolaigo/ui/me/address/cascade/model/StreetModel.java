/*
 * Leaf of the address tree: a street's name and id, with no children.
 */
package com.daltafen.aolaigo.ui.me.address.cascade.model;

public class StreetModel {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
