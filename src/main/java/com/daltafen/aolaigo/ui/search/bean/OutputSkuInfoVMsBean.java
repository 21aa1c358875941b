/*
 * Holds one record of many loosely typed values: text fields, Object-typed fields, a nested
 * WmimgBean and a list of WskusBean. Every value goes in and out through plain setters and getters
 * with no conversion or validation, and the getters hand back the stored references. toString
 * lists every field by hand, so a new field does not appear in it unless it is added there too.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every field. Any runtime value placed in an Object field, the
 * WmimgBean and each WskusBean element must therefore be serializable, or writing throws
 * NotSerializableException.
 */
public class OutputSkuInfoVMsBean implements Serializable {
	/**
	 * actprice, mprice and sprice are text, and comparing them as Strings is lexical, so "10"
	 * orders before "9". Parse them, handling null, before doing arithmetic.
	 */
	private String actprice;
	private String tips;
	private String bid;
	private String cid;
	/**
	 * cname, wid and several fields below are typed Object and may be null. Read them with an
	 * instanceof check before casting to avoid ClassCastException.
	 */
	private Object cname;
	private Object wid;
	private String wcode;
	private Object wecode;
	private String wname;
	/**
	 * wskus starts null and is stored by reference. getWskus returns the same list, so adding to
	 * it changes this bean.
	 */
	private List<WskusBean> wskus;
	private Object wad;
	private Object stit;
	private String skw;
	private String sdes;
	private WmimgBean wmimg;
	private Object wlimg;
	private String mprice;
	private String sprice;
	/**
	 * scount and wcmcount are Strings while favcount and bwcount are Objects, so the count-like
	 * fields here are not read the same way.
	 */
	private String scount;
	private Object favcount;
	private Object bwcount;
	private String wcmcount;
	private String wcap;
	private String wstk;

	/**
	 * From skuid down is a second group of fields whose names contain sku. All of them are Object
	 * except skuid, which is a String.
	 */
	private String skuid;
	private Object skuname;
	private Object skucode;
	private Object skuecode;
	private Object sskutit;
	private Object skumimg;
	private Object skulimg;
	private Object skumprice;
	private Object skusprice;
	private Object skuscount;
	private Object skufavcount;
	private Object skubwcount;
	private Object skucmcount;
	private Object skucap;
	private Object skustk;

	/**
	 * With a fixed ID, adding fields keeps old serialized data readable, and the new fields are
	 * left at their defaults. Changing this number makes old data fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 3533979161204833150L;

	public String getActprice() {
		return actprice;
	}

	public String getBid() {
		return bid;
	}

	public Object getBwcount() {
		return bwcount;
	}

	public String getCid() {
		return cid;
	}

	public Object getCname() {
		return cname;
	}

	public Object getFavcount() {
		return favcount;
	}

	public String getMprice() {
		return mprice;
	}

	public String getScount() {
		return scount;
	}

	public String getSdes() {
		return sdes;
	}

	public Object getSkubwcount() {
		return skubwcount;
	}

	public Object getSkucap() {
		return skucap;
	}

	public Object getSkucmcount() {
		return skucmcount;
	}

	public Object getSkucode() {
		return skucode;
	}

	public Object getSkuecode() {
		return skuecode;
	}

	public Object getSkufavcount() {
		return skufavcount;
	}

	public String getSkuid() {
		return skuid;
	}

	public Object getSkulimg() {
		return skulimg;
	}

	public Object getSkumimg() {
		return skumimg;
	}

	public Object getSkumprice() {
		return skumprice;
	}

	public Object getSkuname() {
		return skuname;
	}

	public Object getSkuscount() {
		return skuscount;
	}

	public Object getSkusprice() {
		return skusprice;
	}

	public Object getSkustk() {
		return skustk;
	}

	public String getSkw() {
		return skw;
	}

	public String getSprice() {
		return sprice;
	}

	public Object getSskutit() {
		return sskutit;
	}

	public Object getStit() {
		return stit;
	}

	public String getTips() {
		return tips;
	}

	public Object getWad() {
		return wad;
	}

	public String getWcap() {
		return wcap;
	}

	public String getWcmcount() {
		return wcmcount;
	}

	public String getWcode() {
		return wcode;
	}

	public Object getWecode() {
		return wecode;
	}

	public Object getWid() {
		return wid;
	}

	public Object getWlimg() {
		return wlimg;
	}

	/**
	 * Returns the nested bean itself, not a copy, so changes to it show in this record.
	 */
	public WmimgBean getWmimg() {
		return wmimg;
	}

	public String getWname() {
		return wname;
	}

	public List<WskusBean> getWskus() {
		return wskus;
	}

