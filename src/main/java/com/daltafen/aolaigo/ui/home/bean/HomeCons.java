/*
 * Holds one content entry as a flat set of mutable properties, with no logic beyond getters and
 * setters, so every value is exactly what a caller or mapper last stored. Prices, counts, times
 * and flags are kept as strings, or as Object where the type is left open, and nothing is parsed
 * or checked here. Every reference field starts null and stays null until its setter runs, so
 * readers must handle null for each one. Related values, such as the two pairs of start and end
 * times, are separate fields with no rule tying them together.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class HomeCons {
    private String screen_type;
    private String title;
    private String style_type;
    private String module_title;
    /**
     * Typed as Object, so it holds whatever value was set, whether a number, text or a structure;
     * readers must test the runtime type before casting, or a ClassCastException follows.
     */
    private Object seckill_price;
    /**
     * Start and end here are independent Object fields; nothing checks that both are present or
     * that the start comes before the end.
     */
    private Object seckill_p_endTime;
    private Object seckill_p_startTime;
    /**
     * Kept as text, so any arithmetic on it needs the caller to parse it and handle null or
     * non-numeric input.
     */
    private String seconds;
    private String src;
    private String href;
    /**
     * Both prices are strings, so they must be parsed before comparing or adding; a plain string
     * comparison puts "10" before "9".
     */
    private String sprice;
    private String mprice;
    private String prodetail;
    private String skuid;
    /**
     * The capitalised name is kept; getType and setType reach it, and the setter can assign
     * without this because the parameter name differs only by case.
     */
    private String Type;
    private String typeName;
    private String bname;
    /**剩余数量*/
    private String stockNum;
    /**起订量*/
    private String startNum;
    /**
     * status and ms_status are two separate strings; setting one never updates the other.
     */
    private String status;
    private String ms_status;
    private String lt;

    /**
     * This block of Object-typed fields accepts any value, including nested maps or lists, so each
     * use needs an instanceof check or an agreed shape with whoever sets it.
     */
    private Object productid;
    private Object bid;
    private Object cid;
    private Object product_main_photo;
    private Object commodity_title;
    private Object commodity_subtitle;
    private Object commodity_background_color;
    /**
     * These two times are strings, while the seckill start and end fields are Object; converting
     * between the two shapes is left to callers.
     */
    private String ms_s_time;
    private String ms_e_time;
    private Object cximg;
    private String bgcolor;
    private Object Brand_Logo;
    private String subtitle1;
    private String subtitle2;
    private String fontcolor;
    private Object source_type;
    private Object is_imported;
    /**
     * skus is typed Object, not a list, so iterating it needs a cast to the actual collection type
     * that was stored.
     */
    private Object skus;
    /**
     * href2 is independent of href; neither getter falls back to the other when one is null.
     */
    private String href2;

    public String getModule_title() {
        return module_title;
    }

    public void setModule_title(String module_title) {
        this.module_title = module_title;
    }

    public String getStyle_type() {
        return style_type;
    }

    public void setStyle_type(String style_type) {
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

    /**
     * Returns the capitalised Type field; the getter name follows bean convention even though the
     * field name does not.
     */
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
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

    public Object getProduct_main_photo() {
        return product_main_photo;
    }

    public void setProduct_main_photo(Object product_main_photo) {
        this.product_main_photo = product_main_photo;
    }

    public Object getCommodity_title() {
        return commodity_title;
    }

    public void setCommodity_title(Object commodity_title) {
        this.commodity_title = commodity_title;
    }

    public Object getCommodity_subtitle() {
        return commodity_subtitle;
    }

    public void setCommodity_subtitle(Object commodity_subtitle) {
        this.commodity_subtitle = commodity_subtitle;
    }

    public Object getCommodity_background_color() {
        return commodity_background_color;
    }

    public void setCommodity_background_color(Object commodity_background_color) {
        this.commodity_background_color = commodity_background_color;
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

    public Object getBrand_Logo() {
        return Brand_Logo;
    }

    /**
     * The parameter is brandLogo while the field is Brand_Logo, so the plain assignment needs no
     * this qualifier.
     */
    public void setBrand_Logo(Object brandLogo) {
        Brand_Logo = brandLogo;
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

    /**
     * Returns the stored reference as is, so changes made through it to a mutable object are seen
     * by every holder of this bean.
     */
    public Object getSkus() {
        return skus;
    }

    public void setSkus(Object skus) {
        this.skus = skus;
    }

    public String getHref2() {
        return href2;
    }

    public void setHref2(String href2) {
        this.href2 = href2;
    }
}
