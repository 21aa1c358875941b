/*
 * Carries one product or SKU record as mutable fields, each with a getter and a setter, and can be
 * written by Java serialization. No method derives or validates anything. Prices are doubles, ids
 * are a mix of int and String, flags are boolean, and several loosely typed fields are Object.
 * Unset primitives read as 0 or false, which looks the same as a real zero or false.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Every non-transient field is part of the serialized form. Each object held in the Object fields
 * and in the Pictrues list must itself be serializable when written, or writeObject throws
 * NotSerializableException. With no declared serialVersionUID, the runtime derives one from the
 * class structure, so adding, removing or retyping a field makes earlier serialized copies fail to
 * read with InvalidClassException.
 */
public class ProductListEntity implements Serializable {

    /**
     * CID : 类别ID
     * CIDS : 商品分类ID
     * CATE_NAMES : 商品分类名称
     * MaxBuyNum : 最大限购数目
     * VenderID : 商家ID
     * SHOPID : 商店ID
     * ProviderID : 供应商ID
     * Product_Name : 产品名称
     * SKU_Name : Sku名称
     * ATTRS_DESC : 规格描述
     * SKU_Color : 颜色属性
     * SKU_Size : 尺寸或规格属性
     * Brand : 品牌名称
     * BrandID : 品牌ID
     * BrandLogo : 品牌LOGO
     * sourceType : 是平台还是自营
     * SALE_PRICE : 销售价格
     * PRO_SALE_PRICE : 产品销售价格
     * MARKET_PRICE : 参考价格
     * status : 状态
     * STOCK_NUM : 库存数量
     * Start_Buy_Num : 起购数量
     * Max_Buy_Num : 最大限购数量
     * UPC_CODE : 条形码
     * ITEM_NUM : 货号
     * MainPic : 主图
     * DEPOT_NO2 : 仓库编号
     * FahuoAddr : 发货地
     * Is_Shechi : 是否是奢侈品
     * IsImport : 是否是海淘
     * IsOverseasSend : 是否海外购
     * UpSaleTime : 上架时间
     * SaleAreaName : 销售地区
     * Outer_Sku_Id : 外部编码
     * Pictrues : 图片列表
     */

    private String PID;
    /**
     * Tag, StoreID, BrandLogo, FahuoAddr and AreaWarehouses are Object, so they take any value,
     * and a reader must check the runtime type before casting.
     */
    private Object Tag;
    private String SKUID;
    private String CID;
    private String CIDS;
    private String CATE_NAMES;
    /**
     * MaxBuyNum and Max_Buy_Num are two separate fields with their own accessors. For example,
     * setMaxBuyNum(5) leaves getMax_Buy_Num() at 0 if it was never set, so readers must use one of
     * them consistently.
     */
    private int MaxBuyNum;
    private String VenderID;
    private String SHOPID;
    private String ProviderID;
    private Object StoreID;
    private String ERP_NO;
    private String ERP_SKU_NO;
    private String Product_Name;
    private String SKU_Name;
    private String ATTRS_DESC;
    private String SKU_Color;
    private String SKU_Size;
    private String Brand;
    /**
     * BrandID is an int while VenderID, SHOPID and ProviderID are strings, so comparisons use ==
     * for BrandID but equals for the others.
     */
    private int BrandID;
    private Object BrandLogo;
    private int sourceType;
    /**
     * The prices are doubles and carry binary rounding. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, so sums of these values need rounding before display or exact
     * comparison.
     */
    private double SALE_PRICE;
    private double PRO_SALE_PRICE;
    private double MARKET_PRICE;
    /**
     * status and sourceType are raw ints, and no constants or checks here restrict their range.
     */
    private int status;
    /**
     * STOCK_NUM reads 0 when never set, the same as an explicit zero, so this bean alone cannot
     * tell unset stock from zero stock.
     */
    private int STOCK_NUM;
    /**
     * Start_Buy_Num and Max_Buy_Num are independent, and nothing checks that the start is at most
     * the maximum, so 10 and 5 are both stored as given.
     */
    private int Start_Buy_Num;
    private int Max_Buy_Num;
    private String UPC_CODE;
    private String ITEM_NUM;
    private String MainPic;
    private String DEPOT_NO2;
    /**
     * is_shipments is an int, not a boolean, so any integer is accepted.
     */
    private int is_shipments;
    private Object FahuoAddr;
    private String OpenID;
    private String OpenSkuID;
    /**
     * The four boolean flags default to false, so an unset flag reads the same as an explicit
     * false.
     */
    private boolean Is_Shechi;
    private boolean IsImport;
    private boolean IsOverseasSend;
    private boolean IsWanShui;
    private String UpSaleTime;
    private String SaleAreaName;
    private String Outer_Sku_Id;
    private Object AreaWarehouses;
    /**
     * Null until setPictrues is called, and the accessors keep this same spelling.
     */
    private List<String> Pictrues;

