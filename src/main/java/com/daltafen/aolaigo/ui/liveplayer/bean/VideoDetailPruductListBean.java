/*
 * Describes one product shown in a live video: its identifiers, brand, name and image, stock,
 * several prices, purchase limits, a seckill price and window, and four integer flags. It is a
 * Serializable record whose accessors read and write single fields with no checks, so limits and
 * price rules are not applied here.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

import java.io.Serializable;

public class VideoDetailPruductListBean implements Serializable{

    private String PID;
    private String SKUID;
    private String Brand_Id;
    private String Brand_Name;
    private String Brand_Logo;
    private String CID;
    private String SHOPID;
    private String Product_Name;
    /**
     * STOCK_NUM is a double, not an int, so a stock count can carry a fraction; converting with a
     * cast truncates, for example (int) 3.9 gives 3.
     */
    private double STOCK_NUM;
    /**
     * The sale, Aolai and market prices are independent doubles; nothing here ranks them or
     * derives one from another.
     */
    private double SALE_PRICE;
    private double Aolai_Price;
    private double MARKET_PRICE;
    private String MainPic;
    /**
     * Both limits default to 0 when unset, and the setters accept any pair, including a start
     * amount above the maximum.
     */
    private int Start_Buy_Num;
    private int Max_Buy_Num;
    private double Seckill_Price;
    /**
     * The seckill window is two raw Strings beside Seckill_Price; deciding whether that price
     * applies at a given time means parsing these outside this class.
     */
    private String Seckill_StartTime;
    private String Seckill_EndTime;
    /**
     * Is_Stock_Limit is an Object, so its runtime type depends on what was stored and must be
     * checked before use.
     */
    private Object Is_Stock_Limit;
    private int source_type;
    /**
     * The four flags are ints that default to 0 when never set, so an absent flag reads the same
     * as an explicit 0.
     */
    private int is_shechi;           //是否奢侈品
    private int is_imported;         //是否进口
    private int is_duty_paid;        //是否完税价
    private int is_overseas_send;    //是否海外直邮

    public String getPID() {
        return PID;
    }

    /**
     * Uppercase setters such as this one need this. because the parameter has the same name as the
     * field and shadows it; mixed-case setters like setBrand_Id differ in case and assign
     * directly.
     */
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

    public void setBrand_Id(String brand_Id) {
        Brand_Id = brand_Id;
    }

    public String getBrand_Name() {
        return Brand_Name;
    }

    public void setBrand_Name(String brand_Name) {
        Brand_Name = brand_Name;
    }

    public String getBrand_Logo() {
        return Brand_Logo;
    }

    public void setBrand_Logo(String brand_Logo) {
        Brand_Logo = brand_Logo;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getSHOPID() {
        return SHOPID;
    }

    public void setSHOPID(String SHOPID) {
        this.SHOPID = SHOPID;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String product_Name) {
        Product_Name = product_Name;
    }

    public double getSTOCK_NUM() {
        return STOCK_NUM;
    }

    public void setSTOCK_NUM(double STOCK_NUM) {
        this.STOCK_NUM = STOCK_NUM;
    }

    public double getSALE_PRICE() {
        return SALE_PRICE;
    }

    public void setSALE_PRICE(double SALE_PRICE) {
        this.SALE_PRICE = SALE_PRICE;
    }

    public double getAolai_Price() {
        return Aolai_Price;
    }

    public void setAolai_Price(double aolai_Price) {
        Aolai_Price = aolai_Price;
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

    public void setMainPic(String mainPic) {
        MainPic = mainPic;
    }

    public int getStart_Buy_Num() {
        return Start_Buy_Num;
    }

    public void setStart_Buy_Num(int start_Buy_Num) {
        Start_Buy_Num = start_Buy_Num;
    }

    public int getMax_Buy_Num() {
        return Max_Buy_Num;
    }

    public void setMax_Buy_Num(int max_Buy_Num) {
        Max_Buy_Num = max_Buy_Num;
    }

    public double getSeckill_Price() {
        return Seckill_Price;
    }

    public void setSeckill_Price(double seckill_Price) {
        Seckill_Price = seckill_Price;
    }

    public String getSeckill_StartTime() {
        return Seckill_StartTime;
    }

    public void setSeckill_StartTime(String seckill_StartTime) {
        Seckill_StartTime = seckill_StartTime;
    }

    public String getSeckill_EndTime() {
        return Seckill_EndTime;
    }

    public void setSeckill_EndTime(String seckill_EndTime) {
        Seckill_EndTime = seckill_EndTime;
    }

    public Object getIs_Stock_Limit() {
        return Is_Stock_Limit;
    }

    public void setIs_Stock_Limit(Object is_Stock_Limit) {
        Is_Stock_Limit = is_Stock_Limit;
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
