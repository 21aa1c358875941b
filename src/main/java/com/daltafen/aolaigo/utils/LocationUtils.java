/*
 * Reports whether the system location service has either the GPS provider or the network provider
 * turned on.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

	/** 系统定位服务（GPS或网络定位）是否打开 */
	public static boolean isLocationEnabled(Context context) {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// A missing LocationManager counts as disabled; otherwise either provider being on is
		// enough.
		return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}
}
