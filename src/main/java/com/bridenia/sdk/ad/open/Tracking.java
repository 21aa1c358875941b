/*
 * Sends visit and conversion events. Each public method runs baseCheck, takes an AdvAppParams from
 * TrackingData, fills fields from its arguments, stores custom key-value pairs as JSON in the et
 * field, and posts the serialized bean to the visit or conversion URL from Tools. The Intent
 * overloads first report the deep link through PYDeepLink, save the click id and add a DMP source
 * entry, then delegate to the Context overloads.
 */
package com.bridenia.sdk.ad.open;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.bridenia.sdk.ad.internal.SDKSettings;
import com.bridenia.sdk.ad.util.AdvAppParams;
import com.bridenia.sdk.ad.util.HttpUtils;
import com.bridenia.sdk.ad.util.JSON;
import com.bridenia.sdk.ad.util.StringUtils;
import com.bridenia.sdk.ad.util.Tools;
import com.bridenia.sdk.ad.util.TrackingData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * visit and conversion
 */
public class Tracking {
	
	/**
	 * 从intent取数据
	 * @param intent
	 * @return
	 */
	private static Map<String, String> preProcessData(Intent intent,Context context) {
		Uri uri = intent.getData();
		if(null==uri) return null;
		SharedPreferences sp = Tools.getSharedPreferences(context);
		// The click id is saved under its own parameter name, e.g. with the default name and a URI
		// ending in ?pyck=abc, preferences get "pyck" -> "abc".
		String PY_CLICK_ID_NAME = sp.getString(SDKSettings.SDK_PY_CLICK_ID_NAME, "");
		if(StringUtils.isNotEmpty(PY_CLICK_ID_NAME)){
			String PY_CLICK_ID_VALUE = Tools.getUriParameter(uri,PY_CLICK_ID_NAME);
			if(StringUtils.isNotEmpty(PY_CLICK_ID_VALUE)){
				sp.edit().putString(PY_CLICK_ID_NAME, PY_CLICK_ID_VALUE).commit();
			}
		}
		// This is the parameter name configured at init; with name "src" and a URI containing
		// src=news, the method returns {"source":"news"}, otherwise null.
		String pyDmpSource = sp.getString(SDKSettings.PY_DMP_SOURCE_NAME, "");
		if(StringUtils.isNotEmpty(pyDmpSource)){
			String DMP_SOURCE_VALUE = Tools.getUriParameter(uri,pyDmpSource);
			if(StringUtils.isNotEmpty(DMP_SOURCE_VALUE)){
				Map<String, String> dmpMap = new HashMap<String, String>();
				dmpMap.put("source", DMP_SOURCE_VALUE);
				return dmpMap;
			}
		}
		
		return null;
	}
	
	/**
	 * 如果是通过deep link 跳转的请务必调用这个重载方法
	 * 第一次进入应用程序时需要设置START_UP来调用这个方法
	 * 
	 * @param intent
	 * @param context
	 * @param te
	 * @param paramName
	 * @param pv
	 * @param event_param
	 * @return
	 */
	public static boolean visit(Intent intent,Context context, TRACKING_EVENT te, String paramName, String pv,Map<String, String> event_param) {
		
		if(!Tracking.baseCheck(context,intent)) return false;
		// The deep-link report runs on its own thread, so it does not delay the visit post.
		PYDeepLink.callPY(intent);
		Map<String, String> datamap = preProcessData(intent,context);
		return Tracking.visit(context, te, paramName, pv,Tools.getMergeMap(event_param, datamap));
	
	}

	/**
	 * 在初始化方法调用之后调用这个发送访问量数据
	 * 第一次进入应用程序时需要设置START_UP来调用这个方法
	 * 
	 * @param context 
	 * @param te ,
	 * @param pv page view category search detail custom ...
	 * @param paramName 类别 ，搜索关键词，产品ID
	 * @param event_param 自定义参数(键值对)
	 */
	public static boolean visit(Context context, TRACKING_EVENT te, String paramName, String pv,Map<String, String> event_param) {
		if(!Tracking.baseCheck(context)) return false;
		AdvAppParams param = TrackingData.getAdvAppParams(context);
		// te must be non-null, because switching on a null enum throws NullPointerException.
		switch (te) {
		/**第一次进入应用程序时需要添加设置这个参数**/
		case START_UP:
			param.setJp("1");
			break;
		case CATEGORY:
			// CATEGORY and SEARCH store paramName under "category" or "search" in the custom map;
			// a caller-supplied map is modified in place.
			if(event_param==null) event_param = new HashMap<String, String>();
			event_param.put(TRACKING_EVENT.CATEGORY.getParameterHead(), paramName);
			break;
		case SEARCH:
			if(event_param==null) event_param = new HashMap<String, String>();
			event_param.put(TRACKING_EVENT.SEARCH.getParameterHead(), paramName);
			break;
		case DETAIL:
			param.setP(paramName);// productId
			break;
		case CUSTOM:
			// Without a map, paramName becomes et directly; with one it goes under "custom" and et
			// is later replaced by the map's JSON.
			if(event_param==null) param.setEt(paramName);// custom
			else event_param.put(TRACKING_EVENT.CUSTOM.getParameterHead(), paramName);
			break;
		}
		if(pv != null && pv.length() > 0) {
			param.setPv(pv);
		}
		if(event_param!=null)
			param.setEt(JSON.mapToJsonStr(event_param));
		String jsonData = JSON.mapToJsonStr(JSON.beanToMap(param));
		// true only means the request was handed to HttpUtils; the post's outcome is not
		// reflected.
		HttpUtils.httpPost(Tools.getVisitUrl(context), jsonData);
		return true;
	}

