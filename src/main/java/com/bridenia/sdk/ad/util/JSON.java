/*
 * Converts getter-based objects to string maps by reflection and maps to JSON text with org.json.
 * Values that beanToMap turns from null into "" are later dropped by mapToJsonStr.
 */
package com.bridenia.sdk.ad.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JSON {
	
	public static String mapToJsonStr(Map<String, String> map){
		JSONObject jsonObject = new JSONObject();
		for (String key : map.keySet()) {
			try {
				// Null and empty values are left out of the JSON.
				if (map.get(key) != null && map.get(key).length() > 0) {
					jsonObject.put(key, map.get(key));	
				}
			} catch (JSONException e) {
				
			}
		}
		return jsonObject.toString();
	}

	
	public static Map<String, String> beanToMap(Object object){
		
		Map<String, String> params = new HashMap<String, String>();
		// getDeclaredMethods lists only methods declared on the object's own class, not inherited
		// ones.
		for (Method method : object.getClass().getDeclaredMethods()) {
			try {
				if (method.getName().startsWith("get")) {

					String field = method.getName();
					field = field.substring(field.indexOf("get") + 3);
					// Drops "get" and lowercases the next letter, so getTs becomes "ts". A method
					// named just "get", or a getter taking arguments, throws and is skipped by the
					// catch.
					field = field.toLowerCase().charAt(0) + field.substring(1);
					Object value = method.invoke(object, (Object[]) null);
					params.put(field, value == null ? "" : value.toString());
				}
			} catch (Exception e) {
				
			}
			
		}
		
		return params;
	}
	
}
