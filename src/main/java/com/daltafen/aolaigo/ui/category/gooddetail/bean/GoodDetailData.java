/*
 * Holds the product-detail payload that Gson fills from the server's JSON, with each field bound
 * to the JSON key named in its @SerializedName rather than to its Java name. Almost every value,
 * prices, counts, flags and times included, is kept as a String, so callers parse or compare text
 * and must expect null for any key the response leaves out. Nested data sits in lists of their own
 * bean types (desc, spec, sku, cx_rate, CMS and coupon entries) plus the string list imgUrls, and
 * shop_info is a single nested object. The object is passive: getters hand back the stored
 * references, setters replace them, and clone() makes a shallow copy that shares those lists and
 * nested objects with the original.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 商品详情返回实体类
 */
public class GoodDetailData implements Cloneable {
    /**
     * tax_msg, tax_type and the tax_rate field declared further down are raw strings from the
     * response; this class neither parses nor checks them, and each stays null if its key is
     * missing.
     */
    @SerializedName("tax_msg")
    private String tax_msg;
    @SerializedName("tax_type")
    private String tax_type;
    @SerializedName("pid")
    private String pid;
    @SerializedName("name")
    private String name;//商品名称
    @SerializedName("AdContent")
    private String AdContent;//主推
    @SerializedName("Tag")
    private String Tag;//标签
    @SerializedName("cids")
    private String cids;//商品分类ID
    @SerializedName("cname")
    private String cname;//类别名称
    @SerializedName("logo")
    private String logo;
    @SerializedName("source_type")
    private String source_type;
    /**
     * Both purchase limits are strings, so a quantity check must parse them and decide what null
     * or non-numeric text means; nothing here keeps start_count at or below max_count.
     */
    @SerializedName("start_count")
    private String start_count;
    @SerializedName("max_count")
    private String max_count;
    @SerializedName("brandId")
    private String brandId;//品牌ID
    @SerializedName("brand")
    private String brand;//品牌名称
    @SerializedName("brandLogo")
    private String brandLogo;//品牌LOGO
    @SerializedName("status")
    private String status;//状态
    /**
     * These flags are strings, not booleans, so a test compares text against whatever the server
     * sends; a missing key leaves null, and calling a method on such a field without a null check
     * throws NullPointerException.
     */
    @SerializedName("isSheChi")
    private String isSheChi;//是否奢侈品
    @SerializedName("isImported")
    private String isImported;//是否进口商品
    @SerializedName("isOverseas")
    private String isOverseas;//是否海外购商品
    @SerializedName("overseasTags")
    private String overseasTags;//海外购标识
    @SerializedName("stop_delivery_info")
    private String stop_delivery_info;//	禁运提示
    @SerializedName("isWanShui")
    private String isWanShui;//是否完税
    @SerializedName("faHuoAddr")
    private String faHuoAddr;//	发货地
    @SerializedName("SaleAreaName")
    private String SaleAreaName;//	销售区域
    @SerializedName("type")
    private String type;
    @SerializedName("mode")
    private String mode;
    @SerializedName("value")
    private String value ;
    @SerializedName("seckill")
    private String seckill;
    /**
     * Start, end and current time arrive together in one response as strings; turning them into
     * instants, and choosing the format that requires, is left to the callers.
     */
    @SerializedName("starttime")
    private String starttime;//活动开始时间
    @SerializedName("endtime")
    private String endtime; //活动结束时间
    @SerializedName("datetime")
    private String datetime;//当前时间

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

    @SerializedName("tax_rate")
    private String tax_rate;

    public String getSellerMobile() {
        return SellerMobile;
    }

    public void setSellerMobile(String sellerMobile) {
        SellerMobile = sellerMobile;
    }

    /**
     * The JSON key keeps its capital S; the setter assigns without this. because its parameter
     * differs from the field only in case.
     */
    @SerializedName("SellerMobile")
    private String SellerMobile;

    public ShopInfoBean getShop_info() {
        return shop_info;
    }

    public void setShop_info(ShopInfoBean shop_info) {
        this.shop_info = shop_info;
    }

    /**
     * Parsed as a nested ShopInfoBean object; if the response omits shop_info the field stays
     * null, and a clone shares this same instance with the original.
     */
    @SerializedName("shop_info")
    private ShopInfoBean shop_info;

    @SerializedName("ProductIntro")
    private String ProductIntro;

    public String getProductIntro() {
        return ProductIntro;
    }

    public void setProductIntro(String productIntro) {
        ProductIntro = productIntro;
    }

