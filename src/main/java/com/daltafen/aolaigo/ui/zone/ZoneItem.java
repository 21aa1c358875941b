package com.daltafen.aolaigo.ui.zone;

public class ZoneItem {
    private Object data;
    private int itemType;

    public Object getData() {
        return data;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
