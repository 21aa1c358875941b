/*
 * Builds parameter maps for cart operations and sends each one to the cart path through the
 * inherited okRequest, parsing every reply as CartEntity. cartParams fills the shared cart fields,
 * fixes opt at 5 and sets the command code. Each public method then adds its own fields, such as
 * goods_code, list_id, cart_main_code or is_login.
 */
package com.daltafen.aolaigo.ui.cart.request;

import android.app.Activity;
import android.os.Handler;

import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.ui.cart.bean.CartCode;
import com.daltafen.aolaigo.ui.cart.bean.GoodsCode;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.CartEntity;
import com.daltafen.aolaigo.utils.AppTools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 购物车请求(cart_path, opt 5): 加载、删除、改数量、选中、收藏、换购。
 * 应答都是整个购物车(CartEntity)，以 what 发给 handler。
 */
public class CartRequest extends RequestParamInitializer {

    /**
     * initCartParam runs first, so the opt and cmd values put afterwards replace any keys of the
     * same name it sets. For example, a delete request carries opt=5 and cmd=3 along with the
     * codes.
     */
    private HashMap<String, Object> cartParams(String cmd) {
        HashMap<String, Object> params = new HashMap<>();
        initCartParam(params);
        params.put("opt", "5");
        params.put("cmd", cmd);
        return params;
    }

    /**
     * Shorter requestData form without the dialog flag, used by every operation except loadCart.
     */
    private void send(Activity activity, HashMap<String, Object> params, Handler handler, int what, boolean isShow) {
        okRequest.requestData(activity, AppTools.cart_path, params, CartEntity.class, handler, what, isShow);
    }

    // 加载购物车
    public void loadCart(Activity activity, String isLogin, Handler handler, int what, boolean isShow, boolean isDialogShow) {
        HashMap<String, Object> params = cartParams("2");
        params.put("is_login", isLogin);
        // Only loadCart passes isDialogShow, which selects the longer requestData overload.
        okRequest.requestData(activity, AppTools.cart_path, params, CartEntity.class, handler, what, isShow, isDialogShow);
    }

    // 删除商品
    public void deleteGoods(Activity activity, ArrayList<CartCode> codes, Handler handler, int what, boolean isShow) {
        HashMap<String, Object> params = cartParams("3");
        // The list object itself goes into the map under goods_code; okRequest decides how it is
        // encoded.
        params.put("goods_code", codes);
        send(activity, params, handler, what, isShow);
    }

    public void deleteGoods(Activity activity, CartCode code, Handler handler, int what, boolean isShow) {
        ArrayList<CartCode> codes = new ArrayList<>();
        codes.add(code);
        // Wrapping one code in a list lets single and bulk deletes share the same request format.
        deleteGoods(activity, codes, handler, what, isShow);
    }

    // 修改购买数量(buy_qty)
    public void updateGoodsQuantity(Activity activity, ArrayList<GoodsCode> codes, Handler handler, int what, boolean isShow) {
        HashMap<String, Object> params = cartParams("5");
        params.put("goods_code", codes);
        send(activity, params, handler, what, isShow);
    }

    // 选中/取消选中(goods_selected)
    public void selectGoods(Activity activity, ArrayList<CartCode> codes, Handler handler, int what, boolean isShow) {
        HashMap<String, Object> params = cartParams("14");
        params.put("goods_code", codes);
        send(activity, params, handler, what, isShow);
    }

    // 移入收藏夹
    public void collectGoods(Activity activity, ArrayList<String> goodsIds, Handler handler, int what) {
        HashMap<String, Object> params = cartParams("7");
        params.put("list_id", goodsIds);
        // Moving goods to the favorites always passes true for isShow.
        send(activity, params, handler, what, true);
    }

    // 换购/赠品选择(goods_id, qty)
    public void exchangeGifts(Activity activity, ArrayList<GoodsCode> codes, String cartMainCode, Handler handler, int what, boolean isShow) {
        HashMap<String, Object> params = cartParams("13");
        params.put("cart_main_code", cartMainCode);
        params.put("goods_code", codes);
        send(activity, params, handler, what, isShow);
    }
}
