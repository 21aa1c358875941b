/*
 * Serializable entry whose fields are read-only except select and selectedGiftCount, which have
 * setters so the choice state can change on the same object that holds the rest of the data.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class Gifts implements Serializable {
    private int num;
    private String name;
    private int buy_type;
    private double price;
    /**
     * select defaults to false and selectedGiftCount to 0, and the class does not tie them
     * together; setSelectedGiftCount stores any int as given, including values above stock_num or
     * below 0, so any limit must be checked by the caller.
     */
    private boolean select;
    private String skuid;
    private String img;
    private int stock_num;
    private int selectedGiftCount;
    private String attrs;
    private int pro_status;

    public int getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public double getPrice() {
        return price;
    }

    public boolean isSelect() {
        return select;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getImg() {
        return img;
    }

    public int getStock_num() {
        return stock_num;
    }

    public int getSelectedGiftCount() {
        return selectedGiftCount;
    }

    public String getAttrs() {
        return attrs;
    }

    public int getPro_status() {
        return pro_status;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSelectedGiftCount(int selectedGiftCount) {
        this.selectedGiftCount = selectedGiftCount;
    }
}
