/*
 * Serializable, read-only pairing of a Details list with an Acts list, either of which may be
 * null.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;
import java.util.List;

public class Selects implements Serializable {
    private List<Details> details;
    private List<Acts> acts;

    public List<Details> getDetails() {
        return details;
    }

    public List<Acts> getActs() {
        return acts;
    }
}
