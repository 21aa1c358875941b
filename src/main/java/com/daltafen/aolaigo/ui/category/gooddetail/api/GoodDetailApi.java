/*
 * Static helpers that start the network calls for the goods detail screen. Results come back
 * through the caller's Handler. Each method builds a fresh parameter object and passes it to
 * HttpRequest or OkHttpRequest, together with a URL constant from AppTools and the bean class that
 * the reply is parsed into. There are three ways of building parameters: a typed post-value bean,
 * a RequestParams carrying device and session fields plus a checksum, or a HashMap holding cmd/opt
 * codes that SearchFactory.initParam then adds to. The class keeps no state of its own. It reads
 * AppTools statics such as UID and IMEI at the moment of each call.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.api;

import android.content.Context;
import android.os.Handler;

import com.daltafen.aolaigo.bean.CurrentBuyCountBean;
import com.daltafen.aolaigo.bean.CurrentBuyCountPostValue;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.bean.RspBodyBaseBean;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodsDetailbean;
import com.daltafen.aolaigo.ui.cart.bean.CartNum;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.CommentLikeBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GetCouponBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.PrefActivitiesBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SingleProductBean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SingleProductPostValue;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.SkillProductCompletedBean;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ChecksumUtils;

import java.util.HashMap;

public class GoodDetailApi {

    /**
     * Posts a PostValue built from the fixed codes 5 and 8 to the cart path, with request code 1.
     * OkHttpRequest takes the handler before the code and the flag, which is the reverse of
     * HttpRequest's argument order.
     */
    public static void fetchCartNum(Context context, Handler handler) {
        OkHttpRequest<CartNum> requestSingleProduct = new OkHttpRequest<>();
        PostValue postValue = new PostValue(5, 8);
        PreferenceUtil instance = PreferenceUtil.getInstance(context);
        // The login flag comes from the stored preference, not from whether AppTools.UID is set,
        // and is sent as the text "1" or "0".
        postValue.setIs_login(instance.getLogin() ? "1" : "0");
        requestSingleProduct.requestData(context, AppTools.cart_path, postValue, CartNum.class, handler, 1, false);
    }

    /**
     * Uses string codes "5" and "12" on the same cart path as fetchCartNum, but replies with code
     * 2. A handler shared by both calls can therefore tell the replies apart by code.
     */
    public static void fetchCurrentBuyCount(Context context, String sku_code, Handler handler) {
        CurrentBuyCountPostValue postValue = new CurrentBuyCountPostValue("5", "12", AppTools.UID, sku_code);
        new HttpRequest<CurrentBuyCountBean>().requestData(context, AppTools.cart_path,
                postValue, CurrentBuyCountBean.class, 2, false, handler);
    }

    /**
     * Sends the device and session fields, a checksum, cmd "getsku" and the given skuid through
     * requestGoodsDetailData rather than requestData. It matches fetchGoodsDetailByPid key for key
     * except that this method sends skuid and that one sends pid.
     */
    public static void fetchGoodsDetailBySku(Context context, String skuid, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("app_key", "001");
        params.put("OS", "Android");
        params.put("time_stamp", RspBodyBaseBean.getTime());
        params.put("app_version", AppTools.VERSION);
        params.put("imei", AppTools.IMEI);
        params.put("uid", AppTools.UID);
        // LOGINTYPE is turned into text by concatenating it with an empty string.
        params.put("loginType", AppTools.LOGINTYPE + "");
        // The checksum covers the time stamp, IMEI and UID joined in that order, followed by a
        // fixed suffix. Changing the order or any of these parts changes the value sent as crc.
        params.put("crc", ChecksumUtils.checksum(RspBodyBaseBean.getTime() + AppTools.IMEI + AppTools.UID + "CRC_SALT_PLACEHOLDER"));
        params.put("cmd", "getsku");
        params.put("skuid", skuid);
        // This adds a lower-case "os" key with the value "android", alongside the earlier "OS" key
        // with the value "Android".
        params.put("os", "android");
        params.put("v", "2");

        new HttpRequest<GoodDetailbean>().requestGoodsDetailData(context, AppTools.GOODS_DETAIL_URL, params,
                GoodDetailbean.class, handler);
    }

    /**
     * Same request as fetchGoodsDetailBySku, keyed by pid instead of skuid. Any change to the
     * shared fields should be made in both methods.
     */
    public static void fetchGoodsDetailByPid(Context context, String pid, Handler handler) {
        RequestParams params = new RequestParams();
        params.put("app_key", "001");
        params.put("OS", "Android");
        params.put("time_stamp", RspBodyBaseBean.getTime());
        params.put("app_version", AppTools.VERSION);
        params.put("imei", AppTools.IMEI);
        params.put("uid", AppTools.UID);
        params.put("loginType", AppTools.LOGINTYPE + "");
        params.put("crc", ChecksumUtils.checksum(RspBodyBaseBean.getTime() + AppTools.IMEI
                + AppTools.UID + "CRC_SALT_PLACEHOLDER"));
        params.put("cmd", "getsku");
        params.put("pid", pid);
        params.put("os", "android");
        params.put("v", "2");

        new HttpRequest<GoodDetailbean>().requestGoodsDetailData(context, AppTools.GOODS_DETAIL_URL, params,
                GoodDetailbean.class, handler);
    }

    /**
     * Posts the caller's SingleProductPostValue to SINGLE_PRODUCT_URL and forwards the caller's
     * request code. fetchPrefActivities and fetchSkillProductCompleted send the same request and
     * differ only in the bean class used to parse the reply.
     */
    public static void fetchSingleProduct(Context context, String methodName, SingleProductPostValue postValue,
                                          int requestCode, Handler handler) {
        new HttpRequest<SingleProductBean>().requestData(context, AppTools.SINGLE_PRODUCT_URL, postValue,
                SingleProductBean.class, requestCode, false, handler);
    }

    /**
     * Same request as fetchSingleProduct, parsed as PrefActivitiesBean.
     */
    public static void fetchPrefActivities(Context context, String methodName, SingleProductPostValue postValue,
                                           int requestCode, Handler handler) {
        new HttpRequest<PrefActivitiesBean>().requestData(context, AppTools.SINGLE_PRODUCT_URL, postValue,
                PrefActivitiesBean.class, requestCode, false, handler);
    }

    /**
     * Same request as fetchSingleProduct, parsed as SkillProductCompletedBean.
     */
    public static void fetchSkillProductCompleted(Context context, String methodName,
                                                  SingleProductPostValue postValue, int requestCode, Handler handler) {
        new HttpRequest<SkillProductCompletedBean>().requestData(context, AppTools.SINGLE_PRODUCT_URL, postValue,
                SkillProductCompletedBean.class, requestCode, false, handler);
    }

    /**
     * Sends cmd 22 and opt 8 as strings to HOME_URL with request code 1.
     */
    public static void fetchHome(Context context, Handler handler) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequest<HomeBean> request = new HttpRequest<>();
        param.put("cmd", 22 + "");
        param.put("opt", 8 + "");
        // initParam runs after cmd and opt are set and its return value is not used, so it has to
        // act on this same map.
        SearchFactory.initParam(param);
        request.requestData(context, AppTools.HOME_URL, param, HomeBean.class, 1, false, handler);
    }

    /**
     * Requests a page of comments with cmd 3 and opt 5, sending memberId under the key user_code.
     * The page index and size are forwarded as given, without any check.
     */
    public static void fetchComments(Context context, String pid, String page_index, String page_size,
                                     Handler handler, String memberId) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequest<CommentBean> request = new HttpRequest<>();
        param.put("cmd", 3 + "");
        param.put("opt", 5 + "");
        param.put("pid", pid);
        param.put("user_code", memberId);
        param.put("page_index", page_index);
        param.put("page_size", page_size);
        SearchFactory.initParam(param);

        request.requestData(context, AppTools.personal_path, param, CommentBean.class, 1, false, handler);
    }

    /**
     * Same as fetchComments except that it uses cmd 5 and sends no user_code. Both reply with code
     * 1 and CommentBean.
     */
    public static void fetchCommentPage(Context context, String pid, String page_index, String page_size,
                                        Handler handler) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequest<CommentBean> request = new HttpRequest<>();
        param.put("cmd", 5 + "");
        param.put("opt", 5 + "");
        param.put("pid", pid);
        param.put("page_index", page_index);
        param.put("page_size", page_size);
        SearchFactory.initParam(param);

        request.requestData(context, AppTools.personal_path, param, CommentBean.class, 1, false, handler);
    }

    /**
     * The caller supplies uid explicitly; AppTools.UID is not used here. Replies go to
     * goodsdetail_getcoupon with code 1.
     */
    public static void fetchCoupon(Context context, String sku_code, String uid, Handler handler) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequest<GetCouponBean> request = new HttpRequest<>();
        param.put("cmd", 33 + "");
        param.put("opt", 9 + "");
        param.put("src", "getcoupon");
        param.put("os", "android");
        // The sku_code argument is sent under the key act_code.
        param.put("act_code", sku_code);
        param.put("uid", uid);
        SearchFactory.initParam(param);
        request.requestData(context, AppTools.goodsdetail_getcoupon, param, GetCouponBean.class, 1, false, handler);
    }

    /**
     * Sends cmd 10 and opt 5 with the comment code, user, name and the is_like text exactly as
     * given. It replies with code 2.
     */
    public static void setCommentLike(Context context, String comment_code, String uid, Handler handler, String name, String is_like) {
        HashMap<String, String> param = new HashMap<>();
        HttpRequest<CommentLikeBean> request = new HttpRequest<>();
        param.put("cmd", 10 + "");
        param.put("opt", 5 + "");
        param.put("os", "android");
        param.put("comment_code", comment_code);
        param.put("uid", uid);
        param.put("name", name);
        param.put("is_like", is_like);
        SearchFactory.initParam(param);
        request.requestData(context, AppTools.goodsdetail_setlike, param, CommentLikeBean.class, 2, false, handler);
    }


    /**
     * Skips SearchFactory.initParam, so only these four keys are sent. It uses OkHttpRequest with
     * code 0 and parses the reply into GoodsDetailbean from another package, not GoodDetailbean.
     */
    public static void fetchCrmGoodsDetail(Context context, String productId, Handler handler) {
        HashMap<String, String> param = new HashMap<>();
        param.put("opt", "2");
        param.put("cmd", "4");
        param.put("productid", productId);
        param.put("os", "android");

        new OkHttpRequest<GoodsDetailbean>()
                .requestData(context, AppTools.CRM_API_URL, param, GoodsDetailbean.class, handler, 0, false);
    }

}
