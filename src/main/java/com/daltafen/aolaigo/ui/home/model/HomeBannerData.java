/*
 * Wraps a response made of an error string and a list of banner items, both exposed read-only
 * through getters.
 */
package com.daltafen.aolaigo.ui.home.model;

import com.daltafen.aolaigo.ui.home.bean.HomeBannerItem;

import java.util.List;

public class HomeBannerData {
    private String error;
    private List<HomeBannerItem> data;

    public String getError() {
        return error;
    }

    public List<HomeBannerItem> getData() {
        return data;
    }
}
