/*
 * Receives WeChat callbacks on top of the Umeng WXCallbackActivity base and runs a login chain
 * through its Handler. A message with what 1 carries an access token and starts a user-info GET,
 * whose result comes back to the same handler as what 3. That result is broadcast locally as a
 * "wxlogin" intent, and then the activity closes. Message 0 only shows a coupon result's message
 * as a toast.
 */
package com.daltafen.aolaigo.wxapi;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.bean.CupponBean;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.wxapi.bean.AccessTokenResult;
import com.daltafen.aolaigo.wxapi.bean.UserInfo2;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
	
	private IWXAPI api;
	private BaseApplication app;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case 0:

				CupponBean couponBean = (CupponBean) msg.obj;
				// A null bean is dropped without any toast, and getCode() must not be null or
				// equals() throws.
				if (couponBean != null) {
					if (couponBean.getCode().equals("0")) {
						Toast.makeText(WXEntryActivity.this,
								couponBean.getMessage(), Toast.LENGTH_SHORT)
								.show();

					} else {
						Toast.makeText(WXEntryActivity.this,
								couponBean.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}

				}
				// 中断，不继续执行 case 1 的用户信息请求
				break;
			case 1:
				AccessTokenResult accessToken = (AccessTokenResult) msg.obj;
				HttpRequest<UserInfo2> userInfoRequest = new HttpRequest<UserInfo2>();
				RequestParams params = new RequestParams();
				// Both values come from the token result; a null msg.obj would throw here.
				params.put("access_token", accessToken.getAccessToken());
				params.put("openid",accessToken.getOpenid());
				// The 3 passed here matches case 3 below, so the user-info reply continues the
				// chain in this same handler.
				userInfoRequest.getDoGetData(WXEntryActivity.this,
						"https://api.weixin.qq.com/sns/userinfo", params,
						UserInfo2.class, 3, handler);
				break;
			case 3:

				UserInfo2 userInfo = (UserInfo2) msg.obj;
				// If user info is null, nothing is broadcast and the activity stays open.
				if (null != userInfo) {
					String openid = userInfo.getOpenid();
					String nickname = userInfo.getNickname();
					String headimgurl = userInfo.getHeadimgurl();
					Intent loginIntent = new Intent("wxlogin");
					Bundle bundle = new Bundle();
					bundle.putString("openId", openid);
					bundle.putString("nickname", nickname);
					bundle.putString("headimgurl", headimgurl);
					bundle.putString("loginType", "12");
					loginIntent.putExtra("sqlogin", bundle);
					// Only receivers registered with LocalBroadcastManager in this process for
					// "wxlogin" get it, and they find the fields in the "sqlogin" bundle extra.
					LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(loginIntent);
					WXEntryActivity.this.finish();
				}
				break;

			}
		};
	};
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The false argument disables signature checking in the SDK, and the instance is then
		// registered under the same appId that WeChatConfig holds.
		api = WXAPIFactory.createWXAPI(this, WeChatConfig.appId, false);
		api.registerApp(WeChatConfig.appId);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public void onReq(BaseReq req) {
		// Only forwards to the base class and adds no handling of its own.
		super.onReq(req);

	}


	@Override
	public void onResp(BaseResp resp) {
		super.onResp(resp);
	}


}
