package com.daltafen.aolaigo.request;

import android.annotation.SuppressLint;
import android.content.Context;

import com.google.gson.Gson;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.bean.PostValue;
import com.daltafen.aolaigo.task.AsyncHttpClient;
import com.daltafen.aolaigo.task.AsyncHttpResponseHandler;
import com.daltafen.aolaigo.ui.cart.bean.CartCode;
import com.daltafen.aolaigo.ui.me.address.Address;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class RequstClient {

    private static AsyncHttpClient mClient = null;

    static {
        mClient = new AsyncHttpClient();
    }

    /**
     * 
     * @Title: post
     * @param url
     * @param res
     * @return: void
     */
    public static void post(String url, AsyncHttpResponseHandler res) {
        post(url, null, res);
    }

    public static void doRegister(String phone, String pwd, String verificationCode, String refereesMobile, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(1, refereesMobile, 2, phone, pwd, verificationCode);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: post
     * @Description: 请求数据
     * @param url
     *            对应http请求的url
     * @param value
     *            对应http请求的JsonStr
     * @param res
     *            对应回调接口
     * @return: void
     */
    public static void post(String url, PostValue value, AsyncHttpResponseHandler res) {
        String jsonstr = null;
        if (value != null) {
            jsonstr = new Gson().toJson(value);
        }
        mClient.post(0, url, jsonstr, res);
    }

    public static void doAccountVerification(String userName, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(4, 1, userName);
        post(AppTools.personal_path, pv, res);

    }

    public static void getAccountVerification(int opt, String userName, String code, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(4, opt, userName, code, 2);
        post(AppTools.personal_path, pv, res);
    }

    public static void doResetPassword(String phone, String pwd, String verificationCode, String userName, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(4, 4, phone, pwd, verificationCode, userName);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doLogin
     * @Description: 登录请求
     * @param userName
     * @param pwd
     * @param res
     * @return: void
     */
    public static void doLogin(String userName, String pwd, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(2, 1, userName, pwd, 1);
        post(AppTools.personal_path, pv, res);
    }

    public static void doLogin2(Context context, String userName, String pwd, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(context, 2, 1, userName, pwd, 1);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doRequestPersonalInfo
     * @Description: 请求个人信息
     * @param res
     * @return: void
     */
    public static void doRequestPersonalInfo(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, 1);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doRequestPersonalInfo1
     * @Description: 我的订单统计
     * @param res
     * @return: void
     */
    public static void doRequestPersonalInfo1(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(6, 19);
        post(AppTools.order_url + "apporderstatisticsapi.ashx", pv, res);
    }

    /**
     * 
     * @Title: doRequestAddress
     * @Description: 请求已有地址
     * @param res
     * @return: void
     */
    public static void doRequestAddress(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, 10);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doDelAddress
     * @Description: 删除地址
     * @param id
     * @param uid
     * @param res
     * @return: void
     */
    public static void doDelAddress(int id, String uid, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, id, uid, 4);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doGetPCD
     * @Description: 获取省市区
     * @param parentcode
     * @param res
     * @return: void
     */
    public static void doGetPCD(String parentcode, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, 91, parentcode, 1);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doSubAddress
     * @Description: 添加地址
     * @param address
     * @param res
     * @return: void
     */
    public static void doSubAddress(Address address, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, 9, address);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doChangePassword
     * @Description: 修改密码
     * @param oldPwd
     * @param newPwd
     * @param res
     * @return: void
     */
    public static void doChangePassword(String oldPwd, String newPwd, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(4, 8, oldPwd, newPwd, 3);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doRequestOrder
     * @Description: 分类请求订单
     * @param orderId
     * @param res
     * @return: void
     */
    @SuppressLint("SimpleDateFormat")
    public static void doRequestOrder(int orderId, int page, int rows, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(6, orderId, page, rows);
        post(AppTools.order_path, pv, res);
    }

    /**
     * 
     * @Title: doRequestOrderDetail
     * @Description: 订单详情
     * @param ordercode
     * @param res
     * @return: void
     */
    public static void doRequestOrderDetail(String ordercode, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(6, 11, ordercode, 6);
        post(AppTools.order_detail_path, pv, res);
    }

    /**
     * 
     * @Title: doRequestCollect
     * @Description: 请求收藏
     * @param res
     * @return: void
     */
    public static void doRequestCollect(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, 12);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doDelCollect
     * @Description: 删除收藏
     * @param productId
     * @param res
     * @return: void
     */
    public static void doDelCollect(int productId, int opt, String isImage, int openCollection, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(productId, opt, isImage, 5);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doAddBrowseProduct
     * @Description: 添加浏览记录
     * @param productIds
     * @param res
     * @return: void
     */
    public static void doAddBrowseProduct(String productIds, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(7, 1, productIds, 8);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doRequestBrowseProduct
     * @Description: 请求浏览记录
     * @param uId
     * @param skuList
     * @param res
     * @return: void
     */
    public static void doRequestBrowseProduct(String uId, String skuList, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(7, uId, skuList, 2);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doClearBrowseProduct
     * @Description: 删除浏览记录
     * @param res
     * @return: void
     */
    public static void doClearBrowseProduct(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(7, 5);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doCartWork
     * @Description: 购物车操作，附带全选状态
     * @param opt
     * @param uId
     * @param goodsList
     * @param res
     * @return: void
     */
    public static void doCartWork(int opt, String uId, String goodsList, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(5, opt, uId, null);
        pv.setIs_checked_all(goodsList);
        post(AppTools.cart_path, pv, res);
    }

    /**
     * 
     * @Title: doCartWork
     * @Description: 购物车修改
     * @param opt
     * @param uId
     * @param cartCode
     * @param cartCodeMove
     * @param skuList
     * @param res
     * @return: void
     */
    public static void doCartWork(int opt, String uId, CartCode cartCode, ArrayList<CartCode> cartCodeMove, ArrayList<String> skuList, AsyncHttpResponseHandler res) {
        if (opt == 3) {
            // 删除
            PostValue pv = new PostValue(5, opt, uId, cartCodeMove);
            post(AppTools.cart_path, pv, res);
        } else if (opt == 4) {
            // 移到收藏夹
            PostValue pv = new PostValue(5, opt, uId, cartCodeMove);
            post(AppTools.cart_path, pv, res);
        } else if (opt == 5) {
            // 修改产品数量
            PostValue pv = new PostValue(5, cartCode.getCart_main_code(), cartCode.getCart_detail_code(), cartCode.getGoods_amount(),
                    cartCode.getChange_type(), opt);
            post(AppTools.cart_path, pv, res);
        } else if (opt == 14) {
            // 全选 全不选
            PostValue pv = new PostValue(5, opt, uId, null);
            post(AppTools.cart_path, pv, res);
        } else if (opt == 7) {
            // 购物车中加入收藏夹
            PostValue pv = new PostValue(5, opt, skuList, cartCode.getCart_main_code());
            post(AppTools.cart_path, pv, res);
        } else if (opt == 10) {
            // 删除
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cmd", "10");
            map.put("opt", "5");
            map.put("OS", "Android");
            map.put("uid", AppTools.UID);
            map.put("cart_main_code", cartCode.getCart_main_code());
            map.put("cart_detail_code", cartCode.getCart_detail_code());
            String jsonstr = new Gson().toJson(map);
            mClient.post(0, AppTools.cart_path, jsonstr, res);
        } else if (opt == 11) {
            // 加入收藏夹
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("cmd", "11");
            map.put("opt", "5");
            map.put("OS", "Android");
            map.put("uid", AppTools.UID);
            map.put("cart_main_code", cartCode.getCart_main_code());
            map.put("sku_code", uId);
            String jsonstr = new Gson().toJson(map);
            mClient.post(0, AppTools.cart_path, jsonstr, res);
        }
    }

    /**
     * 
     * @Title: getCartAmount
     * @Description: 获取购物车数量
     * @param res
     * @return: void
     */
    public static void getCartAmount(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(5, 8);
        post(AppTools.cart_path, pv, res);
    }

    /**
     * 
     * @Title: goToPay
     * @Description: 结算
     * @param res
     * @return: void
     */
    public static void goToPay(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(5, 9);
        post(AppTools.cart_path, pv, res);
    }

    /**
     * 
     * @Title: doRequestCoupon
     * @Description: 获取优惠券
     * @param premiumCollor
     * @param uId
     * @param page
     * @param res
     * @return: void
     */
    public static void doRequestCoupon(int premiumCollor, String uId, String page, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, uId, page, premiumCollor);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * 
     * @Title: doActivateCoupon
     * @Description: 激活优惠券
     * @param couponName
     * @param res
     * @return: void
     */
    public static void doActivateCoupon(String couponName, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(3, 15, couponName, 2);
        post(AppTools.personal_path, pv, res);
    }

    /**
     * @param salePrice
     * 
     * @Title: doAddCart
     * @Description: 添加购物车
     * @param goods_code
     * @param sku_code
     * @param is_login
     * @param res
     * @return: void
     */
    public static void doAddCart(String goods_code, String sku_code, String is_login, String salePrice,
                                 AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(5, 1, goods_code, sku_code, 4);
        pv.setIs_login(is_login);
        pv.setSaleprice(Double.parseDouble(salePrice));
        post(AppTools.cart_path, pv, res);
    }

    public static void doAddCart(String goods_code, String sku_code, AsyncHttpResponseHandler res) {
        post(AppTools.cart_path, new PostValue(5, 1, goods_code, sku_code, 4), res);
    }

    /**
     * 再次加入购物车
     *
     * @param goods_code
     * @param res
     */
    public static void doAgainAddCart(String goods_code, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(5, 17, goods_code, 9);

        post(AppTools.cart_path, pv, res);
    }

    /**
     * 
     * @Title: imgUpload
     * @Description: 图片上传
     * @param u_id
     * @param base64Image
     * @param res
     * @return: void
     */
    public static void imgUpload(String u_id, String base64Image, AsyncHttpResponseHandler res) {

        PostValue pv = new PostValue(3, 3, u_id, base64Image, 5);
        post(AppTools.personal_path, pv, res);

    }

    /**
     * 
     * @Title: requstOrder
     * @Description: 请求订单信息
     * @param res
     * @return: void
     */
    public static void requstOrder(AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(6, 0);
        post(AppTools.requ_order_path, pv, res);
    }

    /**
     * 
     * @Title: subOrder
     * @Description: 提交订单
     * @param uname
     * @param level
     * @param couponCode
     * @param point
     * @param msg
     * @param invoiceHead
     * @param channel
     * @param deviceToken
     * @param idcard
     * @param res
     * @return: void
     */
    public static void subOrder(String uname, String level, String couponCode, String point, String msg,
                                String invoiceHead, String channel, String deviceToken, String idcard,
                                AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(BaseApplication.getAppContext(), 6, 1, uname, level, couponCode, point,
                msg, invoiceHead, channel, deviceToken, idcard);
        post(AppTools.sub_order_path, pv, res);
    }

    /**
     * 
     * @Title: requstOrderPice
     * @Description: 请求订单费用
     * @param skulist
     * @param res
     * @return: void
     */
    public static void requstOrderPice(String skulist, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(6, 18, skulist, 6);
        post(AppTools.order_pice, pv, res);
    }

    /**
     * 
     * @Title: cancelOrder
     * @Description: 取消订单
     * @param ordercode
     * @param res
     * @return: void
     */
    public static void cancelOrder(String ordercode, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(6, 20, ordercode, 6);
        post(AppTools.order_url + "appcancelorderapi.ashx", pv, res);
    }

    /**
     * 
     * @Title: sureOrder
     * @Description: 确认收货订单
     * @param ordercode
     * @param res
     * @return: void
     */
    public static void sureOrder(String ordercode, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(6, 21, ordercode, 6);
        post(AppTools.order_url + "apporderokapi.ashx", pv, res);
    }

    /**
     * 
     * @Title: secondAnalyze
     * @Description: 二次解析
     * @param jsonstr
     * @param res
     * @return: void
     */
    public static void secondAnalyze(String jsonstr, AsyncHttpResponseHandler res) {

        mClient.post(0, AppTools.personal_path, jsonstr, res);
    }

    public static void htmlUpdate(String jsonstr, AsyncHttpResponseHandler res) {

        mClient.post(0, AppTools.personal_path, jsonstr, res);
    }

    public static void alipay(PostValue value, AsyncHttpResponseHandler res) {

        mClient.get(AppTools.AlipayOrderURL + "?order_id=" + value.getOrder_id() + "&uid=" + value.getUid() + "&uname=" + value.getUname(), res);

        Logger.getInstance().error(
                "paydata:支付宝  get===" + AppTools.AlipayOrderURL + "?order_id=" + value.getOrder_id() + "&uid=" + value.getUid() + "&uname=" + value.getUname());
    }

    /**
     * 
     * @Title: checkAd
     * @Description: 广告
     * @param jsonstr
     * @param res
     * @return: void
     */
    public static void checkAd(String jsonstr, AsyncHttpResponseHandler res) {
        mClient.post(0, AppTools.cms, jsonstr, res);
    }

    public static void checkHomeAd(String jsonstr, AsyncHttpResponseHandler res) {
        mClient.post(0, AppTools.cms, jsonstr, res);
    }

    public static void getMessageCenter(String jsonstr, AsyncHttpResponseHandler res) {
        mClient.post(0, AppTools.cms, jsonstr, res);
    }

    public static void deleteMessageCenter(String jsonstr, AsyncHttpResponseHandler res) {
        mClient.post(0, AppTools.cms, jsonstr, res);
    }

    public static void markMessageCenter(String jsonstr, AsyncHttpResponseHandler res) {
        mClient.post(0, AppTools.cms, jsonstr, res);
    }

    public static void getCategory(String jsonstr, AsyncHttpResponseHandler res) {
        mClient.post(0, AppTools.personal_path, jsonstr, res);
    }

    public static void bugAgain(String sku_code, AsyncHttpResponseHandler res) {
        PostValue pv = new PostValue(5, 17, sku_code, 9);
        post(AppTools.cart_path, pv, res);
    }

    public static void gotoConfirmation(AsyncHttpResponseHandler res, String goodscode) {
        PostValue pv = new PostValue(5, 21, goodscode, goodscode, goodscode);
        post(AppTools.cart_path, pv, res);
    }
}
