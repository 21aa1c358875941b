/*
 * Models one cart line item with its price, amount, stock, status, promotion and shipping details.
 * Most values are Strings, including prices, counts and 0/1 flags. good_act_type and
 * select_need_num are ints and read 0 when unset. The gift list holds more GoodsListEntity
 * objects, so a line can nest gifts of the same shape. GoodsListTypeEntity extends this class with
 * display state, and no method here validates or converts anything.
 */
package com.daltafen.aolaigo.ui.cart.bean.cartbean;

import java.util.List;

public class GoodsListEntity {
    private String act_consume_price;
    //购物车商品是否参与单品促销
    private String single_promotion_pirce;
    //单品促销活动跳转链接
    private String select_act_url;
    //购物车商品标识 0 - 取消 1 选中
    private String goods_selected;
    //	购物车商品明细编码
    private String cart_detail_code;
    //	商品id
    private String goods_id;
    //	商品图片url
    private String goods_img;
    //购物中商品标题
    private String goods_title;
    //	购物车商品属性
    private String goods_attr;
    //购物车商品状态 00 正常 01 商品不存在 02 商品下架 03 商品属性缺申
    private String goods_status;
    //	购物车商品单位价格，此价格是加上属性价格之后的比如360 可直接乘以数量算出金额。
    private String goods_pice;
    //	购物车商品数量
    private String goods_amount;
    //	购物车左下角提示（满赠 满减）
    private String goods_gift;
    //右下角提示优惠全球购 当is_overseassend==0country_info有值跨境提示1 非个人进口(国内)为 2进口韩国：德国直郵 3全球購 4购买此商品即是支付宝等合作商家，有2个或2个以上海关编号
    private String goods_offer;
    //	商品库存
    private String store;
    //	是否售罄 0 未售罄 1 售罄
    private String is_out_of_stock;
    //	商品市场价格
    private String market_price;
    //	是否独占价格 0 非独占 1 独占
    private String is_exclusive_price;
    //	商品起批数量 1为非批发
    private String start_count;
    //	商品活动编号以E开头的代表立减活动（业务类型，活动编号[换购、赠品等活动]）
    private String good_act_code;
    //	商品活动编号
    private String good_act_detail_code;
    //	商品活动类型6：限量版单品 7：玩美券 8：惊爆价单品 9：商品赠品
    private int good_act_type;
    //单品促销信息
    private String select_act_info;
    //单品促销组团信息
    private String select_act_group_num;
    //单品促销组织信息
    private String select_act_url2;
    //单品促销活动已满
    private String select_consume_total;
    //单品促销缺货信息
    private int select_need_num;
    //新满减赠品促销（满减满赠）
    private String new_sub_promotion;
    //购物车商品是否是新满减促销的商品
    private String new_sub_total;
    //标记商品是否是海外直购商品（1：海外直邮 0：非海外直邮）
    private String is_haiwaigo;
    //进口商代码（01是自贸区 02是海外直邮）
    private String source_type;
    //标记是否是秒杀商品（ 带上秒杀的标签）相当于一个固定的标签
    private String tag;
    //买赠标识码
    private String buymore_code;
    //是否买赠商品（0：否 1：是）
    private String bymore_info;
    //可组团数
    private String groupact_num;
    //是否组团商品（0：否 1：是）
    private String groupact_Info;
    //最大购买数量
    private String max_buy_count;
    //	赠品列表
    private List<GoodsListEntity> goods_gift_list;
    //	商品类型
    private String goods_type;
    //	0自贸区,1中国直邮,2韩国直邮
    private String is_overseassend;
    //	发货地名
    private String saleareaname;


    public void setAct_consume_price(String act_consume_price) {
        this.act_consume_price = act_consume_price;
    }

    /**
     * Returns act_consume_price as text. Like every price field here, it needs parsing before
     * arithmetic and may be null.
     */
    public String getAct_consume_price() {
        return act_consume_price;
    }

