/*
 * Serializable holder for one price range option: two price strings, a range id and a range value,
 * plus the check flag inherited from BaseBean. Prices stay as strings, and nothing in this class
 * parses or compares them.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;

/**
 * As with BpafvmsBean, the check flag lives in the non-serializable BaseBean, so it is reset to
 * false after deserialization.
 */
public class BspfvmsBean extends BaseBean implements Serializable {
    private static final long serialVersionUID = 7839030877899308628L;
    private String MPrice;
    private String LPrice;
    private String RangeID;
    private String RangeValue;

    public BspfvmsBean() {
    }

    public BspfvmsBean(boolean isCheck) {
        super(isCheck);
    }

    /**
     * Assigns the four values unchecked after BaseBean stores the flag, so empty or null prices
     * are kept as given.
     */
    public BspfvmsBean(boolean isCheck, String MPrice, String LPrice, String rangeID, String rangeValue) {
        super(isCheck);
        this.MPrice = MPrice;
        this.LPrice = LPrice;
        RangeID = rangeID;
        RangeValue = rangeValue;
    }

    public String getMPrice() {
        return MPrice;
    }

    public void setMPrice(String MPrice) {
        this.MPrice = MPrice;
    }

    public String getLPrice() {
        return LPrice;
    }

    public void setLPrice(String LPrice) {
        this.LPrice = LPrice;
    }

    public String getRangeID() {
        return RangeID;
    }

    public void setRangeID(String rangeID) {
        RangeID = rangeID;
    }

    public String getRangeValue() {
        return RangeValue;
    }

    public void setRangeValue(String rangeValue) {
        RangeValue = rangeValue;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * Leaves the inherited check flag out of the text.
     */
    @Override
    public String toString() {
        return "BspfvmsBean{" +
                "MPrice='" + MPrice + '\'' +
                ", LPrice='" + LPrice + '\'' +
                ", RangeID='" + RangeID + '\'' +
                ", RangeValue='" + RangeValue + '\'' +
                '}';
    }
}
