/*
 * Groups a list of GoodsListEntity items under one item_type string. Both fields are plain
 * references and stay null until set.
 */
package com.daltafen.aolaigo.ui.cart.bean.cartbean;

import java.util.List;

public class GoodsEntity {
    private String item_type;
    private List<GoodsListEntity> goods_list;

    public void setItem_type(String item_type) {

        this.item_type = item_type;
    }

    public void setGoods_list(List<GoodsListEntity> goods_list) {
        this.goods_list = goods_list;
    }

    public String getItem_type() {
        return item_type;
    }

    public List<GoodsListEntity> getGoods_list() {
        return goods_list;
    }
}
