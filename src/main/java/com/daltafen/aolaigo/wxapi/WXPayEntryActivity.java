/*
 * Shows the result of a WeChat payment. onCreate and onNewIntent pass each incoming intent to the
 * SDK, which calls onResp. On success, the order that WeChatManager stored as JSON in extData is
 * parsed back and, depending on its type, opens an order-success or a group-buy screen. On cancel,
 * it shows a tip. On failure, it shows a toast and a one-second countdown on the result label,
 * then closes.
 */
package com.daltafen.aolaigo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.event.count.PayEventActivity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.PayIntentData;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SubmitOrderSuccActivity;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.wxapi.bean.OrderInfo;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends PayEventActivity implements
		IWXAPIEventHandler {

	private TextView tipView;
	private IWXAPI api;
	private Gson jsonHelper;
	private int countdown = 0;
	/**
	 * Always "0" here, and it is passed as the fifth element of the "info" array to the success
	 * screen.
	 */
	private String channel = "0";

	@Override
	protected void initView() {

	}

	@Override
	protected void findViewById() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		tipView = (TextView) this.findViewById(R.id.txt_pay_result);
		jsonHelper = new Gson();
		api = WXAPIFactory.createWXAPI(this, WeChatConfig.appId);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent() calls see this payment callback and not
		// the one that first launched the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Logger.getInstance().error("onPayFinish, errCode = " + baseResp.errCode);
		// Unchecked cast: the handler assumes every response that reaches this activity is a
		// payment response.
		PayResp resp = (PayResp) baseResp;
		switch (resp.getType()) {
		case 5: // 微信支付回调
			if (resp.errCode == 0) {
				// Analytics errors are caught so that they cannot stop the navigation that
				// follows.
				try {
					trackEvent("WxPaySuccess");
				} catch (Exception e) {
					e.printStackTrace();
				}
				// extData is the Gson JSON of OrderInfo written in WeChatManager.sendPayRequest,
				// so both sides must keep the same fields.
				OrderInfo orderInfo = jsonHelper.fromJson(resp.extData,
						OrderInfo.class);
				int orderType = orderInfo.getOrderType();
				PayIntentData data = orderInfo.getPayIntentData();
				// Order types other than 0, 3, 5 and 4 take neither branch, so the activity stays
				// open with no navigation.
				if (orderType == 0 || orderType == 3 || orderType == 5) {
					// The order code gets "-1" appended, and the type travels as a string. For
					// example, type 3 with code "A1" sends "A1-1", three info fields, "0" and "3".
					startActivity(new Intent(this, SubmitOrderSuccActivity.class)
							.putExtra(
									"info",
									new String[] {
											orderInfo.getOrderCode() + "-1",
											orderInfo.getSecondInfo(),
											orderInfo.getThirdInfo(),
											orderInfo.getFourthInfo(),
											channel,
											orderType + "" }).putExtra(
									"PayIntentData", data));
					AnalyticsFacade.appAddOrderPay(orderInfo.getOrderCode(),"微信支付");
					finish();
				} else if (orderType == 4) {// 团购成功
					String groupid = orderInfo.getGroupId();
					Intent intent = new Intent(WXPayEntryActivity.this,
							ChannelActivity.class);
					// Builds a JSON string by hand; groupid is inserted without escaping, so a
					// quote in it would break the JSON.
					intent.putExtra("params",
							"{\"title\":\"团购详情\",\"url\":\"app/activity/html/group-buy-detail.html\","
									+ "\"groupid\":\"" + groupid + "\"}");
					startActivity(intent);
					finish();
				}

			} else if (resp.errCode == -2) {
				ImageUrlUtils.showTip(WXPayEntryActivity.this, 0,
						getString(R.string.pay_result_cancel));
			} else {
				WXPayEntryActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(
								WXPayEntryActivity.this,
								WXPayEntryActivity.this
										.getString(R.string.pay_result_failure),
								Toast.LENGTH_SHORT).show();
					}
				});
				// Failure path only; success calls finish() directly, and cancel leaves the
				// activity open.
				startCountdown();
			}
			break;
		}

	}

	private Handler finishHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			WXPayEntryActivity.this.finish();
		}
	};

	/**
	 * Each call schedules one tick after 1000 ms. Trace: ticks with countdown 0, 1 and 2 show 3, 2
	 * and 1 and reschedule, and countdown becomes 3. The fourth tick finishes, about four seconds
	 * after the failure.
	 */
	public void startCountdown() {
		finishHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (countdown < 3) {
					tipView.setText(String.format(
							getString(R.string.pay_result_tip), 3 - countdown));
					startCountdown();
				} else {
					finish();
				}
				// Runs after the check on every tick, including the last one.
				countdown++;
			}
		}, 1000);
	}

	@Override
	public void onReq(BaseReq arg0) {

	}

}
