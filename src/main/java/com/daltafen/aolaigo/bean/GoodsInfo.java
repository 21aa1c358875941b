/*
 * Mutable holder for one item's color, size, quantity and SKU id.
 */
package com.daltafen.aolaigo.bean;

public class GoodsInfo {
    private String color;
    /**
     * An int, so an unset quantity reads as 0 while unset strings read as null.
     */
    private int number;
    private String skuid;
    private String size;

    public void setColor(String color) {
        this.color = color;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getColor() {
        return color;
    }

    public int getNumber() {
        return number;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getSize() {
        return size;
    }
}
