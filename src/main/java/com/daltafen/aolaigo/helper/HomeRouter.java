/*
 * Turns a home-screen item into an Activity launch by switching on its type name and packing the
 * item's fields into Intent extras. Type names without a case, and "mycoupon", start nothing. Any
 * exception raised while building the extras is caught and printed, and the tap then has no
 * effect. This includes malformed search JSON and a null type name, since switching on a null
 * String throws.
 */
package com.daltafen.aolaigo.helper;

import android.content.Context;
import android.content.Intent;

import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.home.RegisterActivity;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.ui.me.LoginActivity;
import com.daltafen.aolaigo.ui.me.coupon.CouponActivity;
import com.daltafen.aolaigo.ui.me.message.MessageCenterActivity;
import com.daltafen.aolaigo.utils.PreferenceUtil;

import org.json.JSONObject;

/**
 * 首页路由器 - 处理首页内容的路由逻辑
 * 根据不同的type类型，跳转到不同的页面
 */
public class HomeRouter {

    /**
     * 根据HomeCons的type属性，打开对应的目标页面
     *
     * @param homeCons 首页内容对象
     * @param context 上下文
     */
    public static void openHomeTarget(HomeCons homeCons, Context context) {
        String type = homeCons.getTypeName();
        // This object is filled only by the channel-page branch. The other branches build their
        // own extras.
        JSONObject json = new JSONObject();
        String url = homeCons.getHref2();

        try {
            switch (type) {
                case "search":
                    // 原生搜索
                    Intent intent = new Intent(context, SearchResultActivity2.class);
                    // Converts the skuid query string into a JSON object and adds a title. For
                    // example, skuid "cat=12&brand=3" with a blank bname and title "Shoes" becomes
                    // {"cat":"12","brand":"3","title":"Shoes"}. A quote inside a value, or a null
                    // bname, makes this step throw, and the catch ends the launch.
                    String value = "{\"" + homeCons.getSkuid().replace("=", "\":\"").replace("&", "\",\"") + "\",\"title\":\"" + (!homeCons.getBname().trim().equals("") ? homeCons.getBname() : homeCons.getTitle()) + "\"}";
                    // Parsing and re-serializing means the extra is always well-formed JSON once
                    // this line succeeds.
                    JSONObject searchParams = new JSONObject(value);
                    intent.putExtra("params", searchParams.toString());
                    context.startActivity(intent);
                    break;

                // These three type names all open the same channel page, which receives href2 as
                // "url".
                case "custom":
                case "activite":
                case "activityChannel":
                    // 活动页面
                    Intent channelIntent = new Intent(context, ChannelActivity.class);
                    json.put("url", url);
                    // A null title is sent as an empty string, so the receiving page always finds
                    // a "title" key.
                    json.put("title", homeCons.getTitle() != null ? homeCons.getTitle() : "");
                    channelIntent.putExtra("where", "native_home");
                    channelIntent.putExtra("params", json.toString());
                    context.startActivity(channelIntent);
                    break;

                case "product_detail":
                    // 原生商品详情
                    Intent detailIntent = new Intent(context, GoodsDetailActivity.class);
                    // The detail page is opened with type 2 and the fixed url "product-detail",
                    // and is identified by the item's skuid.
                    detailIntent.putExtra("type", 2);
                    detailIntent.putExtra("url", "product-detail");
                    detailIntent.putExtra("skuid", homeCons.getSkuid());
                    context.startActivity(detailIntent);
                    break;

                case "messageCenter":
                    // 消息中心
                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        context.startActivity(new Intent(context, MessageCenterActivity.class));
                    } else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                    break;

                case "coupon":
                    // 优惠券
                    if (PreferenceUtil.getInstance(context).getLogin()) {
                        context.startActivity(new Intent(context, CouponActivity.class));
                    } else {
                        context.startActivity(new Intent(context, RegisterActivity.class));
                    }
                    break;

                // Recognised, but it deliberately opens nothing.
                case "mycoupon":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
