/*
 * Mutable row for a settlement goods list: every field has a setter, so callers fill one instance
 * step by step instead of receiving it whole. Its money fields mirror Details, with price and
 * last_money as doubles and pref_money, total_money, downpayment and tailpayment as Strings, so
 * values copy over from a Details without conversion. Unset fields read back as 0, 0.0, false or
 * null.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

public class GoodListBean {
    private int num;
    private double price;
    private String skuid;
    private String img;
    /**
     * type and goodType are two independent int fields; setting one never changes the other.
     */
    private int type;
    private int index;
    /**
     * The boolean getter is isEmpty rather than getEmpty, following the bean convention, so
     * reflective tools see a property named empty.
     */
    private boolean empty;
    private int actwhere;
    private String actname;
    private int buy_type;
    private String name;
    /**
     * acttype is a String while actwhere is an int, so the two cannot be compared directly.
     */
    private String acttype;
    private String pro_area;
    private String source;
    /**
     * huanMoney is a double like price, so arithmetic needs no parsing but can carry binary
     * rounding, e.g. 0.1 * 3 gives 0.30000000000000004.
     */
    private double huanMoney;
    private String tag;
    private String is_hwg;
    private int is_overseas;
    private String attrs;
    /**
     * credit is an int, so an unset value reads 0, the same as an explicit 0.
     */
    private int credit;
    private double last_money;
    /**
     * pref_money is a String here but a double in GoodGroupsBean; converting from there with
     * String.valueOf turns 5.0 into "5.0", not "5".
     */
    private String pref_money;
    private int goodType;
    private String downpayment;
    private String tailpayment;
    private String bid;
    private String cid;
    private String mpref;
    private String spref;
    private String pid;
    private String total_money;
    private String delivery_address;

    public int getNum() {
        return num;
    }

    public double getPrice() {
        return price;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getImg() {
        return img;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public boolean isEmpty() {
        return empty;
    }

    public int getActwhere() {
        return actwhere;
    }

    public String getActname() {
        return actname;
    }

    public int getBuy_type() {
        return buy_type;
    }

    public String getName() {
        return name;
    }

    public String getActtype() {
        return acttype;
    }

    public String getPro_area() {
        return pro_area;
    }

    public String getSource() {
        return source;
    }

    public double getHuanMoney() {
        return huanMoney;
    }

    public String getTag() {
        return tag;
    }

    public String getIs_hwg() {
        return is_hwg;
    }

    public int getIs_overseas() {
        return is_overseas;
    }

    public String getAttrs() {
        return attrs;
    }

    public int getCredit() {
        return credit;
    }

    public double getLast_money() {
        return last_money;
    }

    public String getPref_money() {
        return pref_money;
    }

    public int getGoodType() {
        return goodType;
    }

    public String getDownpayment() {
        return downpayment;
    }

    public String getTailpayment() {
        return tailpayment;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setActtype(String acttype) {
        this.acttype = acttype;
    }

    public void setActname(String actname) {
        this.actname = actname;
    }

    public void setActwhere(int actwhere) {
        this.actwhere = actwhere;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public void setHuanMoney(double huanMoney) {
        this.huanMoney = huanMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setBuy_type(int buy_type) {
        this.buy_type = buy_type;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Takes a double, while GoodGroupsBean holds price as a String, so that value needs
     * Double.parseDouble first, which throws NumberFormatException on non-numeric text and
     * NullPointerException on null.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setMpref(String mpref) {
        this.mpref = mpref;
    }

    public void setSpref(String spref) {
        this.spref = spref;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * is_hwg is stored as a String here but as an int in BaseContentOrderBean.
     */
    public void setIs_hwg(String is_hwg) {
        this.is_hwg = is_hwg;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * source is a String here and an int in BaseContentOrderBean, so moving it between the two
     * needs conversion.
     */
    public void setSource(String source) {
        this.source = source;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setPref_money(String pref_money) {
        this.pref_money = pref_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    /**
     * Takes a double; GoodGroupsBean supplies last_money as a String, which must be parsed first,
     * e.g. "8.50" becomes 8.5.
     */
    public void setLast_money(double last_money) {
        this.last_money = last_money;
    }

    public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
    }

    public void setPro_area(String pro_area) {
        this.pro_area = pro_area;
    }

    public void setGoodType(int goodType) {
        this.goodType = goodType;
    }

    public void setDownpayment(String downpayment) {
        this.downpayment = downpayment;
    }

    public void setTailpayment(String tailpayment) {
        this.tailpayment = tailpayment;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    /**
     * delivery_address is a plain String, not a DeliveryAddress object, matching Details.
     */
    public void setDelivery_address(String delivery_address) {
        this.delivery_address = delivery_address;
    }
}
