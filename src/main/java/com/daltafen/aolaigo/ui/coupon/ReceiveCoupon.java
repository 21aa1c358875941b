/*
 * Asks the server to hand a coupon to a user and toasts the server's reply message.
 * getRecvierCouppon builds a CouponPostValue from ac, "1", uid and "android", puts its Gson JSON
 * under "param", and issues a GET to AppTools.couppon_url through HttpRequest. The parsed
 * CupponBean comes back to mHandler with what 0, and the handler shows its message whatever the
 * code is.
 */
package com.daltafen.aolaigo.ui.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.daltafen.aolaigo.bean.CouponPostValue;
import com.daltafen.aolaigo.bean.CupponBean;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.utils.AppTools;
import com.google.gson.Gson;

public class ReceiveCoupon {

	private Context context;
	HttpRequest<CupponBean> request;

	public ReceiveCoupon(Context context) {
		this.context = context;
		request = new HttpRequest<CupponBean>();
	}

	public void getRecvierCouppon(String ac, String uid) {
		// Each call uses a fresh HttpRequest, replacing the one made in the constructor.
		request = new HttpRequest<CupponBean>();

		CouponPostValue couponPostValue = new CouponPostValue(ac, "1", uid,
				"android");

		RequestParams params = new RequestParams();
		params.put("param", new Gson().toJson(couponPostValue));

		request.getDoGetData(context, AppTools.couppon_url, params,
				CupponBean.class, 0, mHandler);

	}

	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object, so it
	 * must be constructed on a thread that has one, normally the main thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				CupponBean bean = (CupponBean) msg.obj;
				// A null bean produces no toast at all.
				if (null != bean) {
					if (bean.getCode().equals("0")) {

						Toast.makeText(context, bean.getMessage(),
								Toast.LENGTH_SHORT).show();
					} else {

						Toast.makeText(context, bean.getMessage(),
								Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
		}
	};

}
