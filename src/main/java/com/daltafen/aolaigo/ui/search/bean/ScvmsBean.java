/*
 * Holds text and Object-typed values with its own check flag instead of inheriting BaseBean's.
 * Only the implicit no-arg constructor exists, so every value is set through the setters.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;

public class ScvmsBean implements Serializable {

	private String cid;
	private String cname;
	private String pcount;
	/**
	 * skucount, href and hrefpx are Object-typed, so callers check the runtime type before
	 * casting.
	 */
	private Object skucount;
	/**
	 * depth and seq are Strings, so when they are compared as text, "10" orders before "9".
	 */
	private String depth;
	private Object href;
	private Object hrefpx;
	private String pcid;
	private String seq;
	private String path;
	/**
	 * This flag is declared in a Serializable class, so it survives Java serialization, unlike the
	 * flag of the BaseBean subclasses. Its accessor is isIsCheck, not isCheck.
	 */
	private boolean IsCheck; 
	private static final long serialVersionUID = -4986773926656086683L;
	
	public String getCid() {
		return cid;
	}
	public String getCname() {
		return cname;
	}
	public String getDepth() {
		return depth;
	}
	public Object getHref() {
		return href;
	}
	public Object getHrefpx() {
		return hrefpx;
	}
	public String getPath() {
		return path;
	}
	public String getPcid() {
		return pcid;
	}
	public String getPcount() {
		return pcount;
	}
	public String getSeq() {
		return seq;
	}
	public Object getSkucount() {
		return skucount;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public void setDepth(String depth) {
		this.depth = depth;
	}
	public void setHref(Object href) {
		this.href = href;
	}
	public void setHrefpx(Object hrefpx) {
		this.hrefpx = hrefpx;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setPcid(String pcid) {
		this.pcid = pcid;
	}
	public void setPcount(String pcount) {
		this.pcount = pcount;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public void setSkucount(Object skucount) {
		this.skucount = skucount;
	}
	public boolean isIsCheck() {
		return IsCheck;
	}
	public void setIsCheck(boolean isCheck) {
		this.IsCheck = isCheck;
	}
	@Override
	public String toString() {
		// Unlike the BaseBean subclasses, this toString includes the check flag.
		return "ScvmsBean [cid=" + cid + ", cname=" + cname + ", pcount=" + pcount + ", skucount=" + skucount
				+ ", depth=" + depth + ", href=" + href + ", hrefpx=" + hrefpx + ", pcid=" + pcid + ", seq=" + seq
				+ ", path=" + path + ", IsCheck=" + IsCheck + "]";
	}
	
}
