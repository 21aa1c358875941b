/*
 * Extends the analysis library's PassParameter, keeps one shared instance, and before each run of
 * the base class's exectue stores the app's channel in the library's preferences.
 */
package com.daltafen.aolaigo.event.count;

import android.content.Context;

import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;

import symeto.appdataanalysis.entity.PassParameter;
import symeto.appdataanalysis.upload.PrefsHelper;

public class AppAnalyticsManager extends PassParameter {

	private static AppAnalyticsManager instance;
	private Context context;
	private Class parameterClass;

	public AppAnalyticsManager(Context context) {
		super(context);
		this.context = context;

	}

	/**
	 * Synchronized lazy singleton; the context from the first call is kept for all later ones.
	 */
	public static synchronized AppAnalyticsManager getInstance2(Context context) {
		if (instance == null) {
			instance = new AppAnalyticsManager(context);
		}
		return instance;
	}

	@Override
	public void exectue() {
		String channel = ImageUrlUtils.getChannel(context);
		Logger.getInstance().error("channel:" + channel);
		PrefsHelper.openEditor(context, null);
		// The channel gets a fixed prefix and is committed before super.exectue() runs, e.g.
		// channel "abc" is saved as "shopapp_abc".
		PrefsHelper.putValue("channel", "shopapp_" + channel);
		PrefsHelper.commitAndClose();
		super.exectue();
	}
	
}
