/*
 * Builds and sends the app's member-centre, login and registration, personal-info, coupon, order,
 * push-registration and device-check requests. Each static method creates a new parameter map and
 * fills it with fixed "opt"/"cmd" codes, its own arguments and values read from AppTools statics
 * such as UID, TEL and IMEI. It seeds the map through initCartParam, initLoginParam or
 * SearchFactory.initParam, then hands it to okRequest with an endpoint URL and a bean class for
 * the reply. The caller's Handler receives the outcome, tagged with the int code passed in. The
 * class keeps no state of its own, so AppTools fields like UID must be set before the methods that
 * read them are called.
 */
package com.daltafen.aolaigo.ui.member.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.daltafen.aolaigo.bean.CouponBrandBean;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.jpush.JpushAliasManager;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.bean.CommonBean;
import com.daltafen.aolaigo.ui.home.bean.OverdueCouponBean;
import com.daltafen.aolaigo.ui.home.bean.RedEnvelopeRainBean;
import com.daltafen.aolaigo.ui.me.bean.PersonalInfoBean;
import com.daltafen.aolaigo.ui.me.bean.ValidCodeBean;
import com.daltafen.aolaigo.ui.me.coupon.bean.StoreCouponBrandBean;
import com.daltafen.aolaigo.ui.me.order.bean.PackageInfoBean;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.ReturnReasonBean;
import com.daltafen.aolaigo.ui.member.bean.GrowDetailsBean;
import com.daltafen.aolaigo.ui.member.bean.MemberGiftBean;
import com.daltafen.aolaigo.ui.member.bean.MemberTaskBean;
import com.daltafen.aolaigo.ui.member.bean.NewMenberBean;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.PushHelper;

import java.util.HashMap;

/**
 * Holder of static request builders only. The unqualified initCartParam and initLoginParam calls
 * resolve through RequestParamInitializer, since this class neither declares nor statically
 * imports them.
 */
public class MemberRequest extends RequestParamInitializer {

    /////////////会员中心/////////////////

    /**
     * 获取会员任务
     *
     * @param context
     * @param handler
     * @param what
     * @param showWaitDialog
     */
    public static void getMemberTask(Context context, Handler handler, int what,
                                     boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        // The shared initializer runs before the method's own puts, so for any key both write, the
        // value put below replaces the initializer's.
        initCartParam(properties);
        properties.put("opt", "4");
        properties.put("cmd", "2");
        // UID is read at call time, so the request carries whatever AppTools.UID holds at that
        // moment.
        properties.put("memcode", AppTools.UID);
        properties.put("idfa", "");
        // The URL selects the service, and MemberTaskBean is the type the reply is parsed into.
        // Handler and what route the outcome back to the caller.
        okRequest.requestData(context, AppTools.CRM_API_URL,
                properties, MemberTaskBean.class, handler, what, showWaitDialog);

    }

    public static void getNewMember(Context context, Handler handler, int what,
                                    boolean showWaitDialog) {
        // Uses RequestParams and a GET call instead of a HashMap, and the member code goes under
        // "mem_code" rather than "memcode".
        RequestParams params = new RequestParams();
        params.put("mem_code", AppTools.UID);
        // requestGetData takes what before handler, the reverse of requestData's argument order,
        // so swapping them here would not fail at compile time.
        okRequest.requestGetData(context, AppTools.CRM_API_URL_NEW, params, NewMenberBean.class, what, handler, showWaitDialog);

    }

    /**
     * 成长值
     */
    public static void getGrowDetails(Context context, int type, Handler handler, int what,
                                      boolean showWaitDialog) {

        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        properties.put("opt", "3");
        properties.put("cmd", "1");
        properties.put("memcode", AppTools.UID);
        // "type" is always sent as "1". The method's own type argument is sent as the page number
        // below, so getGrowDetails(ctx, 3, ...) asks for page 3 with 12 entries per page.
        properties.put("type", "1");
        properties.put("curpage", String.valueOf(type));
        // Put as an Integer, unlike the string values elsewhere; the map's Object value type
        // allows this.
        properties.put("pagesize", 12);
        properties.put("idfa", "");
        okRequest.requestData(context, AppTools.CRM_API_URL,
                properties, GrowDetailsBean.class, handler, what, showWaitDialog);
    }

