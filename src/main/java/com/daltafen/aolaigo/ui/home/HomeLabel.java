/*
 * Holds one label string, set at construction and readable or replaceable through its getter and
 * setter.
 */
package com.daltafen.aolaigo.ui.home;

public class HomeLabel {

   private String label;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public HomeLabel(String label) {
        this.label = label;
    }
}
