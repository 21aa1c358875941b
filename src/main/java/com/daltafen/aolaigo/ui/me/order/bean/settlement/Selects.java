package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.util.List;

public class Selects {
    private List<Details> details;
    private List<Acts> acts;

    public List<Details> getDetails() {
        return details;
    }

    public List<Acts> getActs() {
        return acts;
    }
}
