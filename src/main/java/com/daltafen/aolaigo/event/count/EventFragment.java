/*
 * Fragment that holds a list of string lists and reports clicks to MobclickAgent, using the string
 * at the clicked position as the event id.
 */
package com.daltafen.aolaigo.event.count;

import android.support.v4.app.Fragment;

import com.daltafen.aolaigo.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EventFragment extends Fragment{

	private List<ArrayList<String>> items = new ArrayList<ArrayList< String>>();

	public void setItems(List<ArrayList< String>> newItems) {
		// The list is cleared first, so a null newItems leaves it empty and then throws.
		this.items.clear();
		this.items.addAll(newItems);
	}

	/**
	 * Throws IndexOutOfBoundsException for a position outside the stored list.
	 */
	public List< String> getItem(int position) {
		return items.get(position);
	}

	public void trackClick( List< String> currentList, int position) {
		// Logs the whole list at error level before sending; position must be valid in
		// currentList, and getActivity() is null while the fragment is detached.
		Logger.getInstance().error("currentList:" + currentList.toString() + " position:" + position);
		MobclickAgent.onEvent(getActivity(), currentList.get(position));
	}

	public void trackEvent(String event) {
		MobclickAgent.onEvent(getActivity(), event);
	}
}
