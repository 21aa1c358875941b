/*
 * Collects the summary of an order being submitted: delivery name and address, freight, totals,
 * item and gift counts, points, and lists of goods, coupons and gifts held as string-keyed maps.
 * Most values come in through the constructor and are then only stored and returned; no total is
 * computed or checked here. freight and freefreight are public fields with no accessors, so
 * callers read them directly.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderBySub {
	private String address_name;
	private String address_detail;
	public double freefreight;
	public double freight;
	private double total_money;
	private double pref_money;
	private int goods_num;
	private int gift_num;
	private int point;
	/**
	 * Map values are Object, so readers must cast each one; the keys are whatever the builder of
	 * the map chose, and none are defined here.
	 */
	private ArrayList<HashMap<String, Object>> goods;//订单商品
	private ArrayList<HashMap<String, Object>> coupons;//优惠券

	private ArrayList<HashMap<String, Object>> gifts;//礼品

	
	/**
	 * Stores the three lists as the same references, not copies, so later edits by the caller show
	 * in this object and in toString.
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

	
	public ArrayList<HashMap<String, Object>> getGifts() {
		return gifts;
	}


	public void setGifts(ArrayList<HashMap<String, Object>> gifts) {
		this.gifts = gifts;
	}


	public String getAddress_name() {
		return address_name;
	}
	public void setAddress_name(String address_name) {
		this.address_name = address_name;
	}
	public String getAddress_detail() {
		return address_detail;
	}
	public void setAddress_detail(String address_detail) {
		this.address_detail = address_detail;
	}
	/**
	 * Autoboxes the double field, so this never returns null.
	 */
	public Double getTotal_money() {
		return total_money;
	}
	/**
	 * Unboxes the argument, so passing null throws NullPointerException; setPref_money behaves the
	 * same.
	 */
	public void setTotal_money(Double total_money) {
		this.total_money = total_money;
	}
	public Double getPref_money() {
		return pref_money;
	}
	public void setPref_money(Double pref_money) {
		this.pref_money = pref_money;
	}
	public int getGoods_num() {
		return goods_num;
	}
	public void setGoods_num(int goods_num) {
		this.goods_num = goods_num;
	}
	public int getGift_num() {
		return gift_num;
	}
	public void setGift_num(int gift_num) {
		this.gift_num = gift_num;
	}
	public int getPoint() {
		return point;
	}
	public void setPoint(int point) {
		this.point = point;
	}
	public ArrayList<HashMap<String, Object>> getGoods() {
		return goods;
	}
	public void setGoods(ArrayList<HashMap<String, Object>> goods) {
		this.goods = goods;
	}
	public ArrayList<HashMap<String, Object>> getCoupons() {
		return coupons;
	}
	public void setCoupons(ArrayList<HashMap<String, Object>> coupons) {
		this.coupons = coupons;
	}
	/**
	 * Prints each map through HashMap.toString, whose key order follows the hash table, not
	 * insertion.
	 */
	@Override
	public String toString() {
		return "OrderBySub [address_name=" + address_name
				+ ", address_detail=" + address_detail + ", freight="
				+ freight + ", total_money=" + total_money + ", pref_money="
				+ pref_money + ", goods_num=" + goods_num + ", gift_num="
				+ gift_num + ", point=" + point + ", goods=" + goods
				+ ", coupons=" + coupons + ", gifts=" + gifts + "]";
	}
	
}
