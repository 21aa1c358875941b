/*
 * Holds a name string and an id string, both read-only.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

public class ChildlistEntity {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
