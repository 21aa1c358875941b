/*
 * Read-only group with a name, an id and a list of ChildlistEntity children, each read through its
 * getter.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class StoretypeEntity {
    private String name;
    private String id;
    private List<ChildlistEntity> childlist;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<ChildlistEntity> getChildlist() {
        return childlist;
    }
}
