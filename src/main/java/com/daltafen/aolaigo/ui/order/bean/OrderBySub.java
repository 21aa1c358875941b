/*
 * Holds the summary of one sub-order: consignee name and address, freight, totals, counts and
 * points, plus the goods, coupons and gifts lists as loosely typed maps. The constructor fills
 * every field except freefreight. The money fields are primitive doubles but are exposed as boxed
 * Double through their getters and setters.
 */
package com.daltafen.aolaigo.ui.order.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderBySub {
	/** 收货人 */
	private String address_name;

	/** 收货地址 */
	private String address_detail;

	/** 快递费 */
	public double freight;
	
	/***免运费的金额  */
	public double freefreight;

	/** 订单总金额 */
	private double total_money;

	/** 优惠金额 */
	private double pref_money;

	/** 商品数量 */
	private int goods_num;

	/** 赠送礼物数量 */
	private int gift_num;

	/** 积分 */
	private int point;

	/** 商品信息 */
	private ArrayList<HashMap<String, Object>> goods;

	/** 优惠券 */
	private ArrayList<HashMap<String, Object>> coupons;

	/** 赠送礼品 */
	private ArrayList<HashMap<String, Object>> gifts;

	/**
	 * Stores the three lists by reference, so later changes the caller makes to those lists show
	 * up in this object.
	 */
	public OrderBySub(String address_name, String address_detail,
                      double freight, double total_money, double pref_money,
                      int goods_num, int gift_num, int point,
                      ArrayList<HashMap<String, Object>> goods,
                      ArrayList<HashMap<String, Object>> coupons,
                      ArrayList<HashMap<String, Object>> gifts) {
		super();
		this.address_name = address_name;
		this.address_detail = address_detail;
		// freefreight is not a parameter; it stays 0.0 until a caller writes the public field
		// directly.
		this.freight = freight;
		this.total_money = total_money;
		this.pref_money = pref_money;
		this.goods_num = goods_num;
		this.gift_num = gift_num;
		this.point = point;
		this.goods = goods;
		this.coupons = coupons;
		this.gifts = gifts;
	}

	public String getAddress_detail() {
		return address_detail;
	}

	public String getAddress_name() {
		return address_name;
	}

	public ArrayList<HashMap<String, Object>> getCoupons() {
		return coupons;
	}

	public int getGift_num() {
		return gift_num;
	}

	public ArrayList<HashMap<String, Object>> getGifts() {
		return gifts;
	}

	public ArrayList<HashMap<String, Object>> getGoods() {
		return goods;
	}

	public int getGoods_num() {
		return goods_num;
	}

	public int getPoint() {
		return point;
	}

	/**
	 * Autoboxes the stored double, so the result is never null; getTotal_money behaves the same
	 * way.
	 */
	public Double getPref_money() {
		return pref_money;
	}

	public Double getTotal_money() {
		return total_money;
	}

	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}

	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}

	public void setCoupons(ArrayList<HashMap<String, Object>> coupons) {
		this.coupons = coupons;
	}

	public void setGift_num(int gift_num) {
		this.gift_num = gift_num;
	}

	public void setGifts(ArrayList<HashMap<String, Object>> gifts) {
		this.gifts = gifts;
	}

	public void setGoods(ArrayList<HashMap<String, Object>> goods) {
		this.goods = goods;
	}

	public void setGoods_num(int goods_num) {
		this.goods_num = goods_num;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	/**
	 * Unboxes on assignment, so passing null throws NullPointerException instead of storing it;
	 * setTotal_money behaves the same way.
	 */
	public void setPref_money(Double pref_money) {
		this.pref_money = pref_money;
	}

	public void setTotal_money(Double total_money) {
		this.total_money = total_money;
	}

	@Override
	public String toString() {
		// freefreight is not part of this text, so two objects that differ only there print the
		// same.
		return "OrderBySub [address_name=" + address_name
				+ ", address_detail=" + address_detail + ", freight=" + freight
				+ ", total_money=" + total_money + ", pref_money=" + pref_money
				+ ", goods_num=" + goods_num + ", gift_num=" + gift_num
				+ ", point=" + point + ", goods=" + goods + ", coupons="
				+ coupons + ", gifts=" + gifts + "]";
	}

}
