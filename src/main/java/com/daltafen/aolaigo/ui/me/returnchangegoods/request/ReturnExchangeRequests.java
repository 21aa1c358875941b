/*
 * Static helpers that each build a post body with opt "6" and their own cmd, then send it through
 * a new HttpRequest. The reply is parsed into the given class and delivered to the caller's
 * handler under a fixed message tag. Every method uses tag 1 except requestExchangeDetail, which
 * uses 2. A handler that receives replies from several of these methods must tell them apart by
 * context, not by tag alone. requestExchangeDetail also posts to a different URL and always shows
 * the waiting indicator.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.request;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.me.returnchangegoods.adapter.ReturnOrAfterSaleExpandDetailAdapter;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.IsApplyReturnBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExChangeVO;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExchangeApplyListPostValue;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExchangeApplyServerListPostValue;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnExchangeDetailVO;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean.PreApplyReturnBean;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.HashMap;

/**
 * @category 退货申请页的网络请求类
 */
public class ReturnExchangeRequests {

    /**
     * 请求退货申请列表
     *
     * @param context context
     * @param pageNo  请求页码
     * @param handler handler
     */
    public static void requestExchangeList(Context context, Handler handler, int pageNo, int pageSize, boolean isShowWaiting) {
        HttpRequest httpRequest = new HttpRequest();
        // The page number and page size go into the post body through the constructor; the caller
        // decides both.
        ReturnExchangeApplyServerListPostValue POST = new ReturnExchangeApplyServerListPostValue(pageNo, pageSize);
        POST.setOpt("6");
        POST.setCmd("37");
        httpRequest.requestData(context, AppTools.order_returnchange_url, POST, ReturnExChangeVO.class, 1, isShowWaiting, handler);
    }


    /**
     * 请求退换货详情
     *
     * @param context   context
     * @param orderCode code
     * @param handler   handler
     */
    public static void requestExchangeDetail(Context context, String orderCode, Handler handler) {
        HttpRequest httpRequest = new HttpRequest();
        ReturnExchangeApplyListPostValue postValue = new ReturnExchangeApplyListPostValue(orderCode);
        postValue.setOpt("6");
        postValue.setCmd("38");

        // Posts to new_order_url plus the handler page rather than to order_returnchange_url, and
        // shows the waiting indicator unconditionally.
        httpRequest.requestData(context, AppTools.new_order_url + "orderreturnapi.ashx", postValue, ReturnExchangeDetailVO.class, 2, true, handler);
    }

    /**
     * 是否允许其申请售后/退货
     *
     * @param context context
     * @param handler handler
     */
    public static void requestIsApplyReturn(Context context, String orderCode, Handler handler) {
        String url = AppTools.order_returnchange_url;

        HttpRequest httpRequest = new HttpRequest();
        // A plain string map is used here instead of a post-value object, and
        // SearchFactory.initParam runs only after the specific keys are in it.
        HashMap<String, String> postValue = new HashMap<>();
        postValue.put("opt", "6");
        postValue.put("cmd", "39");
        postValue.put("ordercode", orderCode);
        SearchFactory.initParam(postValue);

        // When the handler is the detail adapter's MyHandler, the order code is stored on it
        // before the request is sent, so the handler holds that code when the reply arrives.
        if(handler instanceof ReturnOrAfterSaleExpandDetailAdapter.MyHandler){
            ((ReturnOrAfterSaleExpandDetailAdapter.MyHandler)handler).setOrderCode(orderCode);
        }

        httpRequest.requestData(context, url, postValue, IsApplyReturnBean.class, 1, true, handler);

    }

    /**
     * 售前退货申请
     */

    public static void  requestPreApplyList(Context context, Handler handler, int pageNo, int pageSize, boolean isShowWaiting){

        HttpRequest httpRequest=new HttpRequest();
        ReturnExchangeApplyServerListPostValue POST=new ReturnExchangeApplyServerListPostValue(pageNo,pageSize);
        POST.setOpt("6");
        POST.setCmd("41");
        // Unlike requestExchangeList, this body also carries an empty search string and an empty
        // order code.
        POST.setSearch_str("");
        POST.setOrdercode("");
        httpRequest.requestData(context, AppTools.order_returnchange_url, POST, PreApplyReturnBean.class, 1, isShowWaiting, handler);


    }
}
