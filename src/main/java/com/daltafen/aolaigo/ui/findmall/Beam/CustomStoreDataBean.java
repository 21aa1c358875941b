/*
 * Mutable node with an id, a name, a list of ChildlistEntity children and a select flag. It has
 * the same id, name and children as StoretypeEntity, but here every field has a setter.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class CustomStoreDataBean {
    private String id;
    private List<ChildlistEntity> childlist;
    private String name;
    /**
     * A primitive, so it starts false until setSelect is called.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public List<ChildlistEntity> getChildlist() {
        return childlist;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setChildlist(List<ChildlistEntity> childlist) {
        this.childlist = childlist;
    }
}
