/*
 * Holds one after-sales entry for the list page. It is filled from JSON by Gson through the
 * @SerializedName keys, or built directly through the four-argument constructor. goods has no
 * annotation, so Gson matches it by its field name.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 列表页面的条目(售后条目)
 *
 */

public class ReturnExChangeBean {

	@SerializedName("re_code")
	private String re_code; /* 退款编号 */
	@SerializedName("apply_time")
	private String apply_time; /* 申请时间 */
	@SerializedName("status_val")
	private String status_val; /* 状态值 */
	@SerializedName("status_str")
	private String status_str; /* 状态文本 */
	@SerializedName("return_type")
	private String return_type; /*售后/退货/换货*/

	private java.util.List<ReturnExChangeGood> goods; /* 訂單商品列表 */


	/**
	 * status_str and return_type are not set here. They stay null until their setters run.
	 */
	public ReturnExChangeBean(String re_code, String apply_time, String status_val, java.util.List<ReturnExChangeGood> goods) {
		super();
		this.re_code = re_code;

		this.apply_time = apply_time;

		this.status_val = status_val;

		this.goods = goods;
	}
	
	
	
	
	/**
	 * The empty constructor leaves every field null. It serves callers that fill the object
	 * through setters and object creation during deserialization.
	 */
	public ReturnExChangeBean() {

		super();
	}




	public String getRe_code() {
		return re_code;
	}
	public void setRe_code(String re_code) {
		this.re_code = re_code;
	}
	public String getApply_time() {
		return apply_time;
	}
	public void setApply_time(String apply_time) {
		this.apply_time = apply_time;
	}
	public String getStatus_val() {
		return status_val;
	}
	public void setStatus_val(String status_val) {
		this.status_val = status_val;
	}
	
	

	public String getStatus_str() {
		return status_str;
	}




	public void setStatus_str(String status_str) {
		this.status_str = status_str;
	}







	public String getReturn_type() {
		return return_type;
	}



	public void setReturn_type(String return_type) {
		this.return_type = return_type;
	}



	public java.util.List<ReturnExChangeGood> getGoods() {
		return goods;
	}
	public void setGoods(java.util.List<ReturnExChangeGood> goods) {
		this.goods = goods;
	}
	
	
}
