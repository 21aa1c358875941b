/*
 * Holds three text values and a boolean IsDefault that starts false. It has plain getters and
 * setters and a toString that prints all four values.
 */
package com.daltafen.aolaigo.ui.search.bean;

import java.io.Serializable;

public class ShkvmsBean implements Serializable {

	private String Word;
	private String Domain;
	private String Url;
	private boolean IsDefault;
	private static final long serialVersionUID = -567457278146363895L;

	public String getDomain() {
		return Domain;
	}

	public String getUrl() {
		return Url;
	}

	public String getWord() {
		return Word;
	}

	/**
	 * The accessor is named isIsDefault, which is the field name IsDefault with the is prefix
	 * added.
	 */
	public boolean isIsDefault() {
		return IsDefault;
	}

	public void setDomain(String domain) {
		Domain = domain;
	}

	public void setIsDefault(boolean isDefault) {
		IsDefault = isDefault;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public void setWord(String word) {
		Word = word;
	}

	@Override
	public String toString() {
		return "ShkvmsBean [Word=" + Word + ", Domain=" + Domain + ", Url=" + Url + ", IsDefault=" + IsDefault + "]";
	}

}
