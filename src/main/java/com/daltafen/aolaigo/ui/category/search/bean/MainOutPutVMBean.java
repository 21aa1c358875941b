/*
 * Result half of the search data: a total count, three untyped info fields, the product list, and
 * the store list that SearchStoreResultAdapter renders row by row.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * MainOutputVM的属性
 */

public class MainOutPutVMBean implements Serializable {
    private static final long serialVersionUID = 7128869065568191205L;
    /**
     * 总数
     */
    private String TotalCount;
    /**
     * 品牌信息
     */
    private Object OutputBrandInfoVMs;
    /**
     * 品类信息
     */
    private Object OutputCategoryInfoVMs;
    /**
     * 属性信息
     */
    private Object OutputAttrInfoVMs;
    /**
     * 商品详情集合
     */
    private List<OutputSkuInfoVMsBean> OutputSkuInfoVMs;
    /**
     * 店铺相关详情
     */
    private List<OutputStoreInfoBean> OutputStoreInfoVMs;

    /**
     * The total is kept as text, so callers that need a number must parse it and handle null or
     * non-numeric values themselves.
     */
    public String getTotalCount() {
        return TotalCount;
    }

    public void setTotalCount(String totalCount) {
        TotalCount = totalCount;
    }

    /**
     * Brand, category and attribute info are typed Object, so they hold whatever was set, and
     * readers must check the type before casting.
     */
    public Object getOutputBrandInfoVMs() {
        return OutputBrandInfoVMs;
    }

    public void setOutputBrandInfoVMs(Object outputBrandInfoVMs) {
        OutputBrandInfoVMs = outputBrandInfoVMs;
    }

    public Object getOutputCategoryInfoVMs() {
        return OutputCategoryInfoVMs;
    }

    public void setOutputCategoryInfoVMs(Object outputCategoryInfoVMs) {
        OutputCategoryInfoVMs = outputCategoryInfoVMs;
    }

    public Object getOutputAttrInfoVMs() {
        return OutputAttrInfoVMs;
    }

    public void setOutputAttrInfoVMs(Object outputAttrInfoVMs) {
        OutputAttrInfoVMs = outputAttrInfoVMs;
    }

    public List<OutputSkuInfoVMsBean> getOutputSkuInfoVMs() {
        return OutputSkuInfoVMs;
    }

    public void setOutputSkuInfoVMs(List<OutputSkuInfoVMsBean> outputSkuInfoVMs) {
        OutputSkuInfoVMs = outputSkuInfoVMs;
    }

    /**
     * Null until set; SearchStoreResultAdapter accepts a null list and shows zero rows, because
     * getCount returns 0.
     */
    public List<OutputStoreInfoBean> getOutputStoreInfoVMs() {
        return OutputStoreInfoVMs;
    }

    public void setOutputStoreInfoVMs(List<OutputStoreInfoBean> outputStoreInfoVMs) {
        OutputStoreInfoVMs = outputStoreInfoVMs;
    }
}
