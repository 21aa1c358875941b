/*
 * Holds one record decoded from JSON by Gson. Each key named in a @SerializedName fills the
 * matching field, and nested values go into a list of WskusBean and a single WmimgBean. Fields
 * typed String keep the text as received, while fields typed Object take whatever shape the JSON
 * value has. No method checks, converts or links fields, so callers parse prices and counts
 * themselves. Because the class is Serializable, an instance can also pass through Java
 * serialization, as long as the objects it holds allow that.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance succeeds only if the WskusBean and WmimgBean objects it holds,
 * the list holding them and every non-null Object field value are serializable too; otherwise
 * writeObject throws NotSerializableException.
 */
public class OutputSkuInfoVMsBean implements Serializable{
    /**
     * The fixed serialVersionUID lets data written by Java serialization be read back after
     * compatible class changes; changing the number makes earlier serialized instances fail to
     * load with InvalidClassException.
     */
    private static final long serialVersionUID = 3533979161204833150L;

    /**
     * Each @SerializedName carries a value spelled exactly like its field, including case. Renaming a field
     * leaves these strings untouched, so check both when renaming.
     */
    @SerializedName("actprice")
    private String actprice;
    @SerializedName("tips")
    private String tips;
    @SerializedName("bid")
    private String bid;
    @SerializedName("cid")
    private String cid;
    /**
     * cname is typed Object, like wid, wecode and the other Object fields. With Gson's default
     * settings a JSON string becomes a String, any number becomes a Double (so 7 arrives as 7.0
     * and a cast to Integer throws ClassCastException), an array becomes a List and an object
     * becomes a Map. A JSON null or a missing key leaves the field null.
     */
    @SerializedName("cname")
    private Object cname;
    @SerializedName("wid")
    private Object wid;
    @SerializedName("wcode")
    private String wcode;
    @SerializedName("wecode")
    private Object wecode;
    @SerializedName("wname")
    private String wname;
    /**
     * Filled from a JSON array, one WskusBean per element in order; a missing key leaves it null
     * rather than an empty list, so loops need a null check first.
     */
    @SerializedName("wskus")
    private List<WskusBean> wskus;
    @SerializedName("wad")
    private Object wad;
    @SerializedName("stit")
    private Object stit;
    @SerializedName("skw")
    private String skw;
    @SerializedName("sdes")
    private String sdes;
    /**
     * Decoded as a nested WmimgBean object, so a value here that is neither an object nor null
     * makes Gson reject the whole parse with a JsonSyntaxException.
     */
    @SerializedName("wmimg")
    private WmimgBean wmimg;
    @SerializedName("wlimg")
    private Object wlimg;
    /**
     * mprice, like sprice and actprice, is kept as text. Gson turns a JSON number such as 12.5
     * into the String "12.5", so arithmetic needs explicit parsing, for example new
     * BigDecimal(getMprice()). That call throws NumberFormatException on empty or non-numeric text
     * and NullPointerException when the key was absent.
     */
    @SerializedName("mprice")
    private String mprice;
    @SerializedName("sprice")
    private String sprice;
    /**
     * scount and wcmcount are counts held as Strings; compare them numerically only after
     * Integer.parseInt, since as text "9" sorts after "10".
     */
    @SerializedName("scount")
    private String scount;
    @SerializedName("favcount")
    private Object favcount;
    @SerializedName("bwcount")
    private Object bwcount;
    @SerializedName("wcmcount")
    private String wcmcount;
    @SerializedName("wcap")
    private String wcap;
    @SerializedName("wstk")
    private String wstk;
    /**
     * skuid is text, so two ids match only under equals with identical characters; "007" and "7"
     * differ.
     */
    @SerializedName("skuid")
    private String skuid;
    /**
     * Every field from skuname to skustk is typed Object, so each follows the shape rules given at
     * cname and needs an instanceof check before any cast.
     */
    @SerializedName("skuname")
    private Object skuname;
    @SerializedName("skucode")
    private Object skucode;
    @SerializedName("skuecode")
    private Object skuecode;
    @SerializedName("sskutit")
    private Object sskutit;
    @SerializedName("skumimg")
    private Object skumimg;
    @SerializedName("skulimg")
    private Object skulimg;
    @SerializedName("skumprice")
    private Object skumprice;
    @SerializedName("skusprice")
    private Object skusprice;
    @SerializedName("skuscount")
    private Object skuscount;
    @SerializedName("skufavcount")
    private Object skufavcount;
    @SerializedName("skubwcount")
    private Object skubwcount;
    @SerializedName("skucmcount")
    private Object skucmcount;
    @SerializedName("skucap")
    private Object skucap;
    @SerializedName("skustk")
    private Object skustk;
    @SerializedName("wlab")
    private String wlab;
    /**
     * isov and isovship are Strings, so a test on them compares text with equals, since == only
     * checks whether both are the same object.
     */
    @SerializedName("isov")
    private String isov;
    @SerializedName("isovship")
    private String isovship;
    @SerializedName("wsty")
    private String wsty;
    @SerializedName("acttext")
    private String acttext;
    @SerializedName("actstyle")
    private String actstyle;

