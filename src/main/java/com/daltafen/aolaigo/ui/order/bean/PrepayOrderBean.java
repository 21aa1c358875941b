/*
 * Plain holder for an order's details before payment: order number, goods name, description, total
 * fee and the consignee's name and address, all as strings. It can be built empty and filled
 * through setters, or built whole through the six-argument constructor.
 */
package com.daltafen.aolaigo.ui.order.bean;

public class PrepayOrderBean {
	/** 订单号 */
	private String order_no;
	
	/** 商品名称*/
	private String order_name;
	
	/** 宝贝详情*/
	private String order_desc;
	
	/**总收费*/
	private String order_fee;
	
	/**收货人*/
	private String adr_name;
	
	/**收货地址*/
	private String adr_detail;

	/**
	 * Leaves every field null, so callers who build it this way must set each value they later
	 * read.
	 */
	public PrepayOrderBean(){
		
	}
	/**
	 * Arguments follow the field order and are all String, so swapped arguments still compile.
	 */
	public PrepayOrderBean(String order_no, String order_name,
			String order_desc, String order_fee, String adr_name,
			String adr_detail) {
		super();
		this.order_no = order_no;
		this.order_name = order_name;
		this.order_desc = order_desc;
		this.order_fee = order_fee;
		this.adr_name = adr_name;
		this.adr_detail = adr_detail;
	}

	public String getAdr_detail() {
		return adr_detail;
	}

	public String getAdr_name() {
		return adr_name;
	}

	public String getOrder_desc() {
		return order_desc;
	}

	public String getOrder_fee() {
		return order_fee;
	}

	public String getOrder_name() {
		return order_name;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setAdr_detail(String adr_detail) {
		this.adr_detail = adr_detail;
	}

	public void setAdr_name(String adr_name) {
		this.adr_name = adr_name;
	}

	public void setOrder_desc(String order_desc) {
		this.order_desc = order_desc;
	}

	public void setOrder_fee(String order_fee) {
		this.order_fee = order_fee;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
	
	
}
