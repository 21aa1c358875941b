/*
 * Holds one goods-detail record as a plain mutable bean with no logic of its own. Every private
 * field has a matching getter and setter, and nothing validates, converts or cross-checks the
 * values. The p_ prices and dis_rate are doubles, counts, status, brandId and privilege are ints,
 * flags are booleans, and several values are left as plain Object. Images, descriptions, specs and
 * SKUs are held as lists.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

import java.util.List;

/**
 * 商品详情bean
 */
public class GoodDetailData {


    /**
     * pid, skuId and the other identifiers are strings, so compare them with equals rather than
     * ==, and parse them before any numeric use.
     */
    private String pid;
    private String skuId;
    private String erpskuno;
    private String name;
    /**
     * Capitalised field names carry into the accessor names unchanged, for example getAdContent,
     * getTag and setSaleAreaName.
     */
    private String AdContent;
    private String Tag;
    private String cids;
    private String cname;
    private String logo;
    /**
     * Unassigned int fields read as 0, so a source_type, start_count or max_count that was never
     * set cannot be told apart from a real zero.
     */
    private int source_type;
    /**
     * start_count and max_count are independent values; nothing here keeps start_count at or below
     * max_count, so code clamping a quantity must check both.
     */
    private int start_count;
    private int max_count;
    private int brandId;
    private String brand;
    private String brandLogo;
    private int status;
    /**
     * The boolean getters prefix is to the field name, giving isIsSheChi, isIsImported,
     * isIsOverseas and isIsWanShui; unassigned flags read false.
     */
    private boolean isSheChi;
    private boolean isImported;
    private boolean isOverseas;
    private String overseasTags;
    private String tax_msg;
    private String tax_type;
    /**
     * tax_rate is a String while dis_rate is a double, so a tax rate must be parsed before it is
     * used in a calculation, and a null or non-numeric string makes that parsing fail.
     */
    private String tax_rate;
    private boolean isWanShui;
    private String faHuoAddr;
    /**
     * These prices are binary doubles, so amounts shown to the user need explicit rounding or
     * formatting; for example, 0.1 + 0.2 yields 0.30000000000000004.
     */
    private double p_in_scj;
    private double p_sale_price;
    private String SaleOutService;
    /**
     * The Object-typed fields (cx_rate, SinceAreaNames, Remark1, Remark2, appActCouponList,
     * cmsProdContentList) accept any value, so readers must check and cast the runtime type
     * themselves.
     */
    private Object cx_rate;
    private double dis_rate;
    private double p_in_alj;
    private int privilege;
    private String stop_delivery_info;
    private String SaleAreaName;
    private Object SinceAreaNames;
    private String ProductIntro;
    private Object Remark1;
    private Object Remark2;
    private Object appActCouponList;
    private Object cmsProdContentList;
    /**
     * crmproduct and the four lists start as null and stay null until a setter assigns them, so
     * callers should null-check before dereferencing or iterating.
     */
    private CrmproductEntity crmproduct;
    private List<String> imgUrls;
    private List<DescEntity> desc;
    private List<SpecEntity> spec;
    private List<SkuEntity> sku;


    public String getPid() {
        return pid;
    }

    /**
     * The String setters store null or empty values as given, so the matching getter may return
     * either.
     */
    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getErpskuno() {
        return erpskuno;
    }

