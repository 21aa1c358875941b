/*
 * Carries text and Object-typed values plus the inherited check flag. They are filled either
 * through the nine-argument constructor or through the setters, and the bean only stores them
 * without any validation.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;

/**
 * BaseBean is not Serializable, so Java serialization writes only this class's own fields. On
 * deserialization BaseBean's no-arg constructor runs, and the check flag comes back false.
 */
public class BpafvmsBean extends BaseBean implements Serializable {

	private String cid;
	private String aid;
	private String aname;
	/**
	 * unit and av are typed Object, so readers must check the runtime type before casting.
	 */
	private Object unit;
	private String avid;
	private Object av;
	private String avcap;
	private String avcapTemp;
	private static final long serialVersionUID = -7064414296618159854L;

	public BpafvmsBean() {
	}

	public BpafvmsBean(boolean f) {
		super(f);
	}

	public BpafvmsBean(boolean f, String cid, String aid, String aname, Object unit, String avid, Object av,
			String avcap, String avcapTemp) {
		super(f);
		this.cid = cid;
		this.aid = aid;
		this.aname = aname;
		this.unit = unit;
		this.avid = avid;
		this.av = av;
		this.avcap = avcap;
		this.avcapTemp = avcapTemp;
	}

	public String getAid() {
		return aid;
	}

	public String getAname() {
		return aname;
	}

	public Object getAv() {
		return av;
	}

	public String getAvcap() {
		return avcap;
	}

	public String getAvcapTemp() {
		return avcapTemp;
	}

	public String getAvid() {
		return avid;
	}

	public String getCid() {
		return cid;
	}

	public Object getUnit() {
		return unit;
	}

	public void setAid(String aid) {
		this.aid = aid;
	}

	public void setAname(String aname) {
		this.aname = aname;
	}

	public void setAv(Object av) {
		this.av = av;
	}

	public void setAvcap(String avcap) {
		this.avcap = avcap;
	}

	public void setAvcapTemp(String avcapTemp) {
		this.avcapTemp = avcapTemp;
	}

	public void setAvid(String avid) {
		this.avid = avid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public void setUnit(Object unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		// The check flag is left out, so two beans that differ only in that flag print the same.
		return "BpafvmsBean{" +
				"cid='" + cid + '\'' +
				", aid='" + aid + '\'' +
				", aname='" + aname + '\'' +
				", unit=" + unit +
				", avid='" + avid + '\'' +
				", av=" + av +
				", avcap='" + avcap + '\'' +
				", avcapTemp='" + avcapTemp + '\'' +
				'}';
	}
}
