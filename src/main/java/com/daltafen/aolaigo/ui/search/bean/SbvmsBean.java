/*
 * Holds text and Object-typed values plus the inherited check flag. They are filled through the
 * eleven-argument constructor or the setters, with no validation.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;

/**
 * BaseBean is not Serializable, so Java serialization skips the check flag. After deserialization
 * it is false, because BaseBean's no-arg constructor runs.
 */
public class SbvmsBean extends BaseBean implements Serializable {

	private String bid;
	private String bname;
	/**
	 * bnameTemp is a separate field from bname, so setting one never changes the other.
	 */
	private String bnameTemp;
	private String pyfirst;
	/**
	 * pcount is a String while skucount is an Object, so the two need different handling when
	 * read.
	 */
	private String pcount;
	private Object skucount;
	/**
	 * href, hrefpx and imgsize are typed Object, so check the runtime type before casting. They
	 * must hold serializable values, or writing this bean throws NotSerializableException.
	 */
	private Object href;
	private Object hrefpx;
	private String logo;
	private Object imgsize;
	private static final long serialVersionUID = -5279096695005404655L;


	public SbvmsBean(){}

	public SbvmsBean(boolean f) {
		super(f);
	}

	public SbvmsBean(boolean f,String bid, String bname, String bnameTemp, String pyfirst, String pcount, Object skucount, Object href, Object hrefpx, String logo, Object imgsize) {
		super(f);
		this.bid = bid;
		this.bname = bname;
		this.bnameTemp = bnameTemp;
		this.pyfirst = pyfirst;
		this.pcount = pcount;
		this.skucount = skucount;
		this.href = href;
		this.hrefpx = hrefpx;
		this.logo = logo;
		this.imgsize = imgsize;
	}

	public String getBid() {
		return bid;
	}

	public String getBname() {
		return bname;
	}

	public String getBnameTemp() {
		return bnameTemp;
	}

	public Object getHref() {
		return href;
	}

	public Object getHrefpx() {
		return hrefpx;
	}

	public Object getImgsize() {
		return imgsize;
	}

	public String getLogo() {
		return logo;
	}

	public String getPcount() {
		return pcount;
	}

	public String getPyfirst() {
		return pyfirst;
	}

	public Object getSkucount() {
		return skucount;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public void setBnameTemp(String bnameTemp) {
		this.bnameTemp = bnameTemp;
	}

	public void setHref(Object href) {
		this.href = href;
	}

	public void setHrefpx(Object hrefpx) {
		this.hrefpx = hrefpx;
	}

	public void setImgsize(Object imgsize) {
		this.imgsize = imgsize;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setPcount(String pcount) {
		this.pcount = pcount;
	}

	public void setPyfirst(String pyfirst) {
		this.pyfirst = pyfirst;
	}

	public void setSkucount(Object skucount) {
		this.skucount = skucount;
	}

	@Override
	public String toString() {
		// Prints every field except the check flag. Object fields print through their own
		// toString, and nulls print as null.
		return "SbvmsBean{" +
				"bid='" + bid + '\'' +
				", bname='" + bname + '\'' +
				", bnameTemp='" + bnameTemp + '\'' +
				", pyfirst='" + pyfirst + '\'' +
				", pcount='" + pcount + '\'' +
				", skucount=" + skucount +
				", href=" + href +
				", hrefpx=" + hrefpx +
				", logo='" + logo + '\'' +
				", imgsize=" + imgsize +
				'}';
	}
}
