/*
 * Restores a login session at startup from stored preferences along one of three paths: a saved
 * account name with a password, a saved third-party openId, or a bare saved uid. The first two
 * paths send a login request whose response goes to doLogin. When the response's error is "0",
 * doLogin stores the uid in AppTools and calls loadData; the uid path calls loadData directly.
 * loadData fetches the profile, copies its fields into static AppTools fields, sets the login flag
 * in PreferenceUtil and broadcasts so that screens can refresh.
 */
package com.daltafen.aolaigo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.AutoLoginCustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.bean.Personal;

import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入应领用户，自动登录操作
 *
 */
public class AutoLogin {

	/**自动登录*/
	public static void initData(final Context context){
		
		String username=PreferenceUtil.getInstance(context).getName();
		String pswSave=PreferenceUtil.getInstance(context).getPSW();
		// Both values must be non-empty. getPSW returns "" when decryption fails, which sends
		// control to the third-party branch.
		if(!TextUtils.isEmpty(username)&&!TextUtils.isEmpty(pswSave)){
			//根据账户格式设置登录类型
			if(CommonUtils.isPhoneNumber(username)){
				AppTools.LOGINTYPE = 1;
			}else if(CommonUtils.isEmail(username)){
				AppTools.LOGINTYPE = 2;
			}else{
				AppTools.LOGINTYPE = 3;
			}
			//用户自主登录
			AutoLoginCustomResponseHandler rh=new AutoLoginCustomResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						String content) {
					super.onSuccess(statusCode, headers, content);
					doLogin(context, content);
				}
			};
			RequstClient.doLogin2(context, username, pswSave, rh);
		}else{
			/**
			 * else去检测，是否是第三方登录
			 */
			String name=PreferenceUtil.getInstance(context).get("openId");
			// get returns "" for a missing key, so an absent openId moves on to the uid check.
			if(!"".equals(name)){
				AutoLogin(context);
			}else{
				String uid = PreferenceUtil.getInstance(context).get("uid");
				if(!"".equals(uid)){
					// On this path the login flag is set before the profile request finishes;
					// loadData clears it again if the server reports a non-zero error.
					AppTools.UID = uid; 
					//登陆成功
					PreferenceUtil.getInstance(context).setLogin(true);
					//根据UID去获取用户信息存入变量中
					loadData(context);
				}
			}
		}
	
	}
	/**第三方登录*/
	public static void AutoLogin(final Context context) {
		String openid = PreferenceUtil.getInstance(context).get("openId");
		String nickname = PreferenceUtil.getInstance(context).get("nickname");
		String headimgurl = PreferenceUtil.getInstance(context).get("headimgurl");
		String loginType = PreferenceUtil.getInstance(context).get("loginType");
		// Values come from the keys written by saveLoginConfig; any that were never saved are sent
		// as empty strings.
		HashMap<String, String> param = new HashMap<String, String>();	
		param.put("cmd", "3");
		param.put("opt", "2");
		param.put("openId", openid);
		param.put("nickname", ImageUrlUtils.encodeNickname(nickname));
		param.put("headimgurl", headimgurl);
		SearchFactory.initParam(param);
		param.put("appchannel", ImageUrlUtils.getAppChannel(context));
		param.put("loginType", loginType);
  		HttpRequest<String> request = new HttpRequest<String>();
  		request.requestData(context, AppTools.personal_path, param, true, new HttpRequest.Callback() {
			
			@Override
			public void refreshData(String content) {
				doLogin(context, content);
			}
		});
	}
	/**处理登录结果*/
	public static void doLogin(Context context, String content) {
		// The text must contain "error"; null, empty or other responses clear the login flag.
		if(content != null && !content.equals("") && content.contains("error")){
			try {
		    		JSONObject jsonObject = new JSONObject(content);
		    		String error=jsonObject.optString("error");
		    		if(error.equals("0")){
							String uid = jsonObject.optString("data");
							// optString returns text whether "data" holds a nested object or a
							// JSON string, so it is parsed again here. getString throws if uid is
							// absent, and the catch below then leaves the login flag unchanged.
							JSONObject jsObj = new JSONObject(uid);
							String uids = jsObj.getString("uid");
							AppTools.UID = uids;
							/**根据UID去获取用户信息存入变量中*/
							loadData(context);
		    		}else{
		    			//登陆异常或者用户名密码错误
		    			PreferenceUtil.getInstance(context).setLogin(false);
		    		}
			} catch (JSONException e) {
				// A malformed response only logs the error; the login flag keeps its previous
				// value.
				e.printStackTrace();
			}      	    
		}else {
			PreferenceUtil.getInstance(context).setLogin(false);
		}
	}
	/**根据UID去获取用户信息存入变量中*/
	private static void loadData(final Context context) {
		AutoLoginCustomResponseHandler rhLoadPer=new AutoLoginCustomResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String content) {
				super.onSuccess(statusCode, headers, content);
				// An empty response is reported as a timeout and leaves the login flag unchanged.
				if(content==null||content.equals("")){
					ToastUtils2.showToast(context, "网络异常,请求超时");
				}else{
					try {
						JSONObject jsonObject = new JSONObject(content);
						String error=jsonObject.optString("error");
						if(error.equals("0")){
							String tmp = jsonObject.optString("data");
							JSONObject jsObj = new JSONObject(tmp);
							// Personal is built from a separate parse of the same text, while sex
							// and birthday are read from jsObj.
							Personal per=new Personal(new JSONObject(tmp));
							AppTools.NAME = per.getAccoutName();
							AppTools.NICK_NAME = per.getNick_name();
							AppTools.SCORE = per.getScore();
							AppTools.ICONIMG = per.getIco_img();
							AppTools.VIPLV = per.getViply(); 
							AppTools.EMAIL=per.getEmail();
							AppTools.TEL=per.getTel_no();
							AppTools.PSWLV=per.getSecurity_lv();
							AppTools.sex=jsObj.optString("sex", "");
							AppTools.birthday = jsObj.optString("birthday", "");
							// The flag is set only after every AppTools field has been filled, so
							// receivers of the broadcasts below see complete data.
							PreferenceUtil.getInstance(context).setLogin(true);
							context.sendBroadcast(new Intent("user_birsday"));
							//发送通知，UI更改（延时100毫秒发送广播）
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									context.sendBroadcast(new Intent(
											"userprefs"));
								}
							}, 100);
							AnalyticsFacade.loginAccount(AppTools.NAME);
							XiaonengKefuApi.getInstance().login();
						}else{
							//登陆异常或者用户名密码错误
							PreferenceUtil.getInstance(context).setLogin(false);
						}
					} catch (JSONException e) {
						System.out.println("e=="+e.getMessage().toString());
						e.printStackTrace();
					}
				}
			}
		};
		// Both callers set AppTools.UID before calling loadData.
		RequstClient.doRequestPersonalInfo(rhLoadPer);
		
	}
}
