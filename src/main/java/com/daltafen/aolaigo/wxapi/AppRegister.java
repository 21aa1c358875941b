/*
 * Broadcast receiver that, on any intent it receives, registers this app with the WeChat SDK under
 * the configured appId.
 */
package com.daltafen.aolaigo.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// 将该app注册到微信
		WXAPIFactory.createWXAPI(context, null).registerApp(WeChatConfig.appId);
	}

}