    /**
     * 获取会员专享
     *
     * @param context
     * @param handler
     * @param what
     * @param showWaitDialog
     */
    public static void getMemberGift(Context context, Handler handler, int what,
                                     boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        properties.put("opt", "5");
        properties.put("cmd", "2");
        properties.put("memcode", AppTools.UID);
        // Fixed privilege category for this listing; the caller cannot choose another.
        properties.put("privilegetype", "2");
        properties.put("idfa", "");
        okRequest.requestData(context, AppTools.CRM_API_URL,
                properties, MemberGiftBean.class, handler, what, showWaitDialog);

    }

/////////////会员中心/////////////////


    /**
     * 获取过期优惠券
     *
     * @param context
     * @param handler
     * @param what
     * @param showWaitDialog
     */
    public static void getOverdueCoupon(Context context, Handler handler, int what,
                                        boolean showWaitDialog) {
        // Raw HashMap, so keys and values are unchecked here, unlike the typed maps in the other
        // methods.
        HashMap properties = new HashMap();
        initCartParam(properties);
        properties.put("opt", "9");
        properties.put("cmd", "38");
        properties.put("crc", "66");
        // The current time in milliseconds since the epoch, sent as a decimal string, so each call
        // carries a different value.
        properties.put("time_stamp", "" + System.currentTimeMillis());
        properties.put("os", "android");
        okRequest.requestData(context, AppTools.COUPPON_BRAND,
                properties, OverdueCouponBean.class, handler, what, showWaitDialog);

    }

    /**
     * 发表评论
     */
    public static void getComment(Context context, String productId, String content,
                                  Handler handler, int lastRequestCode,
                                  boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        properties.put("opt", "4");
        properties.put("cmd", "1");
        properties.put("memcode", AppTools.UID);
        // The product id travels under "functype" and the comment text under "attachcode". The
        // server reads them by these keys, not by their meaning.
        properties.put("functype", productId);
        properties.put("attachcode", content);
        properties.put("os", "android");
        okRequest.requestData(context, AppTools.CRM_API_URL,
                properties, ConmentBean.class, handler, lastRequestCode,
                showWaitDialog);
    }

    //****************************************************************对应个人资料************************************************************************//

