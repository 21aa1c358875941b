/*
 * Holds a list of floor strings and a list of StoretypeEntity groups, each read through its
 * getter.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

import java.util.List;

public class DataEntity {
    private List<String> floor;
    private List<StoretypeEntity> storetype;

    public List<String> getFloor() {
        return floor;
    }

    public List<StoretypeEntity> getStoretype() {
        return storetype;
    }
}
