/*
 * Holds display text for one ordered item: image, title, color, size and fee, all as Strings with
 * no checks; toString prints all five.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

public class OrderChild {

	private String order_child_img;
	private String order_title;
	private String order_color;
	private String order_size;
	/**
	 * Kept as text, so arithmetic needs parsing first; Double.parseDouble throws
	 * NumberFormatException for non-numeric text and NullPointerException for null.
	 */
	private String order_fee;

	public String getOrder_child_img() {
		return order_child_img;
	}

	public void setOrder_child_img(String order_child_img) {
		this.order_child_img = order_child_img;
	}

	public String getOrder_title() {
		return order_title;
	}

	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}

	public String getOrder_color() {
		return order_color;
	}

	public void setOrder_color(String order_color) {
		this.order_color = order_color;
	}

	public String getOrder_size() {
		return order_size;
	}

	public void setOrder_size(String order_size) {
		this.order_size = order_size;
	}

	public String getOrder_fee() {
		return order_fee;
	}

	public void setOrder_fee(String order_fee) {
		this.order_fee = order_fee;
	}

	@Override
	public String toString() {
		return "OrderChild [order_child_img=" + order_child_img
				+ ", order_title=" + order_title + ", order_color="
				+ order_color + ", order_size=" + order_size + ", order_fee="
				+ order_fee + "]";
	}

}
