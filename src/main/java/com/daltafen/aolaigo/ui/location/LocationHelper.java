/*
 * Wraps a single AMap location client shared through a lazy singleton and passes each location fix
 * to one registered callback. Callers get the instance, call init with a Context to build and
 * configure the client, set a LocationCallback, then start and stop requests. destroy releases the
 * client, after which start and stop do nothing until init runs again. getDistanceText separately
 * turns two longitude/latitude points into a short distance label.
 */
package com.daltafen.aolaigo.ui.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationClientOption.AMapLocationProtocol;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.AMapLocationQualityReport;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class LocationHelper {
	
	private static LocationHelper instance;
	private AMapLocationClient locationClient = null;
	private AMapLocationClientOption clientOption = null;
	
	private LocationCallback callback;
	double pi= 3.1415926535898;
    /**
     * Earth radius in meters; getDistanceText multiplies the central angle by it and so gets
     * meters.
     */
    double earthRadius = 6378137.0;
    
	private LocationHelper(){
		
	}
	
	/**
	 * Synchronized so concurrent first calls still create only one instance.
	 */
	public static synchronized LocationHelper getInstance(){
		if(instance == null){
			instance = new LocationHelper();
		}
		return instance;
	}

	public void start(){
		if(locationClient != null){
			locationClient.startLocation();
		}
	}
	
	public void stop(){
		if(locationClient != null){
			locationClient.stopLocation();
		}
	}
	
	public void destroy(){
		if(locationClient != null){
			locationClient.onDestroy();
			locationClient = null;
			clientOption = null;
		}
	}
	
	
	 private  double  toRadians(double radian){  
		 return  radian * 3.141592653589793D / 180.0D;  
	 }
	
	public String getDistanceText(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double radLng1 = toRadians(lng1);
        double radLng2 = toRadians(lng2);
        double a = radLat1 - radLat2;
        double b = radLng1 - radLng2;
        // Haversine form of the central angle between the two points, in radians; the arguments
        // come longitude first.
        double distance = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        distance = distance * earthRadius;
        // Rounds meters to four decimals, then divides by 1000 to give kilometers.
        distance = Math.round(distance * 10000) / 10000.0 / 1000.0;
        // Formatting with Locale.US keeps '.' as the decimal separator, so Double.valueOf can
        // parse the two-decimal string back.
        double dis = Double.valueOf((new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US))).format(distance));
        // Up to and including 1 km prints whole meters, otherwise kilometers: 500 m gives 0.50 and
        // "500m", while 1234.5678 m gives 1.23 and "1.23km".
        return ((dis<=1)?((int)(dis*1000)+"m"):(dis+"km"));
    }
	
	//AMapLocationListener 监听器
	AMapLocationListener locationListener = new AMapLocationListener() {
		@Override
		public void onLocationChanged(AMapLocation aMapLocation) {
            	// Fixes that arrive before setLocationCallback has been called are dropped.
            	if(callback != null){
            		callback.onLocated(aMapLocation);
            	}
		}
	};
	
	
	public void init(Context context){
		// Uses the application Context so the client does not hold the caller's Activity.
		locationClient = new AMapLocationClient(context.getApplicationContext());
		clientOption = createClientOption();
		locationClient.setLocationOption(clientOption);
		locationClient.setLocationListener(locationListener);
		
	}
	
	private AMapLocationClientOption createClientOption(){
		AMapLocationClientOption option = new AMapLocationClientOption();
		//设置定位模式
		option.setLocationMode(AMapLocationMode.Hight_Accuracy);
		//设置是否返回地址信息
		option.setNeedAddress(true);
		//设置是否只定位一次
		option.setOnceLocation(true);
		//设置是否强制刷新WIFI
		option.setWifiScan(true);
		//设置是否使用缓存定位
		option.setLocationCacheEnable(false);
		//设置定位时间间隔
		option.setInterval(2000);
		//设置最新位置返回
		option.setOnceLocationLatest(false);
		//设置是否优先使用 GPS
		option.setGpsFirst(false);
		//设置是否开启定位Sdk传感器
		option.setSensorEnable(false);
		//设置网络请求超时间
		option.setHttpTimeOut(30000);
		//设置定位协议
		AMapLocationClientOption.setLocationProtocol(AMapLocationProtocol.HTTP);
		return option;
	}
	
	
	/**
	 * 返回 gps 状态对应的消息
	 * @param statusCode
	 * @return
	 */
	private String getGpsStatusMessage(int statusCode){
		String statusMessage = "";
		switch (statusCode) {
		case AMapLocationQualityReport.GPS_STATUS_OK:
			statusMessage = "GPS状态正常";
			break;

		case AMapLocationQualityReport.GPS_STATUS_NOGPSPROVIDER:
			statusMessage = "手机中没有GPS Provider，无法进行GPS定位";
			break;

		case AMapLocationQualityReport.GPS_STATUS_OFF:
			statusMessage = "GPS关闭，建议开启GPS，提高定位质量";
			break;
			
		case AMapLocationQualityReport.GPS_STATUS_MODE_SAVING:
			statusMessage = "选择的定位模式中不包含GPS定位，建议选择包含GPS定位的模式，提高定位质量";
			break;

		case AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION:
			statusMessage = "没有GPS定位权限，建议开启gps定位权限";
			break;

		// Unlisted codes yield an empty string.
		default:
			break;
		}
		
		return statusMessage;
	}
	
	
	public void setLocationCallback(LocationCallback callback){
		this.callback = callback;
	}
	
	
	public static interface LocationCallback{
		public void onLocated(AMapLocation location);
	}
	
}
