/*
 * Wraps one text value, set in the constructor and replaceable through setValue.
 */
package com.daltafen.aolaigo.ui.video;

/**
 * 视频标签
 */
public class VideoLabel {



	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}


	public VideoLabel(String text) {
		this.value = text;
	}


}