	public String getWstk() {
		return wstk;
	}

	public void setActprice(String actprice) {
		this.actprice = actprice;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public void setBwcount(Object bwcount) {
		this.bwcount = bwcount;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setCname(Object cname) {
		this.cname = cname;
	}

	public void setFavcount(Object favcount) {
		this.favcount = favcount;
	}

	public void setMprice(String mprice) {
		this.mprice = mprice;
	}

	public void setScount(String scount) {
		this.scount = scount;
	}

	public void setSdes(String sdes) {
		this.sdes = sdes;
	}

	public void setSkubwcount(Object skubwcount) {
		this.skubwcount = skubwcount;
	}

	public void setSkucap(Object skucap) {
		this.skucap = skucap;
	}

	public void setSkucmcount(Object skucmcount) {
		this.skucmcount = skucmcount;
	}

	public void setSkucode(Object skucode) {
		this.skucode = skucode;
	}

	public void setSkuecode(Object skuecode) {
		this.skuecode = skuecode;
	}

	public void setSkufavcount(Object skufavcount) {
		this.skufavcount = skufavcount;
	}

	public void setSkuid(String skuid) {
		this.skuid = skuid;
	}

	public void setSkulimg(Object skulimg) {
		this.skulimg = skulimg;
	}

	public void setSkumimg(Object skumimg) {
		this.skumimg = skumimg;
	}

	public void setSkumprice(Object skumprice) {
		this.skumprice = skumprice;
	}

	public void setSkuname(Object skuname) {
		this.skuname = skuname;
	}

	public void setSkuscount(Object skuscount) {
		this.skuscount = skuscount;
	}

	public void setSkusprice(Object skusprice) {
		this.skusprice = skusprice;
	}

	public void setSkustk(Object skustk) {
		this.skustk = skustk;
	}

	public void setSkw(String skw) {
		this.skw = skw;
	}

	public void setSprice(String sprice) {
		this.sprice = sprice;
	}

	public void setSskutit(Object sskutit) {
		this.sskutit = sskutit;
	}

	public void setStit(Object stit) {
		this.stit = stit;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public void setWad(Object wad) {
		this.wad = wad;
	}

	public void setWcap(String wcap) {
		this.wcap = wcap;
	}

	public void setWcmcount(String wcmcount) {
		this.wcmcount = wcmcount;
	}

	public void setWcode(String wcode) {
		this.wcode = wcode;
	}

	public void setWecode(Object wecode) {
		this.wecode = wecode;
	}

	public void setWid(Object wid) {
		this.wid = wid;
	}

	public void setWlimg(Object wlimg) {
		this.wlimg = wlimg;
	}

	public void setWmimg(WmimgBean wmimg) {
		this.wmimg = wmimg;
	}

	public void setWname(String wname) {
		this.wname = wname;
	}

	/**
	 * Stores the caller's list as is, so later changes the caller makes to that list are visible
	 * here.
	 */
	public void setWskus(List<WskusBean> wskus) {
		this.wskus = wskus;
	}

	public void setWstk(String wstk) {
		this.wstk = wstk;
	}

	@Override
	public String toString() {
		// Builds one long string of all fields. Nested values print through the list's and
		// WmimgBean's own toString and nulls print as null, so the output grows with the size of
		// wskus.
		return "OutputSkuInfoVMsBean [actprice=" + actprice + ", tips=" + tips + ", bid=" + bid + ", cid=" + cid
				+ ", cname=" + cname + ", wid=" + wid + ", wcode=" + wcode + ", wecode=" + wecode + ", wname=" + wname
				+ ", wskus=" + wskus + ", wad=" + wad + ", stit=" + stit + ", skw=" + skw + ", sdes=" + sdes + ", wmimg="
				+ wmimg + ", wlimg=" + wlimg + ", mprice=" + mprice + ", sprice=" + sprice + ", scount=" + scount
				+ ", favcount=" + favcount + ", bwcount=" + bwcount + ", wcmcount=" + wcmcount + ", wcap=" + wcap
				+ ", wstk=" + wstk + ", skuid=" + skuid + ", skuname=" + skuname + ", skucode=" + skucode + ", skuecode="
				+ skuecode + ", sskutit=" + sskutit + ", skumimg=" + skumimg + ", skulimg=" + skulimg + ", skumprice="
				+ skumprice + ", skusprice=" + skusprice + ", skuscount=" + skuscount + ", skufavcount=" + skufavcount
				+ ", skubwcount=" + skubwcount + ", skucmcount=" + skucmcount + ", skucap=" + skucap + ", skustk="
				+ skustk + "]";
	}
}
