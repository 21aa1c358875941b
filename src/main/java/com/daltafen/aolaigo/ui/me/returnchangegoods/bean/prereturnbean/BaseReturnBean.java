/*
 * Base row bean carrying an int item type; HeadChildOrderBean extends it.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.prereturnbean;

import java.util.List;

/** 申请退换货列表的一行; itemType 决定行的布局. */
public class BaseReturnBean {
    private int itemType;

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * The body is empty, so this call does nothing unless a subclass overrides it.
     */
    public void setPreList(List<PreApplyReturnBean.DataEntity.OrdersEntity> list) {
    }
}
