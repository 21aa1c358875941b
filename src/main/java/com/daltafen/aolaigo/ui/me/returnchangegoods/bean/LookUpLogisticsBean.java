/*
 * Read-only response with an error string and a DataEntity holding name, no and a list of
 * DatasEntity entries, each a txt and time pair.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import java.util.List;

public class LookUpLogisticsBean {
	private String error;
	private DataEntity data;

	public String getError() {
		return error;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		private String name;
		private String no;
		private List<DatasEntity> datas;

		public String getName() {
			return name;
		}

		public String getNo() {
			return no;
		}

		public List<DatasEntity> getDatas() {
			return datas;
		}

		/**
		 * time is a String, so ordering entries by time needs parsing; the list keeps whatever
		 * order it was given.
		 */
		public static class DatasEntity {
			private String txt;
			private String time;

			public String getTxt() {
				return txt;
			}

			public String getTime() {
				return time;
			}
		}
	}
}
