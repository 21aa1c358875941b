/*
 * Holds a response whose data wraps a list of log entries, each made of a content string and a
 * time string. There are no setters, so instances are filled from outside. Readers go from data to
 * logs to each entry, and any level may be null when not filled.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import java.util.List;

public class StatusLogBean {
	private String error;
	private DataEntity data;

	public String getError() {
		return error;
	}

	public DataEntity getData() {
		return data;
	}

	public static class DataEntity {
		private List<LogsEntity> logs;

		public List<LogsEntity> getLogs() {
			return logs;
		}

		public static class LogsEntity {
			private String content;
			private String time;

			public String getContent() {
				return content;
			}

			public String getTime() {
				return time;
			}
		}
	}
}
