/*
 * Extends the cart line item with display state: type and position codes, click and selection
 * booleans, a trade-up flag, a sold-out boolean, a group size and two activity strings. The
 * constants give the text values used for the type and index fields.
 */
package com.daltafen.aolaigo.ui.cart.bean.cartbean;

public class GoodsListTypeEntity extends GoodsListEntity {

    /**
     * These are named values for OutOfStore: isNoOutOfStore is false and isOutOfStore is true. So
     * setOutOfStore(isOutOfStore) marks the item as sold out.
     */
    public static final boolean isNoOutOfStore = false;
    public static final boolean isOutOfStore = true;
    // 商品类型
    public static final String DignerGoodsType = "2";
    /**
     * Type codes run from "1" to "5", and "5" matches the gift value noted for goods_Acts_Type.
     * These codes share text with the index codes, so "1" means commonGoodsType or topIndex only
     * according to which field it is compared with.
     */
    public static final String HuanGoodsType = "3";
    public static final String ActGiftsGoodsType = "4";
    public static final String commonGiftsGoodsType = "5";
    public static final String commonGoodsType = "1";
    /**
     * Index codes for goods_index run from "1" to "4". Compare them with equals, since the field
     * is a String and may be null.
     */
    public static final String topIndex = "1";
    public static final String middleIndex = "2";
    public static final String endIndex = "3";
    public static final String topAndEndIndex = "4";
    //商品的索引  用来判断是否要加入一个(组标题 组尾)。
    private String goods_index;
    //原生商品的类型，普通商品和赠品 （5赠品）
    private String goods_Acts_Type;
    // 商品是否被选中的状态。
    private boolean isClick;
    //商品是否选中，需要参加活动的商品，如果满足活动，默认显示选中，除了赠品
    private boolean selectOrCancal;
    // 是否参加换购
    private boolean goods_Acts;
    // 是否售罄
    private boolean OutOfStore;
    //换购组团活动人数
    private int minGroupAmount;
    //满赠赠品使用
    private String full_act_type;
    private String act_end_time;

    public String getFull_act_type() {
        return full_act_type;
    }

    public void setFull_act_type(String full_act_type) {
        this.full_act_type = full_act_type;
    }

    public String getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(String act_end_time) {
        this.act_end_time = act_end_time;
    }

    public boolean getOutOfStore() {
        return OutOfStore;
    }

    public void setOutOfStore(boolean outOfStore) {
        OutOfStore = outOfStore;
    }

    public int getMinGroupAmount() {
        return minGroupAmount;
    }

    public void setMinGroupAmount(int minGroupAmount) {
        this.minGroupAmount = minGroupAmount;
    }

    /**
     * The boolean fields are not initialized, so every boolean getter returns false on a fresh
     * object.
     */
    public boolean getIsClick() {
        return isClick;
    }

    public void setIsClick(boolean click) {
        isClick = click;
    }

    public boolean getSelectOrCancal() {
        return selectOrCancal;
    }

    public void setSelectOrCancal(boolean selectOrCancal) {
        this.selectOrCancal = selectOrCancal;
    }

    public void setGoods_Acts_Type(String goods_Acts_Type) {
        this.goods_Acts_Type = goods_Acts_Type;
    }

    public String getGoods_Acts_Type() {
        return goods_Acts_Type;
    }

    public void setGoods_index(String goods_index) {
        this.goods_index = goods_index;
    }

    public String getGoods_index() {
        return goods_index;
    }


    public void setGoods_Acts(boolean goods_Acts) {
        this.goods_Acts = goods_Acts;
    }


    public boolean getGoods_Acts() {
        return goods_Acts;
    }


}
