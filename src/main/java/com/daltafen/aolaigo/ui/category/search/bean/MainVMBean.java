/*
 * Input and filter half of the search data: the keyword, the Bpufvm price and attribute options,
 * and several lists of other option beans.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * MainVM的属性
 */

public class MainVMBean implements Serializable {
    private static final long serialVersionUID = 219595468771309031L;

    private String Keyword;
    private List<ShkvmsBean> Shkvms;
    /**
     * 价格与属性筛选数据
     */
    private BpufvmBean Bpufvm;
    private List<ScvmsBean> Scvms;
    /**
     * Only this list starts as an empty ArrayList, so getSbvms returns non-null unless
     * setSbvms(null) is called; the other lists start null, and callers must check them.
     */
    private List<SbvmsBean> Sbvms = new ArrayList<>();
    private List<ZiTiBean> Sztvms;

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public List<ShkvmsBean> getShkvms() {
        return Shkvms;
    }

    public void setShkvms(List<ShkvmsBean> shkvms) {
        Shkvms = shkvms;
    }

    public List<ScvmsBean> getScvms() {
        return Scvms;
    }

    public void setScvms(List<ScvmsBean> scvms) {
        Scvms = scvms;
    }

    public List<SbvmsBean> getSbvms() {
        return Sbvms;
    }

    public void setSbvms(List<SbvmsBean> sbvms) {
        Sbvms = sbvms;
    }

    public BpufvmBean getBpufvm() {
        return Bpufvm;
    }

    public void setBpufvm(BpufvmBean bpufvm) {
        Bpufvm = bpufvm;
    }

    public List<ZiTiBean> getSztvms() {
        return Sztvms;
    }

    public void setSztvms(List<ZiTiBean> sztvms) {
        Sztvms = sztvms;
    }


    /**
     * Nests the toString of Bpufvm and of every list element, so one call prints the whole option
     * tree.
     */
    @Override
    public String toString() {
        return "MainVMBean [Keyword=" + Keyword + ", Shkvms=" + Shkvms
                + ", Bpufvm=" + Bpufvm + ", Scvms=" + Scvms + ", Sbvms=" + Sbvms
                + ", Sztvms=" + Sztvms + "]";
    }

}
