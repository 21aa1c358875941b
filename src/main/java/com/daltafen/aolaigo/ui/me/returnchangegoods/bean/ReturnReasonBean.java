/*
 * Holds a response made of an error string and a list of Reason entries, each with a message
 * string and a detail string. There are no setters, so instances are filled from outside and only
 * read here.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import java.util.List;

public class ReturnReasonBean {
	private String error;
	private List<Reason> data;

	public String getError() {
		return error;
	}

	public List<Reason> getData() {
		return data;
	}

	public static class Reason {
		private String option_msg;
		private String option_detail;

		public String getOption_msg() {
			return option_msg;
		}

		public String getOption_detail() {
			return option_detail;
		}
	}
}
