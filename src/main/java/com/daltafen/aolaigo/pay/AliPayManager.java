/*
 * Runs an Alipay payment for an order. pay stores the order and shipping details, then asks the
 * app server through RequstClient.alipay for a payment string. When the server answers with error
 * "0", it hands that string to the SDK's PayTask on a worker thread. Worker threads post their
 * results to resultHandler, which runs on the thread that created the manager; it parses a
 * PayResult and routes by status to a success screen, a toast or a cancel message. The success
 * branch reads the fields set in pay, so pay must run before any result arrives.
 */
package com.daltafen.aolaigo.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.event.count.AnalyticsFacade;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.PayIntentData;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.order.activity.OrderPayActivity;
import com.daltafen.aolaigo.ui.me.order.activity.SubmitOrderSuccActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付
 * 
 */
public class AliPayManager {

	private static final int MSG_PAY_RESULT = 1;
	private static final int MSG_CHECK_INSTALLED = 2;

	/**
	 * The handler casts this to OrderPayActivity on success, and it supplies the context for every
	 * toast.
	 */
	private Activity activity;


	/**
	 * 支付结果消息回调
	 */
	private Handler resultHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_PAY_RESULT: {
				PayResult result = new PayResult((String) msg.obj);
				String resultInfo = result.resultStatus;
				String resultStatus = resultInfo;
				
				// Only status "9000" takes the success path; "8000" and "6001" get their own
				// messages, and every other status is treated as failure.
				if (TextUtils.equals(resultStatus, "9000")) {
					try {
						((OrderPayActivity)activity).trackEvent("AliPaySuccess");
						AnalyticsFacade.appAddOrderPay(orderId,"支付宝");
						if(activity instanceof OrderPayActivity) {
							int order_type = ((OrderPayActivity)activity).getOrderType();
							// Order type 4 opens ChannelActivity with a JSON params string. For
							// example, group id "12" gives
							// {"title":"团购详情","url":"app/activity/html/group-buy-detail.html","groupid":"12"}.
							if(order_type == 4) {
								String group_id = ((OrderPayActivity)activity).getGroupId();
								Intent groupt_intent = new Intent(activity, ChannelActivity.class);
								groupt_intent.putExtra("params", "{\"title\":\"团购详情\",\"url\":\"app/activity/html/group-buy-detail.html\",\"groupid\":\"" +  group_id + "\"}");
								activity.startActivity(groupt_intent);
								activity.finish();
							} else {
								// The info array is built from the stored fields; for example,
								// orderId "A100" with order type 2 gives {"A100-1", name, phone,
								// address, zip, "2"}.
								activity.startActivity(new Intent(activity, SubmitOrderSuccActivity.class).putExtra("info", new String[] {orderId+"-1",shippingName,shippingPhone,shippingAddress,shippingZip,order_type+""}).putExtra("PayIntentData", payIntent));
								activity.finish();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "6001")) {
					ImageUrlUtils.showMessage(activity,1,activity.getString(R.string.pay_result_cancel));
				} else {
					Toast.makeText(activity, activity.getString(R.string.pay_result_failure), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case MSG_CHECK_INSTALLED: {
				// msg.obj holds the Boolean posted by checkAlipayInstalled, so this is "true" or
				// "false".
				String isExist = msg.obj.toString();
				if (!isExist.contains("true")) {
					Toast.makeText(activity, "未安装支付宝客户端", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
			}
		}
	};

	private String orderId;
	private String orderSubject;
	private String orderDetail;
	private String shippingName;
	private String shippingPhone;
	private String shippingAddress;
	private String shippingZip;
	private PayIntentData payIntent;


	public AliPayManager(Activity activity) {

		this.activity = activity;

	}
	/**
	 * Caches the shipping details and payIntent because the success branch of resultHandler needs
	 * them later, after the asynchronous server call and the payment finish.
	 */
	public void pay(String orderId, String orderSubject, String orderDetail, final String shippingName, final String shippingPhone, final String shippingAddress, final String shippingZip, PayIntentData payIntent) {

		this.orderId = orderId;
		this.shippingName = shippingName;
		this.shippingPhone = shippingPhone;
		this.shippingAddress = shippingAddress;
		this.shippingZip = shippingZip;
		this.payIntent = payIntent;

		PostValue post = new PostValue();
		post.setOrder_id(orderId);
		post.setUid(AppTools.UID);
		PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(activity);
		post.setUname(preferenceUtil.getName());

		RequstClient.alipay(post, new CustomResponseHandler(activity) {
			@Override
			public void onSuccess(int statusCode, String content) {// 请求成功时回调
				super.onSuccess(content);
				// A null, empty or "-500" response is ignored, so the user gets no feedback in
				// that case.
				if(content == null  || content.equals("") || content.equals("-500")) {

				} else {
					// Only responses containing "error" are parsed as JSON; any other content is
					// dropped.
					if(content.contains("error")) {
						try {
							final JSONObject json = new JSONObject(content);
							String error = json.optString("error");
							if(error.equals("0")){
								// PayTask.pay blocks until the Alipay flow ends, so it runs on its
								// own thread and its result string returns through resultHandler.
								Runnable payRunnable = new Runnable() {
									@Override
									public void run() {
										PayTask alipay = new PayTask(activity);
										String result = alipay.pay(json.optString("data"), true);
										Message msg = new Message();
										msg.what = MSG_PAY_RESULT;
										msg.obj = result;
										resultHandler.sendMessage(msg);
									}
								};
								Thread payThread = new Thread(payRunnable);
								payThread.start();
							}else if(error.equals("-2")){
								String msg = json.optString("msg");
								showToast(activity, msg);
							}else if(error.equals("-1")){
								String msg = json.optString("msg");
								showToast(activity, msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}

			}
		});
	}

	public static void showToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public void checkAlipayInstalled() {
		Runnable checkInstalledRunnable = new Runnable() {
			@Override
			public void run() {
				// The worker thread posts its result as MSG_CHECK_INSTALLED, and the handler shows
				// a toast unless that value's text contains "true".
				PayTask payTask = new PayTask(activity);
				boolean isExist = com.alipay.sdk.m.u.n.a(null, activity, com.alipay.sdk.m.j.a.d, false);
				Message msg = new Message();
				msg.what = MSG_CHECK_INSTALLED;
				msg.obj = isExist;
				resultHandler.sendMessage(msg);
			}
		};
		Thread checkThread = new Thread(checkInstalledRunnable);
		checkThread.start();
	}

	/**
	 * 获取支付宝客户端版本号
	 */
	public void showPayClientVersion() {
		// This runs on the calling thread, unlike pay and checkAlipayInstalled.
		PayTask payTask = new PayTask(activity);
		String version = payTask.getVersion();
		Toast.makeText(activity, version, Toast.LENGTH_SHORT).show();
	}


	public String signContent(String content) {
		return RsaSigner.sign(content, "YOUR_RSA_PRIVATE_KEY");
	}

	public String getSignType() {
		return "sign_type=\"RSA\"";
	}

}
