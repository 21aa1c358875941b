/*
 * Pairs an error value and a message with the list of DataEntity orders, the top of the
 * DataEntity, ChildsEntity, GoodsEntity tree.
 */
package com.daltafen.aolaigo.ui.me.order.bean.orderlist;

import java.util.List;

public class OrderListEntity {
    /**
     * error is a String, not a number or boolean, so checks on it need string comparison; it is
     * null if never set.
     */
    private String error;
    private String msg;
    private List<DataEntity> data;

    public void setError(String error) {
        this.error = error;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataEntity> getData() {
        return data;
    }

    @Override
    public String toString() {
        return "OrderListEntity{" +
                "error='" + error + '\'' +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
