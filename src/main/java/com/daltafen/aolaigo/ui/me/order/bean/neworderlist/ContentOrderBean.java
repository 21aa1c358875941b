/*
 * Holds one content row of an order list: the order and sub-order ids, three lists of goods
 * entries by kind, and two counts. The lists start null and the counts at 0 until their setters
 * run.
 */
package com.daltafen.aolaigo.ui.me.order.bean.neworderlist;

import java.util.List;

public class ContentOrderBean extends BaseOrderBean{
    private String order_id;
    private String suborder_id;
    /**
     * Getters return the stored list itself, so changes made through a returned list show up in
     * this bean.
     */
    private List<BaseContentOrderBean> goodsImgList;
    private List<GroupContentOrderBean> groupGoodsImgList;
    private List<PresaleContentOrderBean> preGoodsImgList;
    /**
     * child_size and child_num are set by the caller; neither is computed from any of the lists,
     * so they can disagree with the list sizes.
     */
    private int child_size;
    private int child_num;

    public List<PresaleContentOrderBean> getPreGoodsImgList() {
        return preGoodsImgList;
    }

    public void setPreGoodsImgList(List<PresaleContentOrderBean> preGoodsImgList) {
        this.preGoodsImgList = preGoodsImgList;
    }

    public List<BaseContentOrderBean> getGoodsImgList() {
        return goodsImgList;
    }

    public List<GroupContentOrderBean> getGroupGoodsImgList() {
        return groupGoodsImgList;
    }

    public void setGroupGoodsImgList(List<GroupContentOrderBean> groupGoodsImgList) {
        this.groupGoodsImgList = groupGoodsImgList;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getSuborder_id() {
        return suborder_id;
    }

    public void setSuborder_id(String suborder_id) {
        this.suborder_id = suborder_id;
    }

    public void setGoodsImgList(List<BaseContentOrderBean> goodsImgList) {
        this.goodsImgList = goodsImgList;
    }

    public int getChild_num() {
        return child_num;
    }

    public void setChild_num(int child_num) {
        this.child_num = child_num;
    }

    public int getChild_size() {
        return child_size;
    }

    public void setChild_size(int child_size) {
        this.child_size = child_size;
    }
}
