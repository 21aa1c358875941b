/*
 * Wraps JPush alias, mobile-number and registration-ID calls behind one lazily created instance.
 * Each instance method first keeps the caller's application context, then hands its sequence
 * number and arguments straight to JPushInterface. None of these forwarding methods returns a
 * result.
 */
package com.daltafen.aolaigo.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/** 
* 极光别名管理器
*/
public class JpushAliasManager {
	private static JpushAliasManager instance;
	private Context appContext;
	/**
	 * Public mutable counter that starts at 1; the methods below take their own sequence argument
	 * and neither read nor advance it.
	 */
	public static int sequence=1;

	/**
	 * Every call takes a lock on the class, even after creation, so concurrent first calls still
	 * end up sharing a single instance.
	 */
	public static JpushAliasManager getInstance() {
		synchronized (JpushAliasManager.class) {  
            if (instance == null) {  
            	instance = new JpushAliasManager();  
            }  
        }  
        return instance;  
	}
	public void  saveAppContext(Context context){
		if (context!=null) {
			// Stores the application context rather than the caller's, so a passed Activity is not
			// held; a null context leaves the earlier value in place.
			this.appContext=context.getApplicationContext();
		}
	}
	
	/**
	  * 极光推送的别名设置
	  * @param context
	  * @param sequence
	  * @param alias
	 */
	public void setAlias(Context context,int sequence,String alias) {
		saveAppContext(context);
		JPushInterface.setAlias(context, sequence, alias);
		
	}
	
	/**
	  * 删除别名
	  * @param context
	  * @param sequence
	 */
	public void deleteAlias(Context context,int sequence) {
		saveAppContext(context);
		JPushInterface.deleteAlias(context, sequence);
	}
	/**
	  * 查询别名
	  * @param context
	  * @param sequence
	 */
	public void getAlias(Context context,int sequence) {
		saveAppContext(context);
		JPushInterface.getAlias(context, sequence);
	}
	
	/**
	  * 设置手机号
	  * @param context
	  * @param sequence
	  * @param mobileNumber
	 */
	public void setMobileNumber(Context context,int sequence,String mobileNumber) {
		saveAppContext(context);
		JPushInterface.setMobileNumber(context, sequence, mobileNumber);
	}
	
	/**
	 * 得到极光推送的注册ID
	 * @param context
	 */
	public static String getRegistrationId(Context context) {
	    // Static and stateless: it neither uses nor stores the instance's context.
	    return JPushInterface.getRegistrationID(context);
	}
}
