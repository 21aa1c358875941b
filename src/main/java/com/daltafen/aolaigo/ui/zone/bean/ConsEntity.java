/*
 * Holds one content entry as a flat set of mutable fields, each with a getter and setter that
 * stores or returns the value unchanged. No member reads another, so fields can be set in any
 * order and any subset may stay null. Numeric-looking and time-looking values are mostly kept as
 * Strings. Several members are typed Object and accept values of any type.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class ConsEntity {

    private String module_title;
    /**
     * Object-typed members such as style_type can hold a String, a number or anything else.
     * Callers must test with instanceof before casting to avoid a ClassCastException.
     */
    private Object style_type;
    private String screen_type;
    private String title;

    private Object seckill_price;
    private Object seckill_p_endTime;
    private Object seckill_p_startTime;
    /**
     * seconds is a String, so turning it into a number needs Integer.parseInt or similar. That
     * throws NumberFormatException on text such as "abc", and Integer.parseInt(null) also throws
     * NumberFormatException.
     */
    private String seconds;
    private String src;
    private String href;
    /**
     * sprice and mprice are Strings, and comparing them as text misorders values.
     * "9.9".compareTo("10") is positive, which places 9.9 after 10.
     */
    private String sprice;
    private String mprice;
    private String prodetail;
    private String skuid;

    /**
     * The field is named Type, but its accessors are getType and setType, so bean introspection
     * reports a property named type.
     */
    private String Type;
    private String typeName;

    private String href2;
    private String bname;
    /**
     * stockNum and startNum are Strings with no numeric check. Here "0" and null are different
     * values, and code that needs a count must parse and handle both.
     */
    private String stockNum;
    private String startNum;
    private String status;
    private String ms_status;
    private String lt;
    /**
     * productid, bid and cid are Object rather than String, unlike skuid. Equality checks must use
     * equals on the held object, and an Integer 5 does not equal the String "5".
     */
    private Object productid;
    private Object bid;
    private Object cid;
    /**
     * ms_s_time and ms_e_time are stored as raw Strings. No code here parses them or checks that
     * the start comes before the end.
     */
    private String ms_s_time;
    private String ms_e_time;

    /**
     * bgcolor, like fontcolor, is stored as any text, with no format check.
     */
    private String bgcolor;
    private Object cximg;

    private String subtitle1;
    private String subtitle2;
    private String fontcolor;


    /**
     * skus, is_imported and source_type are Object-typed, so the same field may hold different
     * types across instances, and no getter converts them.
     */
    private Object skus;
    private Object is_imported;

    private Object source_type;


    public String getModule_title() {
        return module_title;
    }

    public void setModule_title(String module_title) {
        this.module_title = module_title;
    }

    public Object getStyle_type() {
        return style_type;
    }

    public void setStyle_type(Object style_type) {
        this.style_type = style_type;
    }

    public String getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(String screen_type) {
        this.screen_type = screen_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getSeckill_price() {
        return seckill_price;
    }

    public void setSeckill_price(Object seckill_price) {
        this.seckill_price = seckill_price;
    }

    public Object getSeckill_p_endTime() {
        return seckill_p_endTime;
    }

    public void setSeckill_p_endTime(Object seckill_p_endTime) {
        this.seckill_p_endTime = seckill_p_endTime;
    }

    public Object getSeckill_p_startTime() {
        return seckill_p_startTime;
    }

    public void setSeckill_p_startTime(Object seckill_p_startTime) {
        this.seckill_p_startTime = seckill_p_startTime;
    }

    public String getSeconds() {
        return seconds;
    }

    public void setSeconds(String seconds) {
        this.seconds = seconds;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {

        this.src = src;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getMprice() {
        return mprice;
    }

    public void setMprice(String mprice) {
        this.mprice = mprice;
    }

    public String getProdetail() {
        return prodetail;
    }

    public void setProdetail(String prodetail) {
        this.prodetail = prodetail;
    }

    public String getSkuid() {
        return skuid;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getHref2() {
        return href2;
    }

    public void setHref2(String href2) {
        this.href2 = href2;
    }

    public String getBname() {
        return bname;
    }

    public void setBname(String bname) {
        this.bname = bname;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getStartNum() {
        return startNum;
    }

    public void setStartNum(String startNum) {
        this.startNum = startNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMs_status() {
        return ms_status;
    }

    public void setMs_status(String ms_status) {
        this.ms_status = ms_status;
    }

    public String getLt() {
        return lt;
    }

    public void setLt(String lt) {
        this.lt = lt;
    }

    public Object getProductid() {
        return productid;
    }

    public void setProductid(Object productid) {
        this.productid = productid;
    }

    public Object getBid() {
        return bid;
    }

    public void setBid(Object bid) {
        this.bid = bid;
    }

    public Object getCid() {
        return cid;
    }

    public void setCid(Object cid) {
        this.cid = cid;
    }

    public String getMs_s_time() {
        return ms_s_time;
    }

    public void setMs_s_time(String ms_s_time) {
        this.ms_s_time = ms_s_time;
    }

    public String getMs_e_time() {
        return ms_e_time;
    }

    public void setMs_e_time(String ms_e_time) {
        this.ms_e_time = ms_e_time;
    }

    public Object getCximg() {
        return cximg;
    }

    public void setCximg(Object cximg) {
        this.cximg = cximg;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public String getSubtitle1() {
        return subtitle1;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public String getSubtitle2() {
        return subtitle2;
    }

    public void setSubtitle2(String subtitle2) {
        this.subtitle2 = subtitle2;
    }

    public String getFontcolor() {
        return fontcolor;
    }

    public void setFontcolor(String fontcolor) {
        this.fontcolor = fontcolor;
    }

    public Object getSource_type() {
        return source_type;
    }

    public void setSource_type(Object source_type) {
        this.source_type = source_type;
    }

    public Object getIs_imported() {
        return is_imported;
    }

    public void setIs_imported(Object is_imported) {
        this.is_imported = is_imported;
    }

    public Object getSkus() {
        return skus;
    }

    public void setSkus(Object skus) {
        this.skus = skus;
    }
}