    public void setSingle_promotion_pirce(String single_promotion_pirce) {
        this.single_promotion_pirce = single_promotion_pirce;
    }

    public void setSelect_act_url(String select_act_url) {
        this.select_act_url = select_act_url;
    }

    /**
     * The selection flag is text. Unlike the field in CartCode, this one has no default, so a
     * fresh object returns null rather than "1".
     */
    public void setGoods_selected(String goods_selected) {
        this.goods_selected = goods_selected;
    }

    /**
     * Shares its name with cart_detail_code in CartCode and GoodsCode. It is a plain String with
     * no format check.
     */
    public void setCart_detail_code(String cart_detail_code) {
        this.cart_detail_code = cart_detail_code;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public void setGoods_title(String goods_title) {
        this.goods_title = goods_title;
    }

    public void setGoods_attr(String goods_attr) {
        this.goods_attr = goods_attr;
    }

    /**
     * Status codes are two characters, "00" to "03". Compare them as strings, since a check for
     * "0" would miss "00".
     */
    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

    /**
     * The unit price already includes the attribute price. For example, goods_pice "360" with
     * goods_amount "2" gives 720 once both are parsed as numbers.
     */
    public void setGoods_pice(String goods_pice) {
        this.goods_pice = goods_pice;
    }

    /**
     * The amount is a String, so parse it before arithmetic and guard against null or non-numeric
     * text.
     */
    public void setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
    }

    public void setGoods_gift(String goods_gift) {
        this.goods_gift = goods_gift;
    }

    public void setGoods_offer(String goods_offer) {
        this.goods_offer = goods_offer;
    }

    public void setStore(String store) {
        this.store = store;
    }