    /**
     * Each accessor below only reads or writes its field: no getter copies or supplies a default,
     * so an absent key yields null, and no setter checks its argument.
     */
    public String getActprice() {
        return actprice;
    }

    public void setActprice(String actprice) {
        this.actprice = actprice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public Object getCname() {
        return cname;
    }

    public void setCname(Object cname) {
        this.cname = cname;
    }

    public Object getWid() {
        return wid;
    }

    public void setWid(Object wid) {
        this.wid = wid;
    }

    public String getWcode() {
        return wcode;
    }

    public void setWcode(String wcode) {
        this.wcode = wcode;
    }

    public Object getWecode() {
        return wecode;
    }

    public void setWecode(Object wecode) {
        this.wecode = wecode;
    }

    public String getWname() {
        return wname;
    }

    public void setWname(String wname) {
        this.wname = wname;
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this bean's
     * content.
     */
    public List<WskusBean> getWskus() {
        return wskus;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to it show through
     * getWskus.
     */
    public void setWskus(List<WskusBean> wskus) {
        this.wskus = wskus;
    }

    public Object getWad() {
        return wad;
    }

    public void setWad(Object wad) {
        this.wad = wad;
    }

    public Object getStit() {
        return stit;
    }

    public void setStit(Object stit) {
        this.stit = stit;
    }

    public String getSkw() {
        return skw;
    }

    public void setSkw(String skw) {
        this.skw = skw;
    }

    public String getSdes() {
        return sdes;
    }

    public void setSdes(String sdes) {
        this.sdes = sdes;
    }

    public WmimgBean getWmimg() {
        return wmimg;
    }

    public void setWmimg(WmimgBean wmimg) {
        this.wmimg = wmimg;
    }

    public Object getWlimg() {
        return wlimg;
    }

    public void setWlimg(Object wlimg) {
        this.wlimg = wlimg;
    }

    public String getMprice() {
        return mprice;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getScount() {
        return scount;
    }

    public void setScount(String scount) {
        this.scount = scount;
    }

    public Object getFavcount() {
        return favcount;
    }

    public void setFavcount(Object favcount) {
        this.favcount = favcount;
    }

    public Object getBwcount() {
        return bwcount;
    }

    public void setBwcount(Object bwcount) {
        this.bwcount = bwcount;
    }

    public String getWcmcount() {
        return wcmcount;
    }

    public void setWcmcount(String wcmcount) {
        this.wcmcount = wcmcount;
    }

    public String getWcap() {
        return wcap;
    }

    public void setWcap(String wcap) {
        this.wcap = wcap;
    }

    public String getWstk() {
        return wstk;
    }

    public void setWstk(String wstk) {
        this.wstk = wstk;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public Object getSkuname() {
        return skuname;
    }

    public void setSkuname(Object skuname) {
        this.skuname = skuname;
    }

    public Object getSkucode() {
        return skucode;
    }

    public void setSkucode(Object skucode) {
        this.skucode = skucode;
    }

    public Object getSkuecode() {
        return skuecode;
    }

    public void setSkuecode(Object skuecode) {
        this.skuecode = skuecode;
    }

    public Object getSskutit() {
        return sskutit;
    }

    public void setSskutit(Object sskutit) {
        this.sskutit = sskutit;
    }

    public Object getSkumimg() {
        return skumimg;
    }

    public void setSkumimg(Object skumimg) {
        this.skumimg = skumimg;
    }

    public Object getSkulimg() {
        return skulimg;
    }

    public void setSkulimg(Object skulimg) {
        this.skulimg = skulimg;
    }

    public Object getSkumprice() {
        return skumprice;
    }

    public void setSkumprice(Object skumprice) {
        this.skumprice = skumprice;
    }

    public Object getSkusprice() {
        return skusprice;
    }

    public void setSkusprice(Object skusprice) {
        this.skusprice = skusprice;
    }

    public Object getSkuscount() {
        return skuscount;
    }

    public void setSkuscount(Object skuscount) {
        this.skuscount = skuscount;
    }

    public Object getSkufavcount() {
        return skufavcount;
    }

    public void setSkufavcount(Object skufavcount) {
        this.skufavcount = skufavcount;
    }

    public Object getSkubwcount() {
        return skubwcount;
    }

    public void setSkubwcount(Object skubwcount) {
        this.skubwcount = skubwcount;
    }

    public Object getSkucmcount() {
        return skucmcount;
    }

    public void setSkucmcount(Object skucmcount) {
        this.skucmcount = skucmcount;
    }

    public Object getSkucap() {
        return skucap;
    }

    public void setSkucap(Object skucap) {
        this.skucap = skucap;
    }

    public Object getSkustk() {
        return skustk;
    }

    public void setSkustk(Object skustk) {
        this.skustk = skustk;
    }

    public String getWlab() {
        return wlab;
    }

    public void setWlab(String wlab) {
        this.wlab = wlab;
    }

    public String getWsty() {
        return wsty;
    }

    public void setWsty(String wsty) {
        this.wsty = wsty;
    }

    public String getIsov() {
        return isov;
    }

    public void setIsov(String isov) {
        this.isov = isov;
    }

    public String getActtext() {
        return acttext;
    }

    public void setActtext(String acttext) {
        this.acttext = acttext;
    }

    public String getActstyle() {
        return actstyle;
    }

    public void setActstyle(String actstyle) {
        this.actstyle = actstyle;
    }

    public String getIsovship() {
        return isovship;
    }

    public void setIsovship(String isovship) {
        this.isovship = isovship;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes and Object, list and bean fields print without
        // them. A null String therefore shows as 'null' while a null Object shows as null; for
        // example, a bean with only tips set begins OutputSkuInfoVMsBean{actprice='null',
        // tips='…'. wskus and wmimg print through their own toString.
        return "OutputSkuInfoVMsBean{" +
                "actprice='" + actprice + '\'' +
                ", tips='" + tips + '\'' +
                ", bid='" + bid + '\'' +
                ", cid='" + cid + '\'' +
                ", cname=" + cname +
                ", wid=" + wid +
                ", wcode='" + wcode + '\'' +
                ", wecode=" + wecode +
                ", wname='" + wname + '\'' +
                ", wskus=" + wskus +
                ", wad=" + wad +
                ", stit=" + stit +
                ", skw='" + skw + '\'' +
                ", sdes='" + sdes + '\'' +
                ", wmimg=" + wmimg +
                ", wlimg=" + wlimg +
                ", mprice='" + mprice + '\'' +
                ", sprice='" + sprice + '\'' +
                ", scount='" + scount + '\'' +
                ", favcount=" + favcount +
                ", bwcount=" + bwcount +
                ", wcmcount='" + wcmcount + '\'' +
                ", wcap='" + wcap + '\'' +
                ", wstk='" + wstk + '\'' +
                ", skuid='" + skuid + '\'' +
                ", skuname=" + skuname +
                ", skucode=" + skucode +
                ", skuecode=" + skuecode +
                ", sskutit=" + sskutit +
                ", skumimg=" + skumimg +
                ", skulimg=" + skulimg +
                ", skumprice=" + skumprice +
                ", skusprice=" + skusprice +
                ", skuscount=" + skuscount +
                ", skufavcount=" + skufavcount +
                ", skubwcount=" + skubwcount +
                ", skucmcount=" + skucmcount +
                ", skucap=" + skucap +
                ", skustk=" + skustk +
                ", wlab='" + wlab + '\'' +
                ", isov='" + isov + '\'' +
                ", isovship='" + isovship + '\'' +
                ", wsty='" + wsty + '\'' +
                ", acttext='" + acttext + '\'' +
                ", actstyle='" + actstyle + '\'' +
                '}';
    }
}
