/*
 * Wraps one WeChat SDK instance for login and payment on behalf of a calling screen. initApi must
 * run first, because sendLoginRequest, sendPayRequest, sendPayRequestWithOrder and handleIntent
 * all use api, which stays null until then. For payment, requestPrepay stores the order and asks
 * the server for a prepay; the handler's what 0 reply with code "0" feeds sendPayRequest. That
 * method puts the stored order into extData as JSON, which WXPayEntryActivity reads back.
 */
package com.daltafen.aolaigo.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.wxapi.bean.ApiResult;
import com.daltafen.aolaigo.wxapi.bean.FuyouPayResponse;
import com.daltafen.aolaigo.wxapi.bean.OrderInfo;
import com.daltafen.aolaigo.wxapi.bean.PrepayRequest;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WeChatManager implements IWXAPIEventHandler {

	private Context context;
	private IWXAPI api;
	/**
	 * Set by requestPrepay and read only when sendPayRequest serializes it; a null order gives
	 * null JSON in extData.
	 */
	private OrderInfo order;
	private Gson jsonHelper;

	public WeChatManager(Context context) {
		super();
		this.context = context;
		jsonHelper = new Gson();
	}

	public void initApi(Intent intent) {
		// Runs only once per manager, so a later intent passed here is not handled; use
		// handleIntent for that.
		if (api == null) {
			api = WXAPIFactory.createWXAPI(context, WeChatConfig.appId, false);
			api.registerApp(WeChatConfig.appId);
			api.handleIntent(intent, this);
		}
	}

	public void requestPrepay(Context context, OrderInfo order) {
		setOrder(order);
		// The user ID comes from the static AppTools.UID and the name from preferences, so both
		// must already be set when this is called.
		PrepayRequest prepay = new PrepayRequest(order.getOrderCode(),
				AppTools.UID, PreferenceUtil.getInstance(context).getName());
		HttpRequest<ApiResult> request = new HttpRequest<ApiResult>();
		request.requestWXData(context, AppTools.PrepayOrderURL, prepay, handler);
	}

	public void sendLoginRequest() {
		SendAuth.Req req = new SendAuth.Req();
		// Asks for the user-info scope, which the user-info request in WXEntryActivity relies on.
		req.scope = "snsapi_userinfo";
		req.state = "aolaigo";
		api.sendReq(req);
	}

	/**
	 * Receives the prepay reply: what -3 means loading failed, and what 0 carries an ApiResult
	 * whose code chooses between paying and showing the server message.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// -3: 加载失败
			case -3:
				Toast.makeText(context, "数据加载失败", Toast.LENGTH_SHORT).show();
				break;
			case 0:
				ApiResult result = (ApiResult) msg.obj;
				// Both codes other than "0" only toast the server message; no payment is sent for
				// them.
				if (result.getCode().equals("0")) {
					FuyouPayResponse payRes = result.getData();
					sendPayRequest(payRes);
				} else if (result.getCode().equals("-2")) {
					String errMessage = result.getMessage();
					Toast.makeText(context, errMessage, Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT)
							.show();
				}
				break;
			}
		}
	};

	public void sendPayRequest(FuyouPayResponse rsp) {
		String extData = jsonHelper.toJson(order);
		PayReq payReq = new PayReq();
		// App and partner IDs come from WeChatConfig here, while the prepay ID, nonce, timestamp,
		// package and sign come from the server reply.
		payReq.appId = WeChatConfig.appId;
		payReq.partnerId = WeChatConfig.partnerId;
		payReq.prepayId = rsp.getPrepayId();
		payReq.nonceStr = rsp.getNonceStr();
		payReq.timeStamp = rsp.getTimeStamp();
		payReq.packageValue = rsp.getPackageValue();
		payReq.sign = rsp.getSign();
		payReq.extData = extData;
		api.sendReq(payReq);
	}

	/**
	 * Same as sendPayRequest, but the app and partner IDs come from the server reply, and the
	 * order is passed in directly rather than taken from the stored field.
	 */
	public void sendPayRequestWithOrder(FuyouPayResponse rsp, OrderInfo order) {
		String extData = jsonHelper.toJson(order);
		PayReq payReq = new PayReq();
		payReq.appId = rsp.getAppId();
		payReq.partnerId = rsp.getPartnerId();
		payReq.prepayId = rsp.getPrepayId();
		payReq.nonceStr = rsp.getNonceStr();
		payReq.timeStamp = rsp.getTimeStamp();
		payReq.packageValue = rsp.getPackageValue();
		payReq.sign = rsp.getSign();
		payReq.extData = extData;
		api.sendReq(payReq);
	}

	public OrderInfo getOrder() {
		return order;
	}

	public void setOrder(OrderInfo order) {
		this.order = order;
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {

	}

	/**
	 * context must be an Activity, or this cast throws ClassCastException.
	 */
	public void handleIntent(Intent intent) {
		((Activity) context).setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	/**
	 * 判断微信客户端是否可用
	 */
	public boolean isWeChatAvailable(Context context) {
		// Uses its own short-lived instance, so it works even before initApi has run. It is true
		// only if WeChat is installed and its supported API level is at least the one needed for
		// payment.
		IWXAPI api = WXAPIFactory.createWXAPI(context, null);
		api.registerApp(WeChatConfig.appId);
		return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= com.tencent.mm.opensdk.constants.Build.PAY_SUPPORTED_SDK_INT;
	}
}
