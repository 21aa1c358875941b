/*
 * Plain holder for one goods line of a sub-order: thumbnail, title, color, size and amount, all
 * kept as strings with matching getters and setters. Only the default constructor exists, so every
 * field starts null until it is set.
 */
package com.daltafen.aolaigo.ui.order.bean;

/**
 * 子订单商品实体类
 * 
 */
public class OrderChild {
	
	/**商品缩略图*/
	private String order_child_img;
	
	/** 商品名称 */
	private String order_title;
	
	/** 商品颜色*/
	private String order_color;
	
	/**商品大小*/
	private String order_size;

	/** 商品金额*/
	private String order_fee;

	public String getOrder_child_img() {
		return order_child_img;
	}

	public String getOrder_color() {
		return order_color;
	}

	public String getOrder_fee() {
		return order_fee;
	}

	public String getOrder_size() {
		return order_size;
	}

	public String getOrder_title() {
		return order_title;
	}

	public void setOrder_child_img(String order_child_img) {
		this.order_child_img = order_child_img;
	}

	public void setOrder_color(String order_color) {
		this.order_color = order_color;
	}

	public void setOrder_fee(String order_fee) {
		this.order_fee = order_fee;
	}

	public void setOrder_size(String order_size) {
		this.order_size = order_size;
	}

	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}

	@Override
	public String toString() {
		// A null field prints as the word null, because string concatenation renders it that way.
		return "OrderChild [order_child_img=" + order_child_img
				+ ", order_title=" + order_title + ", order_color="
				+ order_color + ", order_size=" + order_size + ", order_fee="
				+ order_fee + "]";
	}
	
}