	/**
	 * 
	 * 如果是通过deep link 跳转的请务必调用这个重载方法
	 * 用户完成转换事件后调用这个方法
	 * 
	 * @param intent
	 * @param context
	 * @param name
	 * @param po
	 * @param event_param
	 */
	public static boolean conversion(Intent intent,Context context, String name, PYOrder po,Map<String, String> event_param) {
		if(!Tracking.baseCheck(context,intent)) return false;
		PYDeepLink.callPY(intent);
		Map<String, String> datamap = preProcessData(intent,context);
		return Tracking.conversion(context, name,po, Tools.getMergeMap(event_param, datamap));
	}
	
	/**
	 * 用户完成转换事件后调用这个方法
	 * @param context
	 * @param name
	 * @param po
	 * @param event_param 自定义参数(键值对)
	 */
	public static boolean conversion(Context context, String name, PYOrder po,Map<String, String> event_param) {
		if(!Tracking.baseCheck(context)) return false;
		AdvAppParams param = TrackingData.getAdvAppParams(context);
		// A null or empty name leaves gl unset.
		if(null!=name && name.length()>0) {
			param.setGl(name);
		}
		if(null!=po) {
			if(null!=po.getMoney()) {
				param.setMoney(po.getMoney().toString());
			}
			if(null!=po.getUniqueId() && po.getUniqueId().length()>0) {
				// The same unique id is sent as both sn and order.
				param.setSn(""+po.getUniqueId());
				param.setOrder(""+po.getUniqueId());
			}
			if(null!=po.getPlist()) {
				param.setPlist(productListToString(po.getPlist()));
			}
		}
		/**自定义参数**/
		if(event_param!=null)
			param.setEt(JSON.mapToJsonStr(event_param));
		String jsonData = JSON.mapToJsonStr(JSON.beanToMap(param));
		HttpUtils.httpPost(Tools.getConversionUrl(context), jsonData);
		 return true;	
	}
	
	private static boolean baseCheck(Context context) {
		if(null==context) {
			Log.d(SDKSettings.TAG,"visit false : context is null ");
			return false;
			}
		else if (!Tools.isInitSuccess(context)) {
			Log.d(SDKSettings.TAG,"sdk init false ");
			return false;
		}
		return true;
	}
	
	/**
	 * The intent is checked before the context, and the log text says "visit" even for conversion
	 * calls.
	 */
	private static boolean baseCheck(Context context,Intent intent) {
		if(null==intent) {
			Log.d(SDKSettings.TAG,"visit false : intent is null ");
			return false;
		}
		return baseCheck(context);
	} 
	
	/**
	 * Tracking event types
	 */
	public static enum TRACKING_EVENT {
		START_UP {
			String getParameterHead() {
				return "";
			}
		}, 
		CATEGORY {
			String getParameterHead() {
				return "category";
			}
		}, SEARCH {
			String getParameterHead() {
				return "search";
			}
		}, DETAIL {
			String getParameterHead() {
				return "";
			}
		}, CUSTOM {
			String getParameterHead() {
				return "custom";
			}
		};
		/**
		 * The returned head is used as a key in the custom map; START_UP and DETAIL return "" and
		 * visit never uses theirs.
		 */
		abstract String getParameterHead();
	}
	
	/**
	 * Each product with an id, a nonzero num or a price becomes "id,num,price;" with absent parts
	 * left empty, e.g. (A1, 2, 9.5) and (null, 0, 3) give "A1,2,9.5;,,3". Products with none of
	 * these are skipped.
	 */
	private static String productListToString(List<PYProduct> plist) {
		StringBuilder sb = new StringBuilder();
		List<PYProduct> productList = plist;
		for(Iterator<PYProduct> it = productList.iterator(); it.hasNext();) {
			PYProduct PIArray = it.next();
			if((PIArray.getProductId() != null && PIArray.getProductId().length() != 0) ||  PIArray.getNum() != 0 || PIArray.getPrice() != null) {
				if(PIArray.getProductId() != null && PIArray.getProductId().length() > 0) {
					sb.append(PIArray.getProductId());
				}
				sb.append(",");
				
				if(PIArray.getNum() != 0) {
					sb.append(PIArray.getNum());
				}
				sb.append(",");
				
				if(PIArray.getPrice() != null) {
					sb.append(PIArray.getPrice().toString());
				}
				sb.append(";");
			}
		}
		// drop the trailing ';' if any product was written
		if(sb.length() > 0) {
			// Removes the trailing ';', and only runs when at least one product was written.
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}
}