    @SerializedName("SaleOutService")
    private String SaleOutService;
    /**
     * Each list field, this one included, stays null rather than empty when its key is absent, and
     * its getter returns the stored list itself, so callers must null-check before iterating, and
     * any change they make shows up both here and in every clone.
     */
    @SerializedName("cx_rate")
    private List<GoodDetailCxRate> cx_rate;//促销 list
    @SerializedName("dis_rate")
    private String dis_rate;//折扣率
    @SerializedName("p_in_alj")
    private String p_in_alj;
    /**
     * A privilege key also exists on each GoodsDetailSku; the two come from different levels of
     * the JSON and this class never reconciles them.
     */
    @SerializedName("privilege")
    private String privilege;//优惠金额
    /**
     * Gson fills this list in the order of the JSON array, so index 0 is the first string the
     * server sent.
     */
    @SerializedName("imgUrls")
    private List<String> imgUrls;
    public String getMax_count() {
        return max_count;
    }
    public void setMax_count(String max_count) {
        this.max_count = max_count;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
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
    public String getP_in_scj() {
        return p_in_scj;
    }

    public void setP_in_scj(String p_in_scj) {
        this.p_in_scj = p_in_scj;
    }

    public String getP_in_alj() {
        return p_in_alj;
    }

    public void setP_in_alj(String p_in_alj) {
        this.p_in_alj = p_in_alj;
    }
    /**
     * desc, spec and sku are parsed element by element into their bean types; an empty JSON array
     * gives an empty list, while a missing key leaves the field null.
     */
    @SerializedName("desc")
    private List<GoodsDetailDesc> desc;
    @SerializedName("spec")
    private List<GoodsdetailSpec> spec;
    @SerializedName("sku")
    private List<GoodsDetailSku> sku;

    public List<GoodsDetailSku> getSku() {
        return sku;
    }
    public void setSku(List<GoodsDetailSku> sku) {
        this.sku = sku;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public String getIsSheChi() {
        return isSheChi;
    }
    public void setIsSheChi(String isSheChi) {
        this.isSheChi = isSheChi;
    }
    public String getIsImported() {
        return isImported;
    }
    public void setIsImported(String isImported) {
        this.isImported = isImported;
    }

    public String getIsWanShui() {
        return isWanShui;
    }

    public void setIsWanShui(String isWanShui) {
        this.isWanShui = isWanShui;
    }

    public String getFaHuoAddr() {
        return faHuoAddr;
    }

    public void setFaHuoAddr(String faHuoAddr) {
        this.faHuoAddr = faHuoAddr;
    }

    public String getSaleOutService() {
        return SaleOutService;
    }

    public void setSaleOutService(String saleOutService) {
        SaleOutService = saleOutService;
    }
    public String getType() {
        return type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getMode() {
        return mode;
    }
    public void setMode(String mode) {
        this.mode = mode;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getSeckill() {
        return seckill;
    }
    public void setSeckill(String seckill) {
        this.seckill = seckill;
    }
    public String getStarttime() {
        return starttime;
    }
    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }
    public String getEndtime() {
        return endtime;
    }
    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }
    public String getDatetime() {
        return datetime;
    }
    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public List<String> getImgUrls() {
        return imgUrls;
    }
    public void setImgUrls(List<String> imgUrls) {
        this.imgUrls = imgUrls;
    }
    public List<GoodsDetailDesc> getDesc() {
        return desc;
    }
    public void setDesc(List<GoodsDetailDesc> desc) {
        this.desc = desc;
    }
    public List<GoodsdetailSpec> getSpec() {
        return spec;
    }
    public void setSpec(List<GoodsdetailSpec> spec) {
        this.spec = spec;
    }
    public List<GoodDetailCxRate> getCx_rate() {
        return cx_rate;
    }
    public void setCx_rate(List<GoodDetailCxRate> cx_rate) {
        this.cx_rate = cx_rate;
    }
    public String getStart_count() {
        return start_count;
    }
    public void setStart_count(String start_count) {
        this.start_count = start_count;
    }
    public String getDis_rate() {
        return dis_rate;
    }
    public void setDis_rate(String dis_rate) {
        this.dis_rate = dis_rate;
    }
    public String getBrandId() {
        return brandId;
    }
    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getPid() {
        return pid;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    /**
     * This top-level skuId is separate from the SKUID inside each sku entry; nothing here checks
     * that it matches any of them.
     */
    @SerializedName("skuId")
    private String skuId;

    public String getAdContent() {
        return AdContent;
    }

    public void setAdContent(String adContent) {
        AdContent = adContent;
    }

    public String getTag() {
        return Tag;
    }

    public void setTag(String tag) {
        Tag = tag;
    }

    public String getCids() {
        return cids;
    }

    public void setCids(String cids) {
        this.cids = cids;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public String getIsOverseas() {
        return isOverseas;
    }

    public void setIsOverseas(String isOverseas) {
        this.isOverseas = isOverseas;
    }

    public String getOverseasTags() {
        return overseasTags;
    }

    public void setOverseasTags(String overseasTags) {
        this.overseasTags = overseasTags;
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

    public void setSaleAreaName(String saleAreaName) {
        SaleAreaName = saleAreaName;
    }

    /**
     * Concatenates the fields into one string, so a null field prints as null and each list prints
     * through its elements' toString; coupon entries define none and so appear as class name and
     * hash code.
     */
    @Override
    public String toString() {
        return "GoodDetailData{" +
                "mCmsBeanList=" + mCmsBeanList +
                ", mCouponBeanList=" + mCouponBeanList +
                ", tax_msg='" + tax_msg + '\'' +
                ", tax_type='" + tax_type + '\'' +
                ", pid='" + pid + '\'' +
                ", name='" + name + '\'' +
                ", AdContent='" + AdContent + '\'' +
                ", Tag='" + Tag + '\'' +
                ", cids='" + cids + '\'' +
                ", cname='" + cname + '\'' +
                ", logo='" + logo + '\'' +
                ", source_type='" + source_type + '\'' +
                ", start_count='" + start_count + '\'' +
                ", max_count='" + max_count + '\'' +
                ", brandId='" + brandId + '\'' +
                ", brand='" + brand + '\'' +
                ", brandLogo='" + brandLogo + '\'' +
                ", status='" + status + '\'' +
                ", isSheChi='" + isSheChi + '\'' +
                ", isImported='" + isImported + '\'' +
                ", isOverseas='" + isOverseas + '\'' +
                ", overseasTags='" + overseasTags + '\'' +
                ", stop_delivery_info='" + stop_delivery_info + '\'' +
                ", isWanShui='" + isWanShui + '\'' +
                ", faHuoAddr='" + faHuoAddr + '\'' +
                ", SaleAreaName='" + SaleAreaName + '\'' +
                ", type='" + type + '\'' +
                ", mode='" + mode + '\'' +
                ", value='" + value + '\'' +
                ", seckill='" + seckill + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", datetime='" + datetime + '\'' +
                ", p_in_scj='" + p_in_scj + '\'' +
                ", p_sale_price='" + p_sale_price + '\'' +
                ", sku=" + sku +
                ", imgUrls=" + imgUrls +
                ", desc=" + desc +
                ", spec=" + spec +
                ", SaleOutService='" + SaleOutService + '\'' +
                ", cx_rate=" + cx_rate +
                ", dis_rate='" + dis_rate + '\'' +
                ", p_in_alj='" + p_in_alj + '\'' +
                ", privilege='" + privilege + '\'' +
                ", ProductIntro='" + ProductIntro + '\'' +
                '}';
    }

    public List<GoodsDetailCmsBean> getCmsBeanList() {
        return mCmsBeanList;
    }

    public void setCmsBeanList(List<GoodsDetailCmsBean> mCmsBeanList) {
        this.mCmsBeanList = mCmsBeanList;
    }

    @SerializedName("cmsProdContentList")
    private List<GoodsDetailCmsBean> mCmsBeanList;

    @SerializedName("appActCouponList")
    private List<GoodsDetailCouponBean> mCouponBeanList;

    public List<GoodsDetailCouponBean> getCouponBeanList() {
        return mCouponBeanList;
    }

    public void setCouponBeanList(List<GoodsDetailCouponBean> mCouponBeanList) {
        this.mCouponBeanList = mCouponBeanList;
    }

    public String getP_sale_price() {
        return p_sale_price;
    }

    public void setP_sale_price(String p_sale_price) {
        this.p_sale_price = p_sale_price;
    }

    @SerializedName("p_sale_price")
    private String p_sale_price;//商品销售价

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }

    /**
     * Object.clone copies each field reference, so the copy's lists, shop_info and other nested
     * objects are the very instances the original holds; replacing a field on the copy leaves the
     * original alone, but mutating a shared list changes both. Because the class implements
     * Cloneable, super.clone() does not throw the declared CloneNotSupportedException here, and
     * callers must cast the result to GoodDetailData.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {

        return super.clone();
    }

    /**
     * p_in_scj, p_sale_price and p_in_alj are separate price strings; this class does no
     * arithmetic between them, so comparing them requires parsing each.
     */
    @SerializedName("p_in_scj")
    private String p_in_scj;//商户市场售价

}
