/*
 * Sends one coupon request and shows the server's reply as a toast. requestCoupon turns a
 * CouponPostValue into JSON with Gson, puts it under the "param" key, and passes it to
 * HttpRequest.getDoGetData with message code 0 and this object's handler. The handler then reads a
 * CupponBean from the message and toasts its message text.
 */
package com.daltafen.aolaigo.ui.me.coupon;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daltafen.aolaigo.bean.CouponPostValue;
import com.daltafen.aolaigo.bean.CupponBean;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.utils.AppTools;

public class CouponRequester {
    HttpRequest<CupponBean> request;
    private Context context;
    /**
     * Handles only message code 0, the code passed in requestCoupon. A null bean shows nothing;
     * otherwise both code branches toast the same message text.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    CupponBean bean = (CupponBean) msg.obj;

                    if (bean != null) {
                        if (bean.getCode().equals("0")) {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, bean.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    public CouponRequester(Context context) {
        this.context = context;
        request = new HttpRequest<CupponBean>();
    }

    public void requestCoupon(String userId, String couponId) {
        // Each call makes a new HttpRequest, replacing the one built in the constructor.
        request = new HttpRequest<CupponBean>();
        CouponPostValue postValue = new CouponPostValue(userId, "1", couponId, "android");
        RequestParams params = new RequestParams();
        Gson helper = new Gson();
        String str = helper.toJson(postValue);
        params.put("param", str);
        // The 0 here is the message code the handler's switch matches, and the reply arrives as a
        // CupponBean in msg.obj.
        request.getDoGetData(context,
                AppTools.couppon_url, params, CupponBean.class, 0, handler);
    }
}