    public void setErpskuno(String erpskuno) {
        this.erpskuno = erpskuno;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdContent() {
        return AdContent;
    }

    public void setAdContent(String AdContent) {
        this.AdContent = AdContent;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String Tag) {
        this.Tag = Tag;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getSource_type() {
        return source_type;
    }

    public void setSource_type(int source_type) {
        this.source_type = source_type;
    }

    public int getStart_count() {
        return start_count;
    }

    public void setStart_count(int start_count) {
        this.start_count = start_count;
    }

    public int getMax_count() {
        return max_count;
    }

    public void setMax_count(int max_count) {
        this.max_count = max_count;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIsSheChi() {
        return isSheChi;
    }

    public void setIsSheChi(boolean isSheChi) {
        this.isSheChi = isSheChi;
    }

    public boolean isIsImported() {
        return isImported;
    }

    public void setIsImported(boolean isImported) {
        this.isImported = isImported;
    }

    public boolean isIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(boolean isOverseas) {
        this.isOverseas = isOverseas;
    }

    public String getOverseasTags() {
        return overseasTags;
    }

    public void setOverseasTags(String overseasTags) {
        this.overseasTags = overseasTags;
    }

    public String getTax_msg() {
        return tax_msg;
    }

    public void setTax_msg(String tax_msg) {
        this.tax_msg = tax_msg;
    }

    public String getTax_type() {
        return tax_type;
    }

    public void setTax_type(String tax_type) {
        this.tax_type = tax_type;
    }

    public String getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(String tax_rate) {
        this.tax_rate = tax_rate;
    }

    public boolean isIsWanShui() {
        return isWanShui;
    }

    public void setIsWanShui(boolean isWanShui) {
        this.isWanShui = isWanShui;
    }

    public String getFaHuoAddr() {
        return faHuoAddr;
    }

    public void setFaHuoAddr(String faHuoAddr) {
        this.faHuoAddr = faHuoAddr;
    }

    public double getP_in_scj() {
        return p_in_scj;
    }

    public void setP_in_scj(double p_in_scj) {
        this.p_in_scj = p_in_scj;
    }

    public double getP_sale_price() {
        return p_sale_price;
    }

    public void setP_sale_price(double p_sale_price) {
        this.p_sale_price = p_sale_price;
    }

    public String getSaleOutService() {
        return SaleOutService;
    }

    public void setSaleOutService(String SaleOutService) {
        this.SaleOutService = SaleOutService;
    }

    public Object getCx_rate() {
        return cx_rate;
    }

    public void setCx_rate(Object cx_rate) {
        this.cx_rate = cx_rate;
    }

    public double getDis_rate() {
        return dis_rate;
    }

    public void setDis_rate(double dis_rate) {
        this.dis_rate = dis_rate;
    }

    public double getP_in_alj() {
        return p_in_alj;
    }

    public void setP_in_alj(double p_in_alj) {
        this.p_in_alj = p_in_alj;
    }

    public int getPrivilege() {
        return privilege;
    }

    public void setPrivilege(int privilege) {
        this.privilege = privilege;
    }

    public String getStop_delivery_info() {
        return stop_delivery_info;
    }

    public void setStop_delivery_info(String stop_delivery_info) {
        this.stop_delivery_info = stop_delivery_info;
    }

    public String getSaleAreaName() {
        return SaleAreaName;
    }

    public void setSaleAreaName(String SaleAreaName) {
        this.SaleAreaName = SaleAreaName;
    }

    public Object getSinceAreaNames() {
        return SinceAreaNames;
    }

    public void setSinceAreaNames(Object SinceAreaNames) {
        this.SinceAreaNames = SinceAreaNames;
    }

    public String getProductIntro() {
        return ProductIntro;
    }

    public void setProductIntro(String ProductIntro) {
        this.ProductIntro = ProductIntro;
    }

    public Object getRemark1() {
        return Remark1;
    }

    public void setRemark1(Object Remark1) {
        this.Remark1 = Remark1;
    }

    public Object getRemark2() {
        return Remark2;
    }

    public void setRemark2(Object Remark2) {
        this.Remark2 = Remark2;
    }

    public Object getAppActCouponList() {
        return appActCouponList;
    }

    public void setAppActCouponList(Object appActCouponList) {
        this.appActCouponList = appActCouponList;
    }

    public Object getCmsProdContentList() {
        return cmsProdContentList;
    }

    public void setCmsProdContentList(Object cmsProdContentList) {
        this.cmsProdContentList = cmsProdContentList;
    }

    public CrmproductEntity getCrmproduct() {
        return crmproduct;
    }

    public void setCrmproduct(CrmproductEntity crmproduct) {
        this.crmproduct = crmproduct;
    }

    /**
     * Returns the stored list reference itself, so adding to or removing from the returned list
     * changes this bean's SKU data as well.
     */
    public List<SkuEntity> getSku() {
        return sku;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getSku; the same holds for setImgUrls, setDesc and setSpec.
     */
    public void setSku(List<SkuEntity> sku) {
        this.sku = sku;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }

    public List<DescEntity> getDesc() {
        return desc;
    }

    public void setDesc(List<DescEntity> desc) {
        this.desc = desc;
    }

    public List<SpecEntity> getSpec() {
        return spec;
    }

    public void setSpec(List<SpecEntity> spec) {
        this.spec = spec;
    }

}
