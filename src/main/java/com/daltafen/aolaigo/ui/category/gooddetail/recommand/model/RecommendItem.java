/*
 * Serializable model of a recommended product: id, name, logo, one SKU id and two price strings.
 * It also holds an optional list of SKU info beans. fillFromDetail copies these values from a
 * GoodDetailData; otherwise callers set each field directly.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.recommand.model;

import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.search.bean.OutputSkuInfoVMsBean;

import java.io.Serializable;
import java.util.List;

public class RecommendItem implements Serializable {
    private String pid ;
    private String name;
    private String logo;
    private String skuId;
    private String pInScj;
    private String pSalePrice;

    /**
     * Not touched by fillFromDetail; it keeps any value set earlier through setSkuInfoVMs.
     */
    private List<OutputSkuInfoVMsBean> skuInfoVMs;

    public List<OutputSkuInfoVMsBean> getSkuInfoVMs() {
        return skuInfoVMs;
    }

    /**
     * Takes only the first SKU's id, so the detail must have at least one SKU; every other value
     * is copied as is, including null.
     */
    public void fillFromDetail(GoodDetailData data){
        String pid = data.getPid();
        String skuId = data.getSku().get(0).getSKUID();
        String logo = data.getLogo();
        String name = data.getName();
        String pInScj = data.getP_in_scj();
        String pSalePrice = data.getP_sale_price();
        setPid(pid);
        setSkuId(skuId);
        setLogo(logo);
        setName(name);
        setPInScj(pInScj);
        setPSalePrice(pSalePrice);
    }

    public void setSkuInfoVMs(List<OutputSkuInfoVMsBean> skuInfoVMs) {
        this.skuInfoVMs = skuInfoVMs;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPInScj() {
        return pInScj;
    }

    public void setPInScj(String pInScj) {
        this.pInScj = pInScj;
    }

    public String getPSalePrice() {
        return pSalePrice;
    }

    public void setPSalePrice(String pSalePrice) {
        this.pSalePrice = pSalePrice;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
