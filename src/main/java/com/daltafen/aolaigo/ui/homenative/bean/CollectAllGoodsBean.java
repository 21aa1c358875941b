/*
 * Wraps one list of CollectAllGoodsDataBean entries behind a getter; nothing here assigns it.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

import java.util.List;

public class CollectAllGoodsBean {
    private List<CollectAllGoodsDataBean> data;

    public List<CollectAllGoodsDataBean> getData() {
        return data;
    }
}