    public String getPID() {
        return PID;
    }

    public void setPID(String PID) {
        this.PID = PID;
    }

    public Object getTag() {
        return Tag;
    }

    public void setTag(Object Tag) {
        this.Tag = Tag;
    }

    public String getSKUID() {
        return SKUID;
    }

    public void setSKUID(String SKUID) {
        this.SKUID = SKUID;
    }

    public String getCID() {
        return CID;
    }

    public void setCID(String CID) {
        this.CID = CID;
    }

    public String getCIDS() {
        return CIDS;
    }

    public void setCIDS(String CIDS) {
        this.CIDS = CIDS;
    }

    public String getCATE_NAMES() {
        return CATE_NAMES;
    }

    public void setCATE_NAMES(String CATE_NAMES) {
        this.CATE_NAMES = CATE_NAMES;
    }

    public int getMaxBuyNum() {
        return MaxBuyNum;
    }

    public void setMaxBuyNum(int MaxBuyNum) {
        this.MaxBuyNum = MaxBuyNum;
    }

    public String getVenderID() {
        return VenderID;
    }

    public void setVenderID(String VenderID) {
        this.VenderID = VenderID;
    }

    public String getSHOPID() {
        return SHOPID;
    }

    public void setSHOPID(String SHOPID) {
        this.SHOPID = SHOPID;
    }

    public String getProviderID() {
        return ProviderID;
    }

    public void setProviderID(String ProviderID) {
        this.ProviderID = ProviderID;
    }

    public Object getStoreID() {
        return StoreID;
    }

    public void setStoreID(Object StoreID) {
        this.StoreID = StoreID;
    }

    public String getERP_NO() {
        return ERP_NO;
    }

    public void setERP_NO(String ERP_NO) {
        this.ERP_NO = ERP_NO;
    }

    public String getERP_SKU_NO() {
        return ERP_SKU_NO;
    }

    public void setERP_SKU_NO(String ERP_SKU_NO) {
        this.ERP_SKU_NO = ERP_SKU_NO;
    }

    public String getProduct_Name() {
        return Product_Name;
    }

    public void setProduct_Name(String Product_Name) {
        this.Product_Name = Product_Name;
    }

    public String getSKU_Name() {
        return SKU_Name;
    }

    public void setSKU_Name(String SKU_Name) {
        this.SKU_Name = SKU_Name;
    }

    public String getATTRS_DESC() {
        return ATTRS_DESC;
    }

    public void setATTRS_DESC(String ATTRS_DESC) {
        this.ATTRS_DESC = ATTRS_DESC;
    }

    public String getSKU_Color() {
        return SKU_Color;
    }

    public void setSKU_Color(String SKU_Color) {
        this.SKU_Color = SKU_Color;
    }

    public String getSKU_Size() {
        return SKU_Size;
    }

    public void setSKU_Size(String SKU_Size) {
        this.SKU_Size = SKU_Size;
    }

    public String getBrand() {
        return Brand;
    }

    public void setBrand(String Brand) {
        this.Brand = Brand;
    }

    public int getBrandID() {
        return BrandID;
    }

    public void setBrandID(int BrandID) {
        this.BrandID = BrandID;
    }

    public Object getBrandLogo() {
        return BrandLogo;
    }

