/*
 * Holds three strings, ztcode, ztname and ztnameTemp, on top of BaseBean's success flag. A no-arg
 * constructor and a full constructor that sets every field are provided.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

public class ZiTiBean extends BaseBean {

    private String ztcode;
    private String ztname;
    /**
     * Stored apart from ztname; no setter updates the other, so keeping the two consistent is up
     * to callers.
     */
    private String ztnameTemp;

    public ZiTiBean(){

    }

    public ZiTiBean(boolean isSuccess, String ztcode, String ztname, String ztnameTemp) {
        super(isSuccess);
        this.ztcode = ztcode;
        this.ztname = ztname;
        this.ztnameTemp = ztnameTemp;
    }

    public String getZtnameTemp() {
        return ztnameTemp;
    }

    public void setZtnameTemp(String ztnameTemp) {
        this.ztnameTemp = ztnameTemp;
    }

    public String getZtcode() {
        return ztcode;
    }

    public void setZtcode(String ztcode) {
        this.ztcode = ztcode;
    }

    public String getZtname() {
        return ztname;
    }

    public void setZtname(String ztname) {
        this.ztname = ztname;
    }
}
