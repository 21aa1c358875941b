/*
 * Builds cart list rows by copying a goods entity into a GoodsListTypeEntity through a Gson round
 * trip, then setting the row's type, its position in the group, the activity flag and its stock
 * state. For a set the stock state comes from every member of the set, and for other types it
 * comes from the goods alone.
 */
package com.daltafen.aolaigo.ui.cart;

import com.google.gson.Gson;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.ExchangeGoodsEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.GoodsListEntity;
import com.daltafen.aolaigo.ui.cart.bean.cartbean.GoodsListTypeEntity;

import java.util.List;

/**
 * 把接口返回的购物车商品做成列表行(GoodsListTypeEntity)：带上商品类型、组内位置、活动标记和选中/可选/库存状态。
 */
class GoodsItemFactory {
    private static final Gson gson = new Gson();

    /**
     * @param goodsList 商品所在的组(套装时为套装内全部商品)
     * @param actsType  商品类型 GoodsListTypeEntity.commonGoodsType 等
     * @param index     组内位置 GoodsListTypeEntity.topIndex 等
     * @param inAct     是否参加满减/换购活动
     */
    static GoodsListTypeEntity create(List<GoodsListEntity> goodsList, GoodsListEntity goods, String actsType,
                                      String index, boolean inAct) {
        // Serializing and then parsing again copies each field whose JSON name matches in both
        // classes; a field missing from the source keeps its default.
        GoodsListTypeEntity item = gson.fromJson(gson.toJson(goods), GoodsListTypeEntity.class);
        item.setGoods_Acts_Type(actsType);
        item.setGoods_index(index);
        item.setGoods_Acts(inAct);
        // Only the exact string "1" counts as selected; null or any other value means not
        // selected.
        item.setSelectOrCancal("1".equals(goods.getGoods_selected()));
        // 套装按整套算：可选要求每件在售有货，可买套数取各件库存的最小值
        List<GoodsListEntity> members = GoodsListTypeEntity.DignerGoodsType.equals(actsType)
                ? goodsList : java.util.Collections.singletonList(goods);
        // Only the set type checks every member of goodsList; any other type checks the single
        // goods.
        boolean clickable = true, outOfStore = false;
        // With an empty set list the loop never runs, so clickable stays true and the minimum
        // stays at Integer.MAX_VALUE.
        int minStore = Integer.MAX_VALUE;
        for (GoodsListEntity g : members) {
            // A null or non-numeric store counts as 0, which also makes the row not clickable.
            int store = toInt(g.getStore());
            minStore = Math.min(minStore, store);
            // For example, a set of two items with store 3 and 5, both with status "1", gives a
            // clickable row with a minimum of 3. If one item had store 0, the row would not be
            // clickable and the minimum would be 0.
            clickable &= "1".equals(g.getGoods_status()) && store > 0;
            outOfStore |= "1".equals(g.getIs_out_of_stock());
        }
        item.setIsClick(clickable);
        item.setOutOfStore(outOfStore);
        item.setMinGroupAmount(minStore);
        return item;
    }

    /** 换购商品行 */
    static GoodsListTypeEntity fromExchangeGoods(ExchangeGoodsEntity goods) {
        // Exchange rows only get their type; the selection and stock fields keep whatever the copy
        // produced.
        GoodsListTypeEntity item = gson.fromJson(gson.toJson(goods), GoodsListTypeEntity.class);
        item.setGoods_Acts_Type(GoodsListTypeEntity.HuanGoodsType);
        return item;
    }

    private static int toInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
