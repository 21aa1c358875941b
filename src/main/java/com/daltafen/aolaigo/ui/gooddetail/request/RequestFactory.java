/*
 * Static helpers that start the goods-detail screen's network calls through HttpRequest. Each one
 * passes the caller's Handler, so results reach that handler rather than coming back as return
 * values.
 */
package com.daltafen.aolaigo.ui.gooddetail.request;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.bean.CurrentBuyCountBean;
import com.daltafen.aolaigo.bean.CurrentBuyCountPostValue;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;

public class RequestFactory {

    /**
     * Sends no request unless PreferenceUtil reports a login; the PostValue arguments are passed
     * through as given.
     */
    public static void getShoppingCarNumber(Context context, Handler mHandler) {
        // 登录了的状态才需要去加载数据
        if (PreferenceUtil.getInstance(context).getLogin()) {
            HttpRequest<CartNum> request = new HttpRequest<CartNum>();
            PostValue postValue = new PostValue(5, 8);
            request.requestCartCount(context, AppTools.cart_path, 1,
                    postValue, CartNum.class, mHandler);
        }
    }

    /**
     * Sends the skuid together with the stored AppTools.UID; unlike the cart count, this runs
     * without a login check.
     */
    public static void loadCurrentBuyCount(Context activity, String skuid, Handler mHandler) {
        CurrentBuyCountPostValue buyCountPostValue = new CurrentBuyCountPostValue("5", "12", AppTools.UID, skuid);
        HttpRequest<CurrentBuyCountBean> request = new HttpRequest<CurrentBuyCountBean>();
        request.requestData(activity, AppTools.cart_path,
                buyCountPostValue, CurrentBuyCountBean.class, 2, false, mHandler);

    }

    /**
     * 获取商品详情的数据
     *
     * @param activity
     * @param skuid
     * @param mHandler
     */
    public static void getGoodDetailData(Context activity, String skuid, Handler mHandler) {
        // Builds a getsku request for the skuid with os=android. The response is parsed into
        // GoodDetailbean, the payload whose data GoodsDetailDaoImpl unpacks.
        RequestParams params = new RequestParams();
        params.put("cmd", "getsku");
        params.put("skuid", skuid);
        params.put("os", "android");
        HttpRequest<GoodDetailbean> request = new HttpRequest<>();
        request.requestGoodsDetailData(activity, AppTools.GOODS_DETAIL_URL, params, GoodDetailbean.class, mHandler);
    }



}
