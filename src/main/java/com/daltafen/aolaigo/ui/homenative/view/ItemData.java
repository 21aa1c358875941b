/*
 * Plain holder that pairs a HomeCons entry with a text string; it has no logic, and both fields
 * stay null until set.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import com.daltafen.aolaigo.ui.home.bean.HomeCons;

public class ItemData {
    HomeCons homeCons;

    public HomeCons getHomeCons() {
        return homeCons;
    }

    public void setHomeCons(HomeCons homeCons) {
        this.homeCons = homeCons;
    }

    public String getText() {
        return text;
    }

    String text;

    public void setText(String text) {
        this.text = text;
    }
}
