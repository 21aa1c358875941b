/*
 * Logs a user in through the Tencent QQ SDK, fetches their profile and hands it to the rest of the
 * app as a local broadcast. init must run before login, logout or onActivityResult. It creates the
 * Tencent object and two listeners that the later calls depend on. login starts the SDK flow, and
 * the hosting Activity forwards its result through onActivityResult to loginListener. On success,
 * loginListener stores the openid and token on the Tencent object and requests the profile, which
 * arrives at userInfoListener and is broadcast. State is shared through one lazily created
 * instance and a static context.
 */
package com.daltafen.aolaigo.ui.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QqLoginHelper {
	private static QqLoginHelper instance;//唯一实例
	private static Context appContext;
	private Tencent tencent;//腾讯JAVA SDK
	private IUiListener loginListener;// 登录监听
	private IUiListener userInfoListener;
	private UserInfo userInfo;
	private String scope;
	private static final String APP_ID = "YOUR_QQ_APP_ID";

	/**
	 * Creates the single instance on first call only; its fields stay null until init is called on
	 * it.
	 */
	public static QqLoginHelper getInstance() {
		if (instance == null) {
			instance = new QqLoginHelper();
		}
		return instance;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		// login later casts this context to Activity, so init must be given the Activity that will
		// host the login screen.
		appContext = context;
		tencent = Tencent.createInstance(APP_ID, appContext);
		scope = "all";
		loginListener = new IUiListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onComplete(Object response) {
				// 解析返回值获取accessToken和openId
				if (null != response) {
					try {
						JSONObject jsonResponse = (JSONObject) response;
						// A ret of 0 marks a successful login; any other value, or a missing key
						// or cast failure caught below, ends the flow silently with no broadcast.
						if (jsonResponse.getInt("ret") == 0) {
							String openID = jsonResponse.getString("openid");
							String accessToken = jsonResponse
									.getString("access_token");
							String expires = jsonResponse
									.getString("expires_in");
							// Openid and token are stored on the Tencent object first so that
							// getQQToken below returns credentials for this login.
							tencent.setOpenId(openID);
							tencent.setAccessToken(accessToken, expires);

							System.out.println("开始获取用户信息");
							// 用登录凭证获取用户信息
							userInfo = new UserInfo(appContext,
									tencent.getQQToken());
							// userInfoListener is read when the login completes, after init has
							// assigned it, so it is not null here.
							userInfo.getUserInfo(userInfoListener);
						}
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void onError(UiError e) {
			}

		};
		userInfoListener = new IUiListener() {
			@Override
			public void onCancel() {
			}

			@Override
			public void onComplete(Object response) {
				// 解析用户信息并广播登录结果
				if (null != response) {
					try {
						JSONObject jsonResponse = (JSONObject) response;
						// The value is not used, but getInt throws when "ret" is absent, which
						// skips the broadcast through the catch below.
						jsonResponse.getInt("ret");
						System.out.println("json=" + jsonResponse);
						String openId = tencent.getOpenId();
						String nickStr = jsonResponse.getString("nickname");
						String figureurl_qq_1 = jsonResponse.getString("figureurl_qq_1");
						// The result goes out as action "qqlogin", as this app's own local broadcast.
						// The data is a bundle under extra "sqlogin" with loginType "1".
						Intent intent = new Intent("qqlogin");
						// Limiting the intent to this app's package keeps the profile inside the
						// app.
						intent.setPackage(appContext.getPackageName());
						Bundle bundle = new Bundle();
						bundle.putString("openId", openId);
						bundle.putString("nickname", nickStr);
						bundle.putString("headimgurl", figureurl_qq_1);

						bundle.putString("loginType", "1");
						intent.putExtra("sqlogin", bundle);
						LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);

						jsonResponse.getString("gender");
					} catch (Exception e) {
					}

				}
			}

			@Override
			public void onError(UiError e) {

			}

		};
	}

	public void logout() {
		// Does nothing when init was never called.
		if (null != tencent) {
			tencent.logout(appContext);
		}
	}


	/**
	 * 登录具体实现
	 */
	public void login() {

		tencent.login((Activity)appContext, scope, loginListener);
	}

	/**
	 * 向activity传递onActivityResult方法
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Routes the SDK's activity result to loginListener, which is what finally drives the
		// login callbacks.
		Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
	}

}
