/*
 * Abstract HTML-page activity that turns an event-count request carrying a JSON string into a
 * MobclickAgent event, taking the id from the "event_id" field.
 */
package com.daltafen.aolaigo.event.count;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;
import com.daltafen.aolaigo.ui.home.BaseHtmlActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class HomeEventCountActivity extends BaseHtmlActivity {
	private Gson parser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// eventCount relies on this parser; a call before onCreate throws NullPointerException,
		// which its catch absorbs.
		parser = new Gson();
	}

	@Override
	public void eventCount(String params) {
		try {
			// For example {"event_id":"home_banner"} sends "home_banner", while malformed JSON, a
			// null parse result or a missing or empty field sends nothing.
			EventIdHolder eventIdHolder = parser.fromJson(params, EventIdHolder.class);
			String eventId = eventIdHolder.getEventId();
			if (eventId != null && !eventId.equals("")) {
				MobclickAgent.onEvent(this, eventId);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("unused")
	class EventIdHolder {
		@SerializedName("event_id")
		private String eventId;

		public String getEventId() {
			return eventId;
		}

		public void setEventId(String eventId) {
			this.eventId = eventId;
		}
	}

}
