/*
 * Holds ten values, mostly Strings with four typed Object, on top of whatever BaseBean keeps, and
 * passes a boolean straight to BaseBean's constructor. The three constructors differ only in what
 * they set: nothing, the flag, or the flag plus every field in declaration order. Beyond that it
 * stores and returns values and renders them in toString.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;

/**
 * With BaseBean as the superclass, Java serialization writes BaseBean's fields only if BaseBean is
 * itself Serializable; otherwise BaseBean's no-argument constructor must be accessible and runs on
 * deserialization instead.
 */
public class SbvmsBean extends BaseBean implements Serializable{

    private static final long serialVersionUID = -5279096695005404655L;
    private String bid;
    private String bname;
    private String bnameTemp;
    private String pyfirst;
    private String pcount;
    private Object skucount;
    private Object href;
    private Object hrefpx;
    private String logo;
    private Object imgsize;

    /**
     * Leaves every field null and implicitly runs BaseBean's no-argument constructor.
     */
    public SbvmsBean() {
    }

    public SbvmsBean(boolean falg) {
        super(falg);
    }

    /**
     * Arguments follow the order of the field declarations; since nine of them are Strings or
     * Objects, swapping two neighbours such as bname and bnameTemp still compiles.
     */
    public SbvmsBean(boolean falg, String bid, String bname, String bnameTemp, String pyfirst, String pcount, Object skucount, Object href, Object hrefpx, String logo, Object imgsize) {
        super(falg);
        this.bid = bid;
        this.bname = bname;
        this.bnameTemp = bnameTemp;
        this.pyfirst = pyfirst;
        this.pcount = pcount;
        this.skucount = skucount;
        this.href = href;
        this.hrefpx = hrefpx;
        this.logo = logo;
        this.imgsize = imgsize;
    }

    public String getBnameTemp() {
        return bnameTemp;
    }

    public void setBnameTemp(String bnameTemp) {
        this.bnameTemp = bnameTemp;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getPyfirst() {
        return pyfirst;
    }

    public void setPyfirst(String pyfirst) {
        this.pyfirst = pyfirst;
    }

    public String getPcount() {
        return pcount;
    }

    public void setPcount(String pcount) {
        this.pcount = pcount;
    }

    public Object getSkucount() {
        return skucount;
    }

    public void setSkucount(Object skucount) {
        this.skucount = skucount;
    }

    public Object getHref() {
        return href;
    }

    public void setHref(Object href) {
        this.href = href;
    }

    public Object getHrefpx() {
        return hrefpx;
    }

    public void setHrefpx(Object hrefpx) {
        this.hrefpx = hrefpx;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public Object getImgsize() {
        return imgsize;
    }

    public void setImgsize(Object imgsize) {
        this.imgsize = imgsize;
    }

    @Override
    public String toString() {
        // Prints only this class's fields; nothing kept by BaseBean appears.
        return "SbvmsBean{" +
                "bid='" + bid + '\'' +
                ", bname='" + bname + '\'' +
                ", bnameTemp='" + bnameTemp + '\'' +
                ", pyfirst='" + pyfirst + '\'' +
                ", pcount='" + pcount + '\'' +
                ", skucount=" + skucount +
                ", href=" + href +
                ", hrefpx=" + hrefpx +
                ", logo='" + logo + '\'' +
                ", imgsize=" + imgsize +
                '}';
    }
}
