/*
 * Mutable data holder for a SKUID with its Logo, Color, Size, stock count, sale and discount
 * prices, discount rate, Status and privilege, read and written through plain getters and setters
 * with no validation or logic; numeric fields start at zero and string fields at null until set.
 */
package com.daltafen.aolaigo.ui.HuaShengMall.bean;

public class SkuEntity {
	private String SKUID;
	private String Logo; 
	private String Color; 
	private String Size; 
	private int    Stock;       
	private double Sale_Price; 
	private double Discount_Price;
	/**
	 * Discount_Rate is stored on its own; nothing here computes it from Sale_Price and
	 * Discount_Price, so whoever fills the object keeps the three consistent.
	 */
	private double Discount_Rate; 
	private int    Status;
	private int    privilege;
	
	public String getSKUID() {
		return SKUID;
	}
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
	public int getStock() {
		return Stock;
	}
	public void setStock(int stock) {
		Stock = stock;
	}
	public double getSale_Price() {
		return Sale_Price;
	}
	public void setSale_Price(double sale_Price) {
		Sale_Price = sale_Price;
	}
	public double getDiscount_Price() {
		return Discount_Price;
	}
	public void setDiscount_Price(double discount_Price) {
		Discount_Price = discount_Price;
	}
	public double getDiscount_Rate() {
		return Discount_Rate;
	}
	public void setDiscount_Rate(double discount_Rate) {
		Discount_Rate = discount_Rate;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public int getPrivilege() {
		return privilege;
	}
	public void setPrivilege(int privilege) {
		this.privilege = privilege;
	}
	
}
