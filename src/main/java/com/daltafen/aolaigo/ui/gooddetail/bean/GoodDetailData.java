/*
 * Gson model for the goods detail payload, each field bound to a JSON key by @SerializedName.
 * Prices, counts and status are kept as the strings received, and nested arrays map to
 * GoodDetailCxRate, GoodsDetailDesc, GoodsdetailSpec and GoodsDetailSku lists. There is no
 * validation, so a missing key leaves its field null. toString prints every field except brandId.
 */
package com.daltafen.aolaigo.ui.gooddetail.bean;

import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodDetailData {

	@SerializedName("imgUrls")
	private List<String> imgUrls;
	
	@SerializedName("name")
	private String name;
	
	@SerializedName("cname")
	private String cname;
	
	@SerializedName("logo")
	private String logo;
	
	/**
	 * Price-like values stay strings; callers must parse them and handle null or non-numeric text.
	 */
	@SerializedName("p_in_scj")
	private String p_in_scj;
	
	@SerializedName("p_sale_price")
	private String p_sale_price;
	
	@SerializedName("p_in_alj")
	private String p_in_alj;

	@SerializedName("source_type")
	private String source_type;
	
	/**
	 * The element type comes from the category.gooddetail.bean package, unlike the other nested
	 * types, which live in this package.
	 */
	@SerializedName("cx_rate")
	private List<GoodDetailCxRate> cx_rate;
	
	@SerializedName("dis_rate")
	private String dis_rate;
	
	@SerializedName("desc")
	private List<GoodsDetailDesc> desc;

	@SerializedName("privilege")
	private String privilege;
	

	public String getP_sale_price() {
		return p_sale_price;
	}

	public void setP_sale_price(String p_sale_price) {
		this.p_sale_price = p_sale_price;
	}

	public String getSource_type() {
		return source_type;
	}

	public void setSource_type(String source_type) {
		this.source_type = source_type;
	}

	/**
	 * Declared after the first accessors; Gson binds by the annotation, so field order does not
	 * matter.
	 */
	@SerializedName("spec")
	private List<GoodsdetailSpec> spec;

	/**
	 * Counts are strings, so compare them only after parsing: as text "10" sorts before "9".
	 */
	@SerializedName("start_count")
	private String start_count;
	
	@SerializedName("max_count")
	private String max_count;
	
	@SerializedName("brandId")
	private String brandId;
	
	@SerializedName("brand")
	private String brand;
	
	@SerializedName("status")
	private String status;
	
	/**
	 * One GoodsDetailSku per entry of the "sku" array; an absent key leaves this null rather than
	 * empty.
	 */
	@SerializedName("sku")
	private List<GoodsDetailSku> sku;


	public List<String> getImgUrls() {
		return imgUrls;
	}


	public void setImgUrls(List<String> imgUrls) {
		this.imgUrls = imgUrls;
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


	public List<GoodDetailCxRate> getCx_rate() {
		return cx_rate;
	}


	public void setCx_rate(List<GoodDetailCxRate> cx_rate) {
		this.cx_rate = cx_rate;
	}


	public String getDis_rate() {
		return dis_rate;
	}


	public void setDis_rate(String dis_rate) {
		this.dis_rate = dis_rate;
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


	public String getStart_count() {
		return start_count;
	}


	public void setStart_count(String start_count) {
		this.start_count = start_count;
	}


	public String getMax_count() {
		return max_count;
	}


	public void setMax_count(String max_count) {
		this.max_count = max_count;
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


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public List<GoodsDetailSku> getSku() {
		return sku;
	}


	public void setSku(List<GoodsDetailSku> sku) {
		this.sku = sku;
	}


	/**
	 * Leaves out brandId and prints privilege last, after sku.
	 */
	@Override
	public String toString() {
		return "GoodDetailData{" +
				"imgUrls=" + imgUrls +
				", name='" + name + '\'' +
				", source_type='" + source_type + '\'' +
				", cname='" + cname + '\'' +
				", logo='" + logo + '\'' +
				", p_in_scj='" + p_in_scj + '\'' +
				", p_sale_price='" + p_sale_price + '\'' +
				", p_in_alj='" + p_in_alj + '\'' +
				", cx_rate=" + cx_rate +
				", dis_rate='" + dis_rate + '\'' +
				", desc=" + desc +
				", spec=" + spec +
				", start_count='" + start_count + '\'' +
				", max_count='" + max_count + '\'' +
				", brand='" + brand + '\'' +
				", status='" + status + '\'' +
				", sku=" + sku +
				", privilege='" + privilege + '\'' +
				'}';
	}

	/**
	 * A separate "privilege" value is also carried on each GoodsDetailSku.
	 */
	public String getPrivilege() {
		return privilege;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
}
