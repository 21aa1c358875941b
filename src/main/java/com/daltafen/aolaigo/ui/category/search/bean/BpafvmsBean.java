/*
 * Serializable holder for one attribute filter option, built on BaseBean so that each option
 * carries a check flag next to its string ids, names and captions. unit and av are typed Object,
 * so readers must cast them or rely on toString.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;

/**
 * BaseBean is not Serializable, so Java serialization skips the check flag; on deserialization
 * BaseBean's no-arg constructor runs and the flag comes back false.
 */
public class BpafvmsBean extends BaseBean implements Serializable {
    /**
     * A fixed id stops Java serialization from deriving one from the class shape, so adding a
     * field does not by itself make stored instances unreadable.
     */
    private static final long serialVersionUID = -7064414296618159854L;
    private String cid;
    private String aid;
    private String aname;
    private Object unit;
    private String avid;
    private Object av;
    private String avcap;
    private String avcapTemp;

    public BpafvmsBean() {
    }

    public BpafvmsBean(boolean isCheck) {
        super(isCheck);
    }

    /**
     * Sets the check flag through BaseBean first, then copies all eight values as given, with no
     * checks, so nulls pass straight through.
     */
    public BpafvmsBean(boolean isCheck,String cid, String aid, String aname, Object unit, String avid, Object av, String avcap, String avcapTemp) {
        super(isCheck);
        this.cid = cid;
        this.aid = aid;
        this.aname = aname;
        this.unit = unit;
        this.avid = avid;
        this.av = av;
        this.avcap = avcap;
        this.avcapTemp = avcapTemp;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getAvcapTemp() {
        return avcapTemp;
    }

    public void setAvcapTemp(String avcapTemp) {
        this.avcapTemp = avcapTemp;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public Object getUnit() {
        return unit;
    }

    public void setUnit(Object unit) {
        this.unit = unit;
    }

    public String getAvid() {
        return avid;
    }

    public void setAvid(String avid) {
        this.avid = avid;
    }

    public Object getAv() {
        return av;
    }

    public void setAv(Object av) {
        this.av = av;
    }

    public String getAvcap() {
        return avcap;
    }

    public void setAvcap(String avcap) {
        this.avcap = avcap;
    }

    /**
     * Lists the eight own fields but leaves out the inherited check flag.
     */
    @Override
    public String toString() {
        return "BpafvmsBean{" +
                "cid='" + cid + '\'' +
                ", aid='" + aid + '\'' +
                ", aname='" + aname + '\'' +
                ", unit=" + unit +
                ", avid='" + avid + '\'' +
                ", av=" + av +
                ", avcap='" + avcap + '\'' +
                ", avcapTemp='" + avcapTemp + '\'' +
                '}';
    }
}
