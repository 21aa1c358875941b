/*
 * Models one cart group. It holds an activity window in nowtime and act_end_time, and a jump
 * target in act_url, url_type, search_type and brand_id. It also holds full-amount promotion texts
 * and three lists: trade-up items, grouped goods and separately listed goods. Every scalar is a
 * String and every list is stored and returned by reference, null until set, with nothing computed
 * here.
 */
package com.daltafen.aolaigo.ui.cart.bean.cartbean;

import java.util.List;

public class ListEntity {
    // 当前时间
    private String nowtime;
    // 活动结束时间
    private String act_end_time;
    // url链接
    private String act_url;
    /**
     * URL类型 1:商品详情请求2:活动详情 3: 品牌列表 4:精品汇 5:直播详情 6:直播列表 7:优惠券，8主题，9推荐商品列表页类型10:融云收藏商品列表
     * 11:融云订单商品列表 12:融云客服 13:融云分享产品列表14融云分享订单 15:融云电话 16:融云订单列表页 17:融云收藏产品列表页，18系统消息,20.个人专属
     * 21广告类型,23：商品列表，24：品牌列表，25：资讯列表，26：主题列表 27购物车换购商品列表,71 预约专属礼品 72 预约自定义
     * 73 预约集合页 74融云收藏商品列表页 76专属礼品预约活动(用于预约&购买 但是产品会导致返回到商品详情页) 77填写物流信息
     **/
    private String url_type;
    // 跳转商品列表搜索词类型
    private String search_type;
    // 跳转商品列表品牌id
    private String brand_id;
    // 满包邮活动属性
    private String full_act_atrr;
    // 满包邮活动类型
    private String full_act_type;
    // 活动类型名称（是否是满包邮） 00是 01 不是
    private String is_full_act;
    // 换购商品分组
    private String goods_group;
    //恭喜获得xxxx
    private String huangou_title;
    //购物车分类编码
    private String cart_main_code;
    //活动已选数量
    private String act_select_num;
    ////要达到的消费总金额（去凑单时，需要达到的总金额）
    private String full_consume_money;
    //满减的金额
    private String full_reduce_money;
    //达到满减或者满赠所需的消费金额（标题展示用）
    private String full_add_amount;
    ////该换购商品最多只能买三件
    private String full_is_upLimit;
    ////和下面的字段判断取值展示
    private String full_is_trade_gift;
    // 换购商品列表
    private List<ExchangeGoodsEntity> exchange_goods;
    // 大项类型
    private List<GoodsEntity> goods;
    // 购物车没有购买的商品，在下面单独列出来的一个list
    private List<GoodsListEntity> selected_goods;


    public void setNowtime(String nowtime) {
        this.nowtime = nowtime;
    }

    /**
     * Both times are returned as text. Any countdown needs them parsed, and a null on either side
     * must be handled first.
     */
    public String getNowtime() {
        return nowtime;
    }

    public String getAct_end_time() {
        return act_end_time;
    }

    public void setAct_end_time(String act_end_time) {
        this.act_end_time = act_end_time;
    }

    public String getAct_url() {
        return act_url;
    }

    public void setAct_url(String act_url) {
        this.act_url = act_url;
    }

    public String getUrl_type() {
        return url_type;
    }

    /**
     * url_type is text, so compare it with codes such as "27" as strings. "27".equals applied to
     * the number 27 is false.
     */
    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String getSearch_type() {
        return search_type;
    }

    public void setSearch_type(String search_type) {
        this.search_type = search_type;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public void setFull_act_atrr(String full_act_atrr) {
        this.full_act_atrr = full_act_atrr;
    }

    public void setFull_act_type(String full_act_type) {
        this.full_act_type = full_act_type;
    }

    /**
     * This flag reads differently from most flags in these classes: "00" means a full-amount
     * activity and "01" means not. A test for "1" therefore fails on both values.
     */
    public void setIs_full_act(String is_full_act) {
        this.is_full_act = is_full_act;
    }

    public void setGoods_group(String goods_group) {
        this.goods_group = goods_group;
    }

    public void setHuangou_title(String huangou_title) {
        this.huangou_title = huangou_title;
    }

    /**
     * Shares its name with the cart code held by CartCode and GoodsCode.
     */
    public void setCart_main_code(String cart_main_code) {
        this.cart_main_code = cart_main_code;
    }

    public void setAct_select_num(String act_select_num) {
        this.act_select_num = act_select_num;
    }

    /**
     * Money values are text and must be parsed, with null checks, before any sum or comparison.
     */
    public void setFull_consume_money(String full_consume_money) {
        this.full_consume_money = full_consume_money;
    }

    public void setFull_reduce_money(String full_reduce_money) {
        this.full_reduce_money = full_reduce_money;
    }

    public void setFull_add_amount(String full_add_amount) {
        this.full_add_amount = full_add_amount;
    }

    /**
     * The limit flag is only text, and nothing here enforces a cap on how many trade-up items are
     * picked.
     */
    public void setFull_is_upLimit(String full_is_upLimit) {
        this.full_is_upLimit = full_is_upLimit;
    }

    public void setFull_is_trade_gift(String full_is_trade_gift) {
        this.full_is_trade_gift = full_is_trade_gift;
    }

    /**
     * Stored as given, so the list is shared with whoever passed it, and later changes to it show
     * through getExchange_goods.
     */
    public void setExchange_goods(List<ExchangeGoodsEntity> exchange_goods) {
        this.exchange_goods = exchange_goods;
    }

    public void setGoods(List<GoodsEntity> goods) {
        this.goods = goods;
    }

    /**
     * selected_goods holds GoodsListEntity items directly, while goods nests them one level deeper
     * inside GoodsEntity groups.
     */
    public void setSelected_goods(List<GoodsListEntity> selected_goods) {
        this.selected_goods = selected_goods;
    }

    public String getFull_act_atrr() {
        return full_act_atrr;
    }

    public String getFull_act_type() {
        return full_act_type;
    }

    public String getIs_full_act() {
        return is_full_act;
    }

    public String getGoods_group() {
        return goods_group;
    }

    public String getHuangou_title() {
        return huangou_title;
    }

    public String getCart_main_code() {
        return cart_main_code;
    }

    public String getAct_select_num() {
        return act_select_num;
    }

    public String getFull_consume_money() {
        return full_consume_money;
    }

    public String getFull_reduce_money() {
        return full_reduce_money;
    }

    public String getFull_add_amount() {
        return full_add_amount;
    }

    public String getFull_is_upLimit() {
        return full_is_upLimit;
    }

    public String getFull_is_trade_gift() {
        return full_is_trade_gift;
    }

    /**
     * Returns the stored trade-up list, or null if it was never set, so check before iterating.
     */
    public List<ExchangeGoodsEntity> getExchange_goods() {
        return exchange_goods;
    }

    /**
     * Reaching a line item takes two steps, because each GoodsEntity here holds its own
     * goods_list.
     */
    public List<GoodsEntity> getGoods() {
        return goods;
    }

    /**
     * Returns the separately listed goods by reference, or null if unset.
     */
    public List<GoodsListEntity> getSelected_goods() {
        return selected_goods;
    }
}