    /**
     * The sold-out flag is "0" or "1". GoodsListTypeEntity keeps a separate boolean OutOfStore,
     * and nothing in these classes sets one from the other.
     */
    public void setIs_out_of_stock(String is_out_of_stock) {
        this.is_out_of_stock = is_out_of_stock;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setIs_exclusive_price(String is_exclusive_price) {
        this.is_exclusive_price = is_exclusive_price;
    }

    /**
     * A start count of "1" marks a non-wholesale item. A test such as "1".equals(getStart_count())
     * works without parsing and returns false on null.
     */
    public void setStart_count(String start_count) {
        this.start_count = start_count;
    }

    /**
     * A code beginning with "E" marks an immediate-discount activity. Check for null before
     * calling startsWith, since the field starts null.
     */
    public void setGood_act_code(String good_act_code) {
        this.good_act_code = good_act_code;
    }

    public void setGood_act_detail_code(String good_act_detail_code) {
        this.good_act_detail_code = good_act_detail_code;
    }

    /**
     * Stored as an int, so an unset value reads 0, which is outside the listed types 6 to 9.
     */
    public void setGood_act_type(int good_act_type) {
        this.good_act_type = good_act_type;
    }

    public void setSelect_act_info(String select_act_info) {
        this.select_act_info = select_act_info;
    }

    public void setSelect_act_group_num(String select_act_group_num) {
        this.select_act_group_num = select_act_group_num;
    }

    public void setSelect_consume_total(String select_consume_total) {
        this.select_consume_total = select_consume_total;
    }

    /**
     * Also an int, so a count of 0 cannot be told apart from a value that was never set.
     */
    public void setSelect_need_num(int select_need_num) {
        this.select_need_num = select_need_num;
    }

    public void setNew_sub_promotion(String new_sub_promotion) {
        this.new_sub_promotion = new_sub_promotion;
    }

    public void setNew_sub_total(String new_sub_total) {
        this.new_sub_total = new_sub_total;
    }

    /**
     * The overseas flag is "1" or "0" as text. Compare it as a string so that null simply reads as
     * not equal.
     */
    public void setIs_haiwaigo(String is_haiwaigo) {
        this.is_haiwaigo = is_haiwaigo;
    }

    /**
     * Source codes are two characters, "01" or "02", so a check for "1" or "2" would not match.
     */
    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBuymore_code(String buymore_code) {
        this.buymore_code = buymore_code;
    }

    public void setBymore_info(String bymore_info) {
        this.bymore_info = bymore_info;
    }

    /**
     * The group count is text, unlike the int minGroupAmount in GoodsListTypeEntity. Convert it
     * before any numeric use.
     */
    public void setGroupact_num(String groupact_num) {
        this.groupact_num = groupact_num;
    }

    public void setGroupact_Info(String groupact_Info) {
        this.groupact_Info = groupact_Info;
    }

    /**
     * The maximum buy count is text. Compare it with goods_amount only after parsing both, since
     * string comparison orders "10" before "9".
     */
    public void setMax_buy_count(String max_buy_count) {
        this.max_buy_count = max_buy_count;
    }

    /**
     * Each gift is itself a GoodsListEntity, so the list may hold gifts that carry their own
     * goods_gift_list. Code walking it should handle nesting and null.
     */
    public void setGoods_gift_list(List<GoodsListEntity> goods_gift_list) {
        this.goods_gift_list = goods_gift_list;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    /**
     * The shipping origin is "0", "1" or "2" as text. It is separate from is_haiwaigo and
     * source_type, which use their own codes.
     */
    public void setIs_overseassend(String is_overseassend) {
        this.is_overseassend = is_overseassend;
    }

    public void setSaleareaname(String saleareaname) {
        this.saleareaname = saleareaname;
    }

    public void setSelect_act_url2(String select_act_url2) {
        this.select_act_url2 = select_act_url2;
    }

    /**
     * Returns the promotion marker as text in whatever form it was set. Nothing here converts it
     * to a boolean.
     */
    public String getSingle_promotion_pirce() {
        return single_promotion_pirce;
    }

    public String getSelect_act_url() {
        return select_act_url;
    }

    public String getGoods_selected() {
        return goods_selected;
    }

    public String getCart_detail_code() {
        return cart_detail_code;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getGoods_title() {
        return goods_title;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_status() {
        return goods_status;
    }

    public String getGoods_pice() {
        return goods_pice;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getGoods_gift() {
        return goods_gift;
    }

    public String getGoods_offer() {
        return goods_offer;
    }

    public String getStore() {
        return store;
    }

    public String getIs_out_of_stock() {
        return is_out_of_stock;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getIs_exclusive_price() {
        return is_exclusive_price;
    }

    public String getStart_count() {
        return start_count;
    }

    public String getGood_act_code() {
        return good_act_code;
    }

    public String getGood_act_detail_code() {
        return good_act_detail_code;
    }

    public int getGood_act_type() {
        return good_act_type;
    }

    public String getSelect_act_info() {
        return select_act_info;
    }

    public String getSelect_act_group_num() {
        return select_act_group_num;
    }

    public String getSelect_consume_total() {
        return select_consume_total;
    }

    public int getSelect_need_num() {
        return select_need_num;
    }

    public String getNew_sub_promotion() {
        return new_sub_promotion;
    }

    public String getNew_sub_total() {
        return new_sub_total;
    }

    public String getIs_haiwaigo() {
        return is_haiwaigo;
    }

    public String getSource_type() {
        return source_type;
    }

    public String getTag() {
        return tag;
    }

    public String getBuymore_code() {
        return buymore_code;
    }

    public String getBymore_info() {
        return bymore_info;
    }

    public String getGroupact_num() {
        return groupact_num;
    }

    public String getGroupact_Info() {
        return groupact_Info;
    }

    public String getMax_buy_count() {
        return max_buy_count;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * gifts.
     */
    public List<GoodsListEntity> getGoods_gift_list() {
        return goods_gift_list;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public String getIs_overseassend() {
        return is_overseassend;
    }

    public String getSelect_act_url2() {
        return select_act_url2;
    }

    public String getSaleareaname() {
        return saleareaname;
    }

}
