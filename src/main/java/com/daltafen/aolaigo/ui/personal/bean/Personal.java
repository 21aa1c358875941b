/*
 * Gson-mapped model of a user's profile, holding icon image, name, score, phone number, email,
 * viply and security_lv as strings. Each field's SerializedName gives its JSON key, and Gson can
 * fill the fields through the no-argument constructor. The getter and setter for the image use the
 * name Ico_img while the field and JSON key are icon_img, and toString labels it ico_img.
 */
package com.daltafen.aolaigo.ui.personal.bean;

import com.google.gson.annotations.SerializedName;

public class Personal {
	@SerializedName("icon_img")
	private String icon_img;
	@SerializedName("name")
	private String name;
	@SerializedName("score")
	private String score;
	@SerializedName("tel_no")
	private String tel_no;
	@SerializedName("email")
	private String email;
	@SerializedName("viply")
	private String viply;
	@SerializedName("security_lv")
	private String security_lv;
	public Personal() {
	}
	/**
	 * The ico_img argument is stored in icon_img, which the icon_img JSON key and getIco_img also
	 * use.
	 */
	public Personal(String ico_img, String name, String score, String tel_no,
			String email, String viply, String security_lv) {
		super();
		this.icon_img = ico_img;
		this.name = name;
		this.score = score;
		this.tel_no = tel_no;
		this.email = email;
		this.viply = viply;
		this.security_lv = security_lv;
	}
	public String getIco_img() {
		return icon_img;
	}
	public String getName() {
		return name;
	}
	public String getScore() {
		return score;
	}
	public String getTel_no() {
		return tel_no;
	}
	public String getEmail() {
		return email;
	}
	public String getViply() {
		return viply;
	}
	public String getSecurity_lv() {
		return security_lv;
	}
	public void setIco_img(String ico_img) {
		this.icon_img = ico_img;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public void setTel_no(String tel_no) {
		this.tel_no = tel_no;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setViply(String viply) {
		this.viply = viply;
	}
	public void setSecurity_lv(String security_lv) {
		this.security_lv = security_lv;
	}
	@Override
	public String toString() {
		// Prints every field, including nulls, in declaration order.
		return "Personal [ico_img=" + icon_img + ", name=" + name + ", score="
				+ score + ", tel_no=" + tel_no + ", email=" + email
				+ ", viply=" + viply + ", security_lv=" + security_lv + "]";
	}

	
}
