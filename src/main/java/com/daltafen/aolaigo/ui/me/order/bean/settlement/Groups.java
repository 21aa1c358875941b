/*
 * Serializable, read-only group holding Details, Acts, Selects and two separate Gifts lists, plus
 * the int gobuy_gifnum.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;
import java.util.List;

public class Groups implements Serializable {
    private List<Details> details;
    private int gobuy_gifnum;
    private List<Acts> acts;
    private List<Gifts> gifts;
    private List<Selects> selects;
    /**
     * gifts_List is a field distinct from gifts; each getter returns only its own list, and either
     * may be null.
     */
    private List<Gifts> gifts_List;

    public List<Details> getDetails() {
        return details;
    }

    public int getGobuy_gifnum() {
        return gobuy_gifnum;
    }

    public List<Acts> getActs() {
        return acts;
    }

    public List<Gifts> getGifts() {
        return gifts;
    }

    public List<Selects> getSelects() {
        return selects;
    }

    public List<Gifts> getGifts_List() {
        return gifts_List;
    }
}
