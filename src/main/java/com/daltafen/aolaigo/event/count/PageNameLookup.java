/*
 * Maps fully qualified screen class names, plus a few suffixed variants, to readable page labels
 * for statistics. When no label is known, the input itself is returned. The table is filled once
 * in a static initializer when the class loads, and afterwards it is only read through
 * lookupPageName, so no setup call is needed. Because of that fallback, a non-empty input always
 * yields a non-empty label, and an unmapped class is reported under its own name rather than
 * disappearing.
 */
package com.daltafen.aolaigo.event.count;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * 统计页面类对应的名称
 */

public class PageNameLookup {

    /**
     * Keys are class-name strings, not Class objects. Renaming or moving a screen class therefore
     * makes its entry stop matching, and the lookup falls back to the raw name. The map is static
     * and shared by every caller, and it is written only during class initialization.
     */
    private static HashMap<String, String> pageNames = new HashMap<String, String>();

    static {
        pageNames.put("com.daltafen.aolaigo.ui.StartActivity", "启动页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.gooddetail.activity.LookPicturesActivity", "商品详情查看大图页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.search.SearchActivity", "搜索页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.search.SearchResultActivity2", "搜索结果页面_android");
        // HomeActivity and NativeHomeActivity further down carry separate labels, so the two home
        // screens are counted apart.
        pageNames.put("com.daltafen.aolaigo.ui.home.HomeActivity", "首页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.home.CaptureActivity", "二维码扫描页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.home.RegisterActivity", "注册页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.AccountSecurityActivity", "账号安全页面_android");
        // Values need not be distinct: the same label is stored for MyProtocol_service below, so a
        // label cannot be mapped back to a single class.
        pageNames.put("com.daltafen.aolaigo.ui.me.AfterService", "售后服务页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.BrowseRecordActivity", "我的足迹页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.ChangePswActivity", "修改密码页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.CollectActivity", "我的收藏页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.EmailVerifyActivity", "验证邮箱页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.FeedbackActivity", "意见反馈页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.LoginActivity", "登录页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.MyProtocol_regist", "注册协议页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.MyProtocol_service", "售后服务页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.MyProtocol_logis", "物流配送页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.MyProtocol_fixOrder", "订单修改页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.MyProtocol_about", "关于示例商城页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.MyProtocol_recommander", "精品应用推荐页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.RecommandProductActivity", "精品推荐页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.RetrieveActivity", "密码找回页面_android");
        // Keys with a suffix such as _phone, _new or _1 let one screen report different labels,
        // provided the caller builds that exact key.
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingChangeActivity_phone", "修改手机号页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingChangeActivity_email", "绑定邮箱页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingEmailActivity", "邮箱验证页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingSmsActivity", "手机验证页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingsActivity", "设置页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingSuccActivity_phone", "手机号码修改成功页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingSuccActivity_password", "登录密码修改成功页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.SettingSuccActivity_email", "邮箱绑定成功页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.TelVerifyActivity", "验证身份页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.address.AddAddressActivity", "收货地址页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.address.AddAddressActivity_new", "新建收货人页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.address.AddAddressActivity_change", "修改收货地址页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.address.AddressListActivity", "收货地址列表显示页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.coupon.CouponActivateActivity", "激活优惠券页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.coupon.CouponApplicableBrandActivity", "适用品牌页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.coupon.CouponContentActivity", "优惠券内容页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.coupon.CouponDetailActivity", "优惠券详情页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.identitycard.IdentityCardInfoActivity", "身份证信息页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.message.MessageCenter", "消息中心页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.PersonalActivitys", "我的页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.order.activity.LogisticsInfoActivity", "物流信息_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.order.activity.OrderDetailActivity", "订单详情_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.order.activity.SettlementActivity", "结算页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.returnchangegoods.ApplyAfterSalesActivity", "申请售后页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.returnchangegoods.LogisticsDetailActivity", "退换货物流详情页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.returnchangegoods.LookUpLogisticsActivity", "退换货查看物流页面_android");
        // The _1 and _2 keys give one screen two labels, one under the personal section and one
        // under order detail, so the caller picks the label by choosing the suffix.
        pageNames.put("com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnOrAfterSaleActvity_1", "我的_退换/售后页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnOrAfterSaleActvity_2", "订单详情_退换/售后页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnChangeDetailActivity", "退换详情页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.returnchangegoods.StatusLogActivity", "状态日志页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.order.activity.OrderDetailChildActivity", "子订单详情页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.order.activity.OrderDetailParentActivity", "父订单详情页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.order.activity.OrderInquiryActivity", "整个订单列表页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.activity.NavCategoryActivity", "分类页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity", "商品详情页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.MainActivity", "整个应用主页面_android");
        // Fragments are keyed the same way as activities, so any class name, not only an activity,
        // can be looked up.
        pageNames.put("com.daltafen.aolaigo.ui.me.fragment.TabAllOrderFragment", "全部订单页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.fragment.TabCanceledFragment", "取消订单页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.fragment.TabDispatchedFragment", "待收货页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.fragment.TabFinishedFragment", "已完成页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.fragment.TabUndispatchedFragment", " 待发货页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.fragment.TabUnpaidFragment", " 待付款页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.gooddetail.fragment.GoodsDetailDescFragment", " 商品详情_详情页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.gooddetail.fragment.GoodsDetailSpecsciptFragment", " 商品详情_售后页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.category.BrandIndex", "分类_品牌_页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.cart.CartActivity", "购物车页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.home.ChannelActivity", "频道页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.me.order.activity.AbcOrderpayActivity", "农行支付页面_android");

        // put replaces any earlier value for the same key, so a repeated key would keep only the
        // label from the later line.
        pageNames.put("com.daltafen.aolaigo.ui.me.rankingedition.RankingEditionActivity", "排行榜页面_android");
        pageNames.put("com.daltafen.aolaigo.ui.homenative.NativeHomeActivity", "本地首页页面_android");
    }

    /**
     * 获取映射名称
     */
    public static String lookupPageName(String className) {
        // The lookup is an exact string match. A suffixed key such as
        // "com.daltafen.aolaigo.ui.me.SettingChangeActivity_phone" is found only when the caller passes
        // that full string, never by the bare class name. HashMap accepts a null key, so null
        // input finds nothing and falls through.
        String pageName = pageNames.get(className);
        // TextUtils.isEmpty treats both a missing entry (null) and an empty stored label as
        // absent, so either case returns the original name. For example,
        // "com.daltafen.aolaigo.ui.cart.CartActivity" yields its cart-page label, while
        // "com.example.Other" comes back unchanged.
        if (!TextUtils.isEmpty(pageName)) {
            return pageName;
        }
        // For a null className the result is null itself, since the input is echoed back.
        return className;
    }
}
