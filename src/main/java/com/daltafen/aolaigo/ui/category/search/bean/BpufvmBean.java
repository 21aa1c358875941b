/*
 * Groups the price range options and the attribute options that MainVMBean holds under Bpufvm, as
 * two lists of beans that each carry a check flag.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bpufvm下面的属性
 */
public class BpufvmBean implements Serializable {
    private static final long serialVersionUID = -7834728158648005447L;
    /**
     * 价格筛选数据
     */
    private List<BspfvmsBean> Bspfvms;
    /**
     * 属性筛选数据
     */
    private List<BpafvmsBean> Bpafvms;

    public List<BspfvmsBean> getBspfvms() {
        return Bspfvms;
    }

    public void setBspfvms(List<BspfvmsBean> bspfvms) {
        Bspfvms = bspfvms;
    }

    public List<BpafvmsBean> getBpafvms() {
        return Bpafvms;
    }

    public void setBpafvms(List<BpafvmsBean> bpafvms) {
        Bpafvms = bpafvms;
    }

    /**
     * Prints each list through its elements' toString; a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "BpufvmBean [Bspfvms=" + Bspfvms + ", Bpafvms=" + Bpafvms + "]";
    }
}
