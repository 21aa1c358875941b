/*
 * Builds and sends the network requests for the order screens: order detail, bank payments and
 * order queries, the payment lottery, the safety notice, a pay_type 36 payment and shake info.
 * Each instance method fills a HashMap, usually starting with initParam, adds its own keys, and
 * passes the map, endpoint, response bean class, Handler and request code to
 * okRequest.requestData. requestShakeInfo is static and uses RequestParams, initGetParam and
 * requestGetData instead.
 */
package com.daltafen.aolaigo.ui.me.order.request;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.me.order.bean.AwardInfoBean;
import com.daltafen.aolaigo.ui.me.order.bean.LogisticsResponse;
import com.daltafen.aolaigo.ui.me.order.bean.PayLotteryBean;
import com.daltafen.aolaigo.ui.me.order.bean.SafeNoticeBean;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcBankBean;
import com.daltafen.aolaigo.ui.me.order.bean.abcbank.AbcSearchOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.mechantbank.MeChantSearchOrderBean;
import com.daltafen.aolaigo.ui.me.order.bean.yplbank.YPLBankBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.wxapi.bean.FuyouPayResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

/**
 * Describe:订单详情
 */
public class OrderRequest extends RequestParamInitializer {
    public void requestOrderDetail(Context context, String orderID, Handler h, int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        initParam(map);
        // Keys put after initParam replace any key of the same name that it added.
        map.put("opt", "6");
        map.put("cmd", "11");
        map.put("orderID", orderID);
        okRequest.requestData(context, AppTools.order_detail_path, map, LogisticsResponse.class, h, requestCode, true);

    }

    public void requestAbcBank(Context context, String ordercode, Handler h, int requestCode, String isFq, String installmennum) {
        HashMap<String, String> map = new HashMap<>();
        initParam(map);
        map.put("order_code", ordercode);
        map.put("uname", AppTools.NAME);
        // isFq and installmennum are passed through unchanged as strings.
        map.put("is_installment", isFq); // 是否分期
        map.put("installmennum", installmennum);//分期期数
        okRequest.requestData(context, AppTools.order_abc_bank_url, map, AbcBankBean.class, h, requestCode, true);
    }

    public void requestAbcSearchOrder(final Context context, String order_code, final Handler handler, final int requestCode) {
        final HashMap<String, String> map = new HashMap<>();
        initParam(map);
        map.put("order_code", order_code);
        okRequest.requestData(context, AppTools.order_abc_bank_back_url, map, AbcSearchOrderBean.class, handler, requestCode, true);
    }

    /**
     * This method does not call initParam, so the map it passes holds only order_code, uid and
     * uname.
     */
    public void requestMechantSearchOrder(Context context, String order_code, Handler handler, int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        map.put("order_code", order_code);
        map.put("uid", AppTools.UID);
        map.put("uname", AppTools.NAME);
        okRequest.requestData(context, AppTools.order_mechant_bank_back_url, map, MeChantSearchOrderBean.class, handler, requestCode, true);
    }

    public void requestYplBank(Context context, String order, Handler handler, int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        initParam(map);
        map.put("order_code", order);
        map.put("uid", AppTools.UID);
        // The user name is sent GBK percent-encoded, so a space becomes +. If GBK is unsupported,
        // the exception is printed and the raw name is sent.
        String name = AppTools.NAME;
        try {
            name = URLEncoder.encode(name, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("uname", name);
        okRequest.requestData(context, AppTools.order_ypl_bank_url, map, YPLBankBean.class, handler, requestCode, true);
    }

    public void requestYplQuery(Context context, String order, Handler handler, int requestCode) {
        HashMap<String, String> map = new HashMap<>();
        initParam(map);
        map.put("order_code", order);
        map.put("uid", AppTools.UID);
        // uname is GBK-encoded the same way as in requestYplBank, and both replies are parsed into
        // YPLBankBean.
        String name = AppTools.NAME;
        try {
            name = URLEncoder.encode(name, "GBK");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        map.put("uname", name);
        okRequest.requestData(context, AppTools.order_ypl_query_url, map, YPLBankBean.class, handler, requestCode, true);
    }

    public void requestPayLottery(Context context, Handler handler) {

        HashMap<String, String> map = new HashMap<String, String>();
        initParam(map);
        map.put("cmd", "23");
        map.put("opt", "8");
        // The request code is fixed at 1, the same as in requestSafeNotice.
        okRequest.requestData(context, AppTools.HOME_URL, map, PayLotteryBean.class, handler, 1, true);

    }


    public void requestSafeNotice(Context context, Handler handler) {

        HashMap<String, String> map = new HashMap<String, String>();
        initParam(map);
        map.put("cmd", "28");
        map.put("opt", "8");
        okRequest.requestData(context, AppTools.SAFE_NOTICE_URL, map, SafeNoticeBean.class, handler, 1, true);

    }
    /**
     * 请求富有支付订单信息
     */
    public void requestFuyouPay(Context context, String orderCode, Handler h,int requestCode){
        HashMap<String,String> map = new HashMap<>();
        initParam(map);
        map.put("order_code",orderCode);
        map.put("uid", AppTools.UID);
        map.put("uname",AppTools.NAME);
        // pay_type is fixed at 36 for this request, and the reply is parsed as FuyouPayResponse.
        map.put("pay_type","36");//富有支付
        okRequest.requestData(context,AppTools.FUYOU_PAY_URL,map, FuyouPayResponse.class,h,requestCode,true);
    }

    /**
     * 摇一摇
     */
    public static void requestShakeInfo(Context context, String order, Handler h, int requestCode, boolean isCancelable) {
        // This method is static, so the okRequest and initGetParam it uses must be static members
        // of the superclass. It sends a GET request with the caller's cancelable flag.
        RequestParams params = new RequestParams();
        params.put("cmd", "30");
        params.put("opt", "9");
        params.put("order", order);
        params.put("uc", AppTools.UID);
        params.put("type", "14");
        // initGetParam runs after the request's own keys are set, which is the reverse of the
        // order used with initParam above.
        initGetParam(params);
        okRequest.requestGetData(context, AppTools.shake_info_url, params, AwardInfoBean.class, requestCode, h, isCancelable);
    }
}
