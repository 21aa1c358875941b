/*
 * Holds four text values and the inherited check flag, set through the five-argument constructor
 * or the setters.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;

/**
 * As with the other BaseBean subclasses, Java serialization skips the check flag, which reads back
 * as false.
 */
public class BspfvmsBean extends BaseBean implements Serializable {
	private String MPrice;
	private String LPrice;
	private String RangeID;
	private String RangeValue;
	private static final long serialVersionUID = 7839030877899308628L;

	public BspfvmsBean() {
	}

	public BspfvmsBean(boolean f) {
		super(f);
	}

	public BspfvmsBean(boolean f, String MPrice, String LPrice, String RangeID, String RangeValue) {
		super(f);
		this.MPrice = MPrice;
		this.LPrice = LPrice;
		this.RangeID = RangeID;
		this.RangeValue = RangeValue;
	}

	/**
	 * Static accessor for the serialization ID. Changing that constant makes previously serialized
	 * instances fail to load with InvalidClassException.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getLPrice() {
		return LPrice;
	}

	public String getMPrice() {
		return MPrice;
	}

	public String getRangeID() {
		return RangeID;
	}

	public String getRangeValue() {
		return RangeValue;
	}

	public void setLPrice(String lPrice) {
		LPrice = lPrice;
	}

	public void setMPrice(String mPrice) {
		MPrice = mPrice;
	}

	public void setRangeID(String rangeID) {
		RangeID = rangeID;
	}

	public void setRangeValue(String rangeValue) {
		RangeValue = rangeValue;
	}

	@Override
	public String toString() {
		// Omits the check flag and prints null fields as null.
		return "BspfvmsBean{" +
				"MPrice='" + MPrice + '\'' +
				", LPrice='" + LPrice + '\'' +
				", RangeID='" + RangeID + '\'' +
				", RangeValue='" + RangeValue + '\'' +
				'}';
	}
}
