/*
 * Gson model for one entry of the goods detail "sku" array. The JSON keys are capitalized (SKUID,
 * Logo, Color, Size, Stock, Sale_Price, Status, Discount_Price, Discount_Rate) except the
 * lowercase "privilege", and the annotations must match them exactly. Every value is a string with
 * no parsing or checks, and toString prints all ten fields.
 */
package com.daltafen.aolaigo.ui.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

public class GoodsDetailSku {
	
	@SerializedName("SKUID")
	private String SKUID;
	
	@SerializedName("Logo")
	private String Logo;
	
	@SerializedName("Color")
	private String Color;
	
	@SerializedName("Size")
	private String Size;
	
	/**
	 * Stock is text; parse it before any numeric comparison and handle null when the key is
	 * missing.
	 */
	@SerializedName("Stock")
	private String Stock;
	
	@SerializedName("Sale_Price")
	private String Sale_Price;
	
	@SerializedName("Status")
	private String Status;
	
	/**
	 * Discount_Price and Discount_Rate are read independently; nothing here derives one from the
	 * other or from Sale_Price.
	 */
	@SerializedName("Discount_Price")
	private String Discount_Price;
	
	@SerializedName("Discount_Rate")
	private String Discount_Rate;

	//商品支持的权益

	@SerializedName("privilege")
	private String privilege;

	
	public String getSKUID() {
		return SKUID;
	}

	/**
	 * Assigns the capitalized field from the lower-case parameter, so no "this." is needed; the
	 * same pattern runs through the other setters.
	 */
	public void setSKUID(String sKUID) {
		SKUID = sKUID;
	}

	public String getLogo() {
		return Logo;
	}

	public void setLogo(String logo) {
		Logo = logo;
	}

	public String getColor() {
		return Color;
	}

	public void setColor(String color) {
		Color = color;
	}

	public String getSize() {
		return Size;
	}

	public void setSize(String size) {
		Size = size;
	}

	public String getStock() {
		return Stock;
	}

	public void setStock(String stock) {
		Stock = stock;
	}

	public String getSale_Price() {
		return Sale_Price;
	}

	public void setSale_Price(String sale_Price) {
		Sale_Price = sale_Price;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getDiscount_Price() {
		return Discount_Price;
	}

	public void setDiscount_Price(String discount_Price) {
		Discount_Price = discount_Price;
	}

	public String getDiscount_Rate() {
		return Discount_Rate;
	}

	public void setDiscount_Rate(String discount_Rate) {
		Discount_Rate = discount_Rate;
	}


	@Override
	public String toString() {
		return "GoodsDetailSku{" +
				"SKUID='" + SKUID + '\'' +
				", Logo='" + Logo + '\'' +
				", Color='" + Color + '\'' +
				", Size='" + Size + '\'' +
				", Stock='" + Stock + '\'' +
				", Sale_Price='" + Sale_Price + '\'' +
				", Discount_Price='" + Discount_Price + '\'' +
				", Discount_Rate='" + Discount_Rate + '\'' +
				", Status='" + Status + '\'' +
				", privilege='" + privilege + '\'' +
				'}';
	}

	/**
	 * Backed by the lowercase "privilege" key, the only key in this class not capitalized.
	 */
	public String getPrivilege() {
		return privilege;
	}

	public void setPrivilege(String privilege) {
		this.privilege = privilege;
	}
}
