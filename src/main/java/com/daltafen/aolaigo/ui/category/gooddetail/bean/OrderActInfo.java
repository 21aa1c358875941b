/*
 * Collects the activity fields for an order from a GoodDetailState: each save method reads the act
 * code, SKU id and buy count from the state and overwrites all six fields at once, so only the
 * last save call counts. The methods differ in the act_type string they write ("14", "13" or "0"),
 * in where act_code comes from, and in isGoBuy, which is 0 for the first two methods and 1 for the
 * two immediate-buy ones. Implementing Serializable lets an instance be written out with Java
 * serialization, and since no field is transient, all six go with it.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.daltafen.aolaigo.ui.category.gooddetail.utils.GoodDetailState;

import java.io.Serializable;

public class OrderActInfo implements Serializable {

    /**
     * Starts at 0 until a save method runs; as a plain int it never reads as null.
     */
    int isGoBuy=0;
    String common_code;
    String act_code;
    /**
     * Holds a non-empty value only after saveOrderActInfo with type 1; every other save writes the
     * empty string.
     */
    String    group_id;
    String act_type;//活动类型
    String buy_num;//当前商品已购买了数量

    /**
     * The locals here shadow fields of the same name; only the setter calls change this object.
     * group_id becomes the group id when type is 1, otherwise the empty string, never null. The
     * +"" concatenation turns a null reference into the text "null".
     */
    public void saveOrderActInfo(GoodDetailState state, int type) {
        String code = state.getActCode()+"";
        String group_id = "";
        if (type == 1) {
            group_id = state.getGroupId()+"";
        }
        // Unlike the code, the SKU id and buy count are stored without +"", so a null from the
        // state stays null here.
        String common_code = state.getSkuId();
        String buy_num = state.getBuyCount();
        setAct_type("14");
        setAct_code(code);
        setCommon_code(common_code);
        setGroup_id(group_id);
        setBuy_num(buy_num);
        setIsGoBuy(0);
    }


    /**
     * Writes act_type "13" with no group and isGoBuy 0; it differs from
     * saveOrderPresaleImmediatelyBuyActInfo only in that flag.
     */
    public void saveOrderPresaleActInfo(GoodDetailState state) {
        String code = state.getActCode()+"";
        String common_code = state.getSkuId();
        String buy_num = state.getBuyCount();
        setAct_type("13");
        setAct_code(code);
        setCommon_code(common_code);
        setGroup_id("");
        setBuy_num(buy_num);
        setIsGoBuy(0);
    }

    public void saveOrderPresaleImmediatelyBuyActInfo(GoodDetailState state) {
        String code = state.getActCode()+"";
        String common_code = state.getSkuId();
        String buy_num = state.getBuyCount();
        setAct_type("13");
        setAct_code(code);
        setCommon_code(common_code);
        setGroup_id("");
        setBuy_num(buy_num);
        setIsGoBuy(1);
    }


    /**
     * The only save method that writes act_type "0"; like the immediate presale variant it sets
     * isGoBuy to 1 and clears group_id.
     */
    public void saveOrderImmediatelyBuyActInfo(GoodDetailState state) {
        // act_code comes from getActCodes() here, not from getActCode() as in the other save
        // methods.
        String code = state.getActCodes()+"";
        String common_code = state.getSkuId();
        String buy_num = state.getBuyCount();
        setAct_type("0");
        setAct_code(code);
        setCommon_code(common_code);
        setGroup_id("");
        setBuy_num(buy_num);
        setIsGoBuy(1);
    }




    public int getIsGoBuy() {
        return isGoBuy;
    }

    public void setIsGoBuy(int isGoBuy) {
        this.isGoBuy = isGoBuy;
    }

    public String getCommon_code() {
        return common_code;
    }

    public void setCommon_code(String common_code) {
        this.common_code = common_code;
    }

    public String getAct_code() {
        return act_code;
    }

    public void setAct_code(String act_code) {
        this.act_code = act_code;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getAct_type() {
        return act_type;
    }

    public void setAct_type(String act_type) {
        this.act_type = act_type;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public void setBuy_num(String buy_num) {
        this.buy_num = buy_num;
    }
}
