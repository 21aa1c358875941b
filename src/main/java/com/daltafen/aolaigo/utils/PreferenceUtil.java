/*
 * Wraps the app's default SharedPreferences in a lazily created singleton bound to the application
 * context, with typed getters and setters that each commit at once. Booleans for first launch and
 * login are stored as the ints 1 and 0, and setRadio and getRadio expose the same login key as a
 * raw int. The password is encrypted through AesCrypto before saving and decrypted on read.
 * saveLoginConfig writes the third-party keys that AutoLogin reads back through get, and missing
 * string keys read as "".
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

public class PreferenceUtil {
	/**
	 * SharedPreferences工具类
	 *
	 */
	    /** 密码加密用的密钥 */
	    public static final String KEY = "CHANGEME";
	    /**
	     * Built on the first getInstance call; later calls reuse it, whatever context they pass.
	     */
	    private static PreferenceUtil instance;  
	    /**
	     * Public, so callers can read or edit preferences directly using the same keys as the
	     * typed methods.
	     */
	    public SharedPreferences preference;  
	    /** 
	     * 构造方法 
	     * @param context 
	     */  
	    public PreferenceUtil(Context context){  
	        preference= PreferenceManager.getDefaultSharedPreferences(context);  
	    }  
	    /** 
	     * 获取PreferenceUtil实例 
	     * @param context 
	     * @return PreferenceUtil 
	     */  
	    public static PreferenceUtil getInstance(Context context){  
	        if(instance==null){  
	            // The application context is stored so that the singleton does not hold a
	            // reference to an activity.
	            instance=new PreferenceUtil(context.getApplicationContext());  
	        }  
	        return instance;  
	    }
	   /** 
	     * 设置是否首次进入
	     * @param isFirst 
	     */  
	 public void setFirst(boolean isFirst){  
		 SharedPreferences.Editor editor = preference.edit();
		 editor.putInt("isfirst", boolean2int(isFirst)); 
	        // commit writes synchronously and blocks the caller until the write finishes.
	        editor.commit(); 
	    }  
	    /** 
	     * isFirst 默认显示1; 0:不是首次进入 
	     */
	   public boolean getFirst() {
		 // A missing key defaults to 1, so a fresh install reads as the first launch.
		 return int2boolean(preference.getInt("isfirst", 1));  
	    }  
	     
	  /** 
	     * 设置是否自动登陆 
	     * @param login 
	     */   
	   public void setLogin(boolean login){  
			 SharedPreferences.Editor editor = preference.edit();
			 // setLogin and setRadio share the "login" key: setLogin(true) writes 1, and any
			 // non-zero setRadio value also makes getLogin return true.
			 editor.putInt("login", boolean2int(login)); 
		        editor.commit(); 
		    }  
	  /** 
	     *是否自动登陆 默认为0;1:登陆
	     */
	   public boolean getLogin() {
			 return int2boolean(preference.getInt("login", 0));  
		    }  
	   /**保存账户名 */
	     public void setName(String name) {
	         SharedPreferences.Editor editor = preference.edit();
	         editor.putString("name", name); 	
	         editor.commit();
	       }
	   /**获取账户*/  
		 public String getName(){  
		        return preference.getString("name","");  
		 } 
	   /** 
	     * 保存密码，非空时加密后保存 
	     */ 
	    public void setPsw(String psw){  
	    	// An empty password is stored without encryption; a null value passed to putString
	    	// removes the key.
	    	if(TextUtils.isEmpty(psw)){
	    		SharedPreferences.Editor editor = preference.edit();
	    		editor.putString("psw", psw);
	    		editor.commit();
	    	}else{
	    		try {
	    			String pswSave=AesCrypto.encrypt(psw,KEY);
	    			SharedPreferences.Editor editor = preference.edit();
	    			editor.putString("psw", pswSave);
	    			editor.commit();
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		} 
	    	}
			
	    }  
	     
		 public String getPSW(){  
			 //保存密码密文，解密取出
			 String txt="";
		     try {
				// A missing or empty stored value makes decrypt return "", which AutoLogin treats
				// as having no saved password.
				txt = AesCrypto.decrypt(preference.getString("psw",""), KEY);
			} catch (Exception e) {
				e.printStackTrace();
			}
		        return txt;  
		 } 
		 
		 /** 
		 * 设置login的值
		 * @param loginState 
		 */   
		 public void setRadio(int loginState){  
			 SharedPreferences.Editor editor = preference.edit();
			 editor.putInt("login", loginState); 
		     editor.commit(); 
		     }  
				  /** 
				     *是否自动登陆 默认为0;1:登陆
				     */
		 public int getRadio() {
			 return preference.getInt("login", 0);  
		}  
		 /**保存用户ID */
		    public void setUid(String uid){  
		         SharedPreferences.Editor editor = preference.edit();
		         editor.putString("uid", uid); 	
		         editor.commit();
		       }
		 /**获取用户ID*/  
		   public String getUid(){  
		        return preference.getString("uid","");  
		 } 
		   /**保存生日 */
		    public void setBirth(String birth){  
		         SharedPreferences.Editor editor = preference.edit();
		         editor.putString("birth", birth); 	
		         editor.commit();
		       }
		    
		 /**获取生日*/  
		   public String getBirth(){  
			   return preference.getString("birth","");
		   }
		 
		    /***************** 系统时间 ***************/
			public long getSystemTime() {
				// A missing key returns the time of this call, so the value is never zero before
				// setSystemTime has run.
				return preference.getLong("stime", System.currentTimeMillis());
			} 

			public void setSystemTime(long time) {
				SharedPreferences.Editor editor = preference.edit();
				editor.putLong("stime", time);
				editor.commit();
			}  
			/*************************** 定义存贮基本类型数据的方法***********************************/  
			private boolean int2boolean(int value) {  
				return value!=0;  
			}  
			  
			private int boolean2int(boolean value) {  
				return value?1:0;  
			}  
			  
			public void put(String key, boolean value) {  
				SharedPreferences.Editor editor = preference.edit();  
				// The editor is checked for null before writing; the same check appears in each
				// put overload.
				if(editor!=null){  
			        editor.putBoolean(key,value);  
			        editor.commit();  
				}  
			}  
			  
			public void put(String key, String value) {  
				SharedPreferences.Editor editor = preference.edit();  
				if(editor!=null){  
			        editor.putString(key, value);  
			        editor.commit();  
				}  
			}  
			  
			public void put(String key, int value) {  
				SharedPreferences.Editor editor = preference.edit();  
				if(editor!=null){  
			        editor.putInt(key, value);  
			        editor.commit();  
				}  
			}  
			  
			public void put(String key, float value) {  
				SharedPreferences.Editor editor = preference.edit();  
				if(editor!=null){  
			        editor.putFloat(key, value);  
			        editor.commit();  
				}  
			}  
			  
			public void put(String key, long value) {  
				SharedPreferences.Editor editor = preference.edit();  
				if(editor!=null){  
			        editor.putLong(key, value);  
			        editor.commit();  
				}  
			}  
			  
			/**
			 * Writes four keys with a separate commit for each, using the names AutoLogin reads
			 * back for third-party login.
			 */
			public void saveLoginConfig(String openid, String nickname, String headimgurl, String loginType) {
				put("openId", openid);
				put("nickname", nickname);
				put("headimgurl", headimgurl);
				put("loginType", loginType);
			}
			
			public String get(String key) {  
				// A missing key returns "" rather than null; a key stored with another type makes
				// getString throw ClassCastException.
				return preference.getString(key,"");  
			}  
			  
			public String get(String key, String value) {  
				return preference.getString(key,value);  
			}  
			  
			public boolean get(String key, boolean value) {  
				return preference.getBoolean(key, value);  
			}  
			  
			public int get(String key, int value) {  
				return preference.getInt(key, value);  
			}  
			  
			public float get(String key, float value) {  
				return preference.getFloat(key, value);  
			}  
			  
			public long get(String key, long value) {  
				return preference.getLong(key, value);  
			} 
			
			/*****************地址选择器保存选择的城市名称以及城市编码**************************/ 
			/**当前的城市名称以及城市编码*/
			public void setCurrentCity(String CurrentcityName,String CurrentcityCode){
				// Name and code go through one editor, so a single commit stores both.
				SharedPreferences.Editor editor = preference.edit();
				editor.putString("CurrentcityName", CurrentcityName);
				editor.putString("CurrentcityCode", CurrentcityCode);
				editor.commit();
			}
			/**定位到附近的城市名称以及城市编码*/
			public void setLocationCity(String locationCityName,String locationCityCode){
				SharedPreferences.Editor editor = preference.edit();
				editor.putString("locationCityName", locationCityName);
				editor.putString("locationCityCode", locationCityCode);
				editor.commit();
			}
			/**用户选定的城市名称以及城市编码*/
			public void setSelectCity(String selectcityName,String selectcityCode){
				SharedPreferences.Editor editor = preference.edit();
				editor.putString("selectcityName", selectcityName);
				editor.putString("selectcityCode", selectcityCode);
				editor.commit();
			}
	    
}
