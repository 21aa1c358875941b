/*
 * Opens the personal detail page for a pushed treads_code, chosen by app state. Foreground and
 * background both call openPersonalDetail, which checks the stored login flag and otherwise opens
 * the login screen. The closed state only starts the app's launch intent, without the code. Each
 * state method catches and prints exceptions, so a failed start does not propagate back into
 * dispatchAppState.
 */
package com.daltafen.aolaigo.jpush;

import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.jpush.JpushReceiver.AppStateCallback;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.zone.activity.PersonalDetailActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

/** 
* 推送通知状态处理 接口实现类
*/
public class PersonalDetailCallback implements AppStateCallback {
	private Context context;
	private String treadsCode;
	/**
	 * The receiver passes its application context, which is why the starts below set
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public PersonalDetailCallback(Context context, String treadsCode){
		this.context=context;
		this.treadsCode=treadsCode;
	}
	
	@Override
	public void onForeground() {
		try{
		openPersonalDetail();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	  * 推送-打开个人详情页
	 */
	private void openPersonalDetail() {
		if (PreferenceUtil.getInstance(context).getLogin()){
			Intent intent = new Intent(context,PersonalDetailActivity.class);
			intent.putExtra("treads_code", treadsCode);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else {
			// A logged-out user gets the login screen, and the treads_code is not passed on.
			Intent loginIntent = new Intent(context, LoginActivity.class);
			loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(loginIntent);
		}
	}
	@Override
	public void onBackground() {
		try{
		openPersonalDetail();
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onClosed() {
		
		try{
			//直接开启APP
			Intent launchIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage(context.getApplicationContext().getPackageName());
			context.startActivity(launchIntent);
			}catch(Exception e){
				e.printStackTrace();
			}
	}

	

}