    /**
     * 提交密码，type 为 0 时使用 cmd 8，否则使用 cmd 11
     */
    public static void submitPassword(Context context, String password, String identifyingCode,
                                      int type, String phoneNum, Handler handler, int lastRequestCode,
                                      boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        // Uses initLoginParam, while the other login-flow methods use initCartParam, so this
        // request starts from a different base set of parameters.
        initLoginParam(properties);
        properties.put("opt", "1");
        if (type == 0) {
            properties.put("cmd", "8");
        } else {
            properties.put("cmd", "11");
        }
        properties.put("name", phoneNum);
        // Sent empty, not AppTools.UID; the user is identified only by the phone number in "name".
        properties.put("uid", "");
        properties.put("os", "Android");
        // The password is put as given under "key"; nothing in this method transforms it.
        properties.put("key", password);
        properties.put("va_code", identifyingCode);
        okRequest.requestData(context, AppTools.personal_path, properties,
                ValidCodeBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 验证码登录
     */
    public static void loginByCode(Context context, String phoneNum, String identifyingCode,
                                   Handler handler, int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        properties.put("opt", "2");
        properties.put("cmd", "6");
        properties.put("name", phoneNum);
        properties.put("identifying_code", identifyingCode);
        properties.put("os", "Android");
        // deviceToken and sign_youmemg both come from PushHelper.fetchDeviceToken, called twice,
        // so they hold the same token if the call returns a stable value. sign_jiguang carries the
        // JPush registration id.
        properties.put("deviceToken", PushHelper.fetchDeviceToken(context));
        properties.put("sign_jiguang", JpushAliasManager.getRegistrationId(context));
        properties.put("sign_youmemg", PushHelper.fetchDeviceToken(context));
        okRequest.requestData(context, AppTools.personal_path, properties,
                ValidCodeBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 验证码注册
     */
    public static void registerByCode(Context context, String phoneNum, String identifyingCode,
                                      Handler handler, int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        properties.put("opt", "1");
        properties.put("cmd", "22");
        properties.put("name", phoneNum);
        properties.put("identifying_code", identifyingCode);
        properties.put("os", "Android");
        // The install channel is read through ImageUrlUtils. inviterUserCode is always sent empty,
        // so this flow never records an inviter.
        properties.put("channel", ImageUrlUtils.getChannel(context));
        properties.put("inviterUserCode", "");
        properties.put("deviceToken", PushHelper.fetchDeviceToken(context));
        properties.put("sign_jiguang", JpushAliasManager.getRegistrationId(context));
        properties.put("sign_youmemg", PushHelper.fetchDeviceToken(context));
        okRequest.requestData(context, AppTools.personal_path, properties,
                ValidCodeBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 第三方账号绑定手机号
     */
    public static void bindThirdPartyAccount(Context context, String phoneNum, String identifyingCode,
                                             String loginType, String openId, Handler handler,
                                             int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        properties.put("opt", "4");
        properties.put("cmd", "7");
        properties.put("name", phoneNum);
        properties.put("identifying_code", identifyingCode);
        properties.put("os", "Android");
        // loginType and openId are passed through unchanged to tie the third-party identity to the
        // phone number in "name".
        properties.put("loginType", loginType);
        properties.put("openId", openId);
        okRequest.requestData(context, AppTools.personal_path, properties,
                ValidCodeBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 重置密码
     */
    public static void resetPassword(Context context, String newPassWord,
                                     String identifyingCode, String phoneNum, Handler handler, int lastRequestCode,
                                     boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        properties.put("opt", "4");
        // Same "key"/"va_code" names as submitPassword, but with opt 4 / cmd 5 and initCartParam.
        // Keep these pairs in step with the server when editing either method.
        properties.put("cmd", "5");
        properties.put("name", phoneNum);
        properties.put("os", "Android");
        properties.put("key", newPassWord);
        properties.put("va_code", identifyingCode);
        okRequest.requestData(context, AppTools.personal_path, properties,
                ValidCodeBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 获取会员头像
     */
    public static void getPersonalInfo(Context context, Handler handler, int lastRequestCode,
                                       boolean showWaitDialog) {
        HashMap<String, Object> properties = new HashMap<String, Object>();
        initCartParam(properties);
        // Only opt and cmd are added here, with no memcode, so identifying the user is left to
        // what initCartParam puts in the map.
        properties.put("opt", "3");
        properties.put("cmd", "1");
        okRequest.requestData(context, AppTools.personal_path, properties,
                PersonalInfoBean.class, handler, lastRequestCode, showWaitDialog);
    }


    //****************************************************************对应优惠券数据************************************************************************//

    /**
     * 获取优惠券列表
     */
    public static void getCoupon(Context context, String status, Handler handler,
                                 int lastRequestCode, boolean showWaitDialog) {
        // From here on the map is typed String→String, and SearchFactory.initParam runs after some
        // keys are put. If it writes "cmd", "opt" or "ac", its value would replace the one set
        // above.
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("cmd", "10");
        properties.put("opt", "9");
        // The caller's status string is sent as "ac" without checking; it selects which coupon
        // list the server returns.
        properties.put("ac", status);
        SearchFactory.initParam(properties);
        okRequest.requestData(context, AppTools.GET_COUPON_URL, properties,
                CommonBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 获取所有退货原因
     */
    public static void getReturnReason(Context context, String type, Handler handler,
                                       int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("cmd", "42");
        properties.put("opt", "6");
        // The type argument is passed straight through as "option_type" to pick the set of reasons
        // returned.
        properties.put("option_type", type);
        SearchFactory.initParam(properties);
        okRequest.requestData(context, AppTools.order_returnchange_url, properties,
                ReturnReasonBean.class, handler, lastRequestCode, showWaitDialog);
    }


    /**
     * 获取所有品牌优惠券列表
     */
    public static void getStoreCouponBrand(Context context, String brandId, Handler handler,
                                           int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("configid", brandId);
        properties.put("page", "1");
        // This is Integer.MAX_VALUE as text. Combined with page "1", a single request covers the
        // largest page size an int can express.
        properties.put("pageSize", "2147483647");
        properties.put("cmd", "35");
        properties.put("opt", "9");
        SearchFactory.initParam(properties);
        okRequest.requestData(context, AppTools.COUPPON_BRAND, properties,
                StoreCouponBrandBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 商品优惠券领取接口
     *
     * @param merchandiseId
     * @param context
     * @param handler
     * @param lastRequestCode
     * @param showWaitDialog
     */
    public static void getCouponBrand(Context context, String merchandiseId, Handler handler,
                                      int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("cmd", "29");
        properties.put("opt", "9");
        // The merchandise id is sent under "act_code"; the reply is parsed as CouponBrandBean.
        properties.put("act_code", merchandiseId);
        SearchFactory.initParam(properties);
        okRequest.requestData(context, AppTools.COUPPON_BRAND, properties,
                CouponBrandBean.class, handler, lastRequestCode, showWaitDialog);
    }


    /**
     * 获取包裹信息
     */
    public static void getPackageInfo(Context context, String orderCode, Handler handler,
                                      int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        properties.put("cmd", "13");
        properties.put("opt", "6");
        // orderCode is sent under the key "orderId".
        properties.put("orderId", orderCode);
        SearchFactory.initParam(properties);
        okRequest.requestData(context, AppTools.order_detail_path, properties,
                PackageInfoBean.class, handler, lastRequestCode, showWaitDialog);
    }

    //   红包雨
    public static void getRedEnvelopeRain(Context mContext, String requestCode, Handler mHandler,
                                          int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        // Only "cmd" is set, with no "opt", so anything else comes from SearchFactory.initParam.
        properties.put("cmd", "hongbaoyu");
        SearchFactory.initParam(properties);
        okRequest.requestData(mContext, AppTools.red_rain_path, properties,
                RedEnvelopeRainBean.class, mHandler, lastRequestCode,
                showWaitDialog);
    }

    /**
     * 更新用户极光推送和友盟数据的接口
     */
    public static void updatePushInfo(Context context, int type, Handler handler,
                                      int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        // Here the initializer runs before cmd and opt are put, so the values set below win over
        // any the initializer wrote.
        SearchFactory.initParam(properties);
        // type 1 selects cmd 8 and attaches both push identifiers. Any other value, such as 0 or
        // 2, selects cmd 9 with no identifiers.
        if (type == 1) {
            properties.put("cmd", "8");
            properties.put("sign_jiguang", JpushAliasManager.getRegistrationId(context));
            properties.put("sign_youmemg", PushHelper.fetchDeviceToken(context));
        } else {
            properties.put("cmd", "9");
        }
        // "opt" is put after the branch, so both cmd choices share opt 2.
        properties.put("opt", "2");
        okRequest.requestData(context, AppTools.personal_path, properties,
                ConmentBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 验证姓名或身份证是否重复
     */
    public static void verifyName(Context context, String name, String code,
                                  Handler handler, int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        SearchFactory.initParam(properties);
        properties.put("cmd", "9");
        properties.put("opt", "1");
        // The name or ID value to check goes in "name" and the caller's code in "validcode";
        // duplicate detection happens on the server.
        properties.put("name", name);
        properties.put("validcode", code);
        okRequest.requestData(context, AppTools.personal_path, properties,
                ConmentBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 修改手机号
     */
    public static void updatePhone(Context context, String newPhone, String code,
                                   Handler handler, int lastRequestCode, boolean showWaitDialog) {
        HashMap<String, String> properties = new HashMap<String, String>();
        SearchFactory.initParam(properties);
        properties.put("cmd", "12");
        properties.put("opt", "4");
        // The new number goes in "phone", and the number it replaces comes from AppTools.TEL at
        // call time, so TEL must still hold the old number when this runs.
        properties.put("phone", newPhone);
        properties.put("validcode", code);
        properties.put("old_phone", AppTools.TEL);
        okRequest.requestData(context, AppTools.personal_path, properties,
                ConmentBean.class, handler, lastRequestCode, showWaitDialog);
    }

    /**
     * 获取IMEI码验证接口
     */
    public static void getDeviceValidCode(Context context, Handler handler, int lastRequestCode,
                                          boolean showWaitDialog) {
        HashMap properties = new HashMap();
        // TextUtils.isEmpty is true for both null and "", so a missing IMEI falls back to the
        // JPush registration id.
        if (!TextUtils.isEmpty(AppTools.IMEI)) {
            properties.put("name", AppTools.IMEI);
        } else {
            properties.put("name", JpushAliasManager.getRegistrationId(context));
        }
        // A GET request with a raw HashMap, unlike getNewMember's RequestParams, again with what
        // before handler in the argument list.
        okRequest.requestGetData(context, AppTools.VALID_CODE_URL, properties,
                ConmentBean.class, lastRequestCode, handler, showWaitDialog);
    }
}
