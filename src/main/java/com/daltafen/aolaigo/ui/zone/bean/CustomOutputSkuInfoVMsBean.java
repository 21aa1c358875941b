/*
 * Wraps an OutputSkuInfoVMsBean together with an int isCheck flag that callers set and read; the
 * setter keeps the given object by reference.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;

public class CustomOutputSkuInfoVMsBean {
    private OutputSkuInfoVMsBean outputSkuInfoVMsBean;
    private int isCheck;

    public OutputSkuInfoVMsBean getOutputSkuInfoVMsBean() {
        return outputSkuInfoVMsBean;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public void setOutputSkuInfoVMsBean(OutputSkuInfoVMsBean outputSkuInfoVMsBean) {
        this.outputSkuInfoVMsBean = outputSkuInfoVMsBean;
    }
}
