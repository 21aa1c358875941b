/*
 * Holds one goods record as a mutable set of fields, each reached through a plain getter and
 * setter that reads or writes it with no checks, conversion or copying. Values go in only through
 * the setters and come out only through the getters. No method depends on another, so calls can
 * come in any order. Most text-like values are Strings, counts and flags are ints, and prices are
 * doubles. Three members accept any Object.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class AssociatedGoodsEntity {
    private String PID;
    private String SKUID;
    private String Brand_Id;
    private String Brand_Name;
    /**
     * Brand_Logo is typed as Object, so it can hold any value. A caller must check the runtime
     * type with instanceof before casting, or a ClassCastException follows.
     */
    private Object Brand_Logo;
    private String CID;
    private Object SHOPID;
    private String Product_Name;
    /**
     * As a primitive int, this starts at 0 and can never be null, so callers cannot tell an unset
     * value from a real 0.
     */
    private int STOCK_NUM;
    /**
     * Doubles are binary floating point: 0.1 + 0.2 gives 0.30000000000000004. Sums of prices
     * should be rounded before display or before comparing with ==.
     */
    private double SALE_PRICE;
    private double MARKET_PRICE;
    private String MainPic;
    /**
     * Nothing ties Start_Buy_Num to Max_Buy_Num. The setters accept a start of 5 with a max of 2,
     * and any ordering check is left to callers.
     */
    private int Start_Buy_Num;
    private int Max_Buy_Num;
    private double Seckill_Price;
    /**
     * Times are kept as raw Strings with no parsing. Comparing two of them with compareTo is
     * textual, not chronological, unless both share one fixed-width format.
     */
    private String Seckill_StartTime;
    private String Seckill_EndTime;
    private Object Is_Stock_Limit;
    private int source_type;
    /**
     * No code here limits these int flags or source_type to 0 and 1; any int is stored as given.
     */
    private int is_shechi;
    private int is_imported;
    private int is_duty_paid;
    private int is_overseas_send;

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public String getSKUID() {
        return SKUID;
    }

    public void setSKUID(String SKUID) {
        this.SKUID = SKUID;
    }

    public String getBrand_Id() {
        return Brand_Id;
    }

    public void setBrand_Id(String Brand_Id) {
        this.Brand_Id = Brand_Id;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String Brand_Name) {
        this.Brand_Name = Brand_Name;
    }

    public Object getBrand_Logo() {
        return Brand_Logo;
    }

    public void setBrand_Logo(Object Brand_Logo) {
        this.Brand_Logo = Brand_Logo;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public Object getSHOPID() {
        return SHOPID;
    }

    public void setSHOPID(Object SHOPID) {
        this.SHOPID = SHOPID;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String Product_Name) {
        this.Product_Name = Product_Name;
    }

    public int getSTOCK_NUM() {
        return STOCK_NUM;
    }

    public void setSTOCK_NUM(int STOCK_NUM) {
        this.STOCK_NUM = STOCK_NUM;
    }

    public double getSALE_PRICE() {
        return SALE_PRICE;
    }

    public void setSALE_PRICE(double SALE_PRICE) {
        this.SALE_PRICE = SALE_PRICE;
    }

    public double getMARKET_PRICE() {
        return MARKET_PRICE;
    }

    public void setMARKET_PRICE(double MARKET_PRICE) {
        this.MARKET_PRICE = MARKET_PRICE;
    }

    public String getMainPic() {
        return MainPic;
    }

    public void setMainPic(String MainPic) {
        this.MainPic = MainPic;
    }

    public int getStart_Buy_Num() {
        return Start_Buy_Num;
    }

    public void setStart_Buy_Num(int Start_Buy_Num) {
        this.Start_Buy_Num = Start_Buy_Num;
    }

    public int getMax_Buy_Num() {
        return Max_Buy_Num;
    }

    public void setMax_Buy_Num(int Max_Buy_Num) {
        this.Max_Buy_Num = Max_Buy_Num;
    }

    public double getSeckill_Price() {
        return Seckill_Price;
    }

    public void setSeckill_Price(double Seckill_Price) {
        this.Seckill_Price = Seckill_Price;
    }

    public String getSeckill_StartTime() {
        return Seckill_StartTime;
    }

    public void setSeckill_StartTime(String Seckill_StartTime) {
        this.Seckill_StartTime = Seckill_StartTime;
    }

    public String getSeckill_EndTime() {
        return Seckill_EndTime;
    }

    public void setSeckill_EndTime(String Seckill_EndTime) {
        this.Seckill_EndTime = Seckill_EndTime;
    }

    public Object getIs_Stock_Limit() {
        return Is_Stock_Limit;
    }

    public void setIs_Stock_Limit(Object Is_Stock_Limit) {
        this.Is_Stock_Limit = Is_Stock_Limit;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public int getIs_shechi() {
        return is_shechi;
    }

    public void setIs_shechi(int is_shechi) {
        this.is_shechi = is_shechi;
    }

    public int getIs_imported() {
        return is_imported;
    }

    public void setIs_imported(int is_imported) {
        this.is_imported = is_imported;
    }

    public int getIs_duty_paid() {
        return is_duty_paid;
    }

    public void setIs_duty_paid(int is_duty_paid) {
        this.is_duty_paid = is_duty_paid;
    }

    public int getIs_overseas_send() {
        return is_overseas_send;
    }

    public void setIs_overseas_send(int is_overseas_send) {
        this.is_overseas_send = is_overseas_send;
    }

}
