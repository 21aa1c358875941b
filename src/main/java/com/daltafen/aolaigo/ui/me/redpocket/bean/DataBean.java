/*
 * Holds one page of red-pocket results: an index, a total amount, a total count and the page's
 * entries. RedPocketContentFragment checks the total amount to choose between its empty image and
 * the grid, and it appends the entry list to its own list.
 */
package com.daltafen.aolaigo.ui.me.redpocket.bean;

import java.util.List;

public class DataBean {

    private int CurrentIndex;
    private double TotalAmount;
    private int TotalCount;
    private List<DataListBean> DataList;

    public int getCurrentIndex() {
        return CurrentIndex;
    }

    public void setCurrentIndex(int CurrentIndex) {
        this.CurrentIndex = CurrentIndex;
    }

    public double getTotalAmount() {
        return TotalAmount;
    }

    public void setTotalAmount(double TotalAmount) {
        this.TotalAmount = TotalAmount;
    }

    public int getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(int TotalCount) {
        this.TotalCount = TotalCount;
    }

    public List<DataListBean> getDataList() {
        return DataList;
    }

    public void setDataList(List<DataListBean> DataList) {
        this.DataList = DataList;
    }

}