    public void setBrandLogo(Object BrandLogo) {
        this.BrandLogo = BrandLogo;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public double getSALE_PRICE() {
        return SALE_PRICE;
    }

    public void setSALE_PRICE(double SALE_PRICE) {
        this.SALE_PRICE = SALE_PRICE;
    }

    public double getPRO_SALE_PRICE() {
        return PRO_SALE_PRICE;
    }

    public void setPRO_SALE_PRICE(double PRO_SALE_PRICE) {
        this.PRO_SALE_PRICE = PRO_SALE_PRICE;
    }

    public double getMARKET_PRICE() {
        return MARKET_PRICE;
    }

    public void setMARKET_PRICE(double MARKET_PRICE) {
        this.MARKET_PRICE = MARKET_PRICE;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSTOCK_NUM() {
        return STOCK_NUM;
    }

    public void setSTOCK_NUM(int STOCK_NUM) {
        this.STOCK_NUM = STOCK_NUM;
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

    public String getUPC_CODE() {
        return UPC_CODE;
    }

    public void setUPC_CODE(String UPC_CODE) {
        this.UPC_CODE = UPC_CODE;
    }

    public String getITEM_NUM() {
        return ITEM_NUM;
    }

    public void setITEM_NUM(String ITEM_NUM) {
        this.ITEM_NUM = ITEM_NUM;
    }

    public String getMainPic() {
        return MainPic;
    }

    public void setMainPic(String MainPic) {
        this.MainPic = MainPic;
    }

    public String getDEPOT_NO2() {
        return DEPOT_NO2;
    }

    public void setDEPOT_NO2(String DEPOT_NO2) {
        this.DEPOT_NO2 = DEPOT_NO2;
    }

    public int getIs_shipments() {
        return is_shipments;
    }

    public void setIs_shipments(int is_shipments) {
        this.is_shipments = is_shipments;
    }

    public Object getFahuoAddr() {
        return FahuoAddr;
    }

    public void setFahuoAddr(Object FahuoAddr) {
        this.FahuoAddr = FahuoAddr;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String OpenID) {
        this.OpenID = OpenID;
    }

    public String getOpenSkuID() {
        return OpenSkuID;
    }

    public void setOpenSkuID(String OpenSkuID) {
        this.OpenSkuID = OpenSkuID;
    }

    /**
     * The getter name is the boolean is-prefix applied to the field name Is_Shechi, giving
     * isIs_Shechi.
     */
    public boolean isIs_Shechi() {
        return Is_Shechi;
    }

    public void setIs_Shechi(boolean Is_Shechi) {
        this.Is_Shechi = Is_Shechi;
    }

    public boolean isIsImport() {
        return IsImport;
    }

    /**
     * The parameter name differs from the field, but the assignment targets IsImport, so
     * setIsImport(true) makes isIsImport() return true.
     */
    public void setIsImport(boolean ImportGoods) {
        this.IsImport = ImportGoods;
    }

    public boolean isIsOverseasSend() {
        return IsOverseasSend;
    }

    /**
     * This setter likewise writes IsOverseasSend, despite the parameter being named
     * Is_SurfaceGoods.
     */
    public void setIsOverseasSend(boolean Is_SurfaceGoods) {
        this.IsOverseasSend = Is_SurfaceGoods;
    }

    public boolean isIsWanShui() {
        return IsWanShui;
    }

    public void setIsWanShui(boolean IsWanShui) {
        this.IsWanShui = IsWanShui;
    }

    public String getUpSaleTime() {
        return UpSaleTime;
    }

    public void setUpSaleTime(String UpSaleTime) {
        this.UpSaleTime = UpSaleTime;
    }

    public String getSaleAreaName() {
        return SaleAreaName;
    }

    public void setSaleAreaName(String SaleAreaName) {
        this.SaleAreaName = SaleAreaName;
    }

    public String getOuter_Sku_Id() {
        return Outer_Sku_Id;
    }

    public void setOuter_Sku_Id(String Outer_Sku_Id) {
        this.Outer_Sku_Id = Outer_Sku_Id;
    }

    public Object getAreaWarehouses() {
        return AreaWarehouses;
    }

    public void setAreaWarehouses(Object AreaWarehouses) {
        this.AreaWarehouses = AreaWarehouses;
    }

    /**
     * Returns the stored list reference, not a copy, so changes made through it alter this entity
     * and what gets serialized.
     */
    public List<String> getPictrues() {
        return Pictrues;
    }

    /**
     * Stores the reference as given. A list whose class is not serializable is accepted here and
     * fails only when the entity is written.
     */
    public void setPictrues(List<String> Pictrues) {
        this.Pictrues = Pictrues;
    }
}
