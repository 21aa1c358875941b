/*
 * Null-safe emptiness checks and a plain-text lookup of string values in JSON.
 */
package com.bridenia.sdk.ad.util;

public class StringUtils {
	
	
	public static boolean isNotEmpty(String str){
		return (str != null && str.length() > 0);
	}
	
	public static boolean isEmpty(String str){
		return !isNotEmpty(str);
	}
	
	/**
	 * 从Json字符串中取出相应的key对应的value
	 * @param jsonStr
	 * @param key
	 * @return
	 */
	public static String getJsonValue(String jsonStr, String key){
		String formatedKey = "\"" + key + "\":\"";
		if (isNotEmpty(jsonStr) && isNotEmpty(key) && jsonStr.contains(formatedKey)) {
			int begIndex = jsonStr.indexOf(formatedKey);
			int start = begIndex + formatedKey.length();
			// For key "ts" in {"ts":"123"}, the value runs to the next quote and is "123". Only
			// the first match counts, and a space after the colon prevents a match. With no
			// closing quote, end is -1 and the method returns null.
			int end = jsonStr.indexOf("\"", start);
			if (end >= start) {
				return jsonStr.substring(start,end);
			}else{
				return null;
			}
		}else{
			return null;
		}
	}
	
}
