/*
 * Groups three separately typed values, a ConsEntity plus the DataBean nested types of
 * ProductPriceBean and PopularLikeBean, into one holder so they travel together. The fields are
 * package-private and start as null. The accessors only store and return references, and nothing
 * links or checks the three values against each other.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import com.daltafen.aolaigo.ui.homenative.bean.PopularLikeBean;
import com.daltafen.aolaigo.ui.homenative.bean.ProductPriceBean;

public class PopularGoodBean {
   ConsEntity consEntity;
   ProductPriceBean.DataBean broductPriceDataBean ;
   PopularLikeBean.DataBean popularLikeDataBean ;


    public ConsEntity getConsEntity() {
        return consEntity;
    }

    public void setConsEntity(ConsEntity consEntity) {
        this.consEntity = consEntity;
    }

    public ProductPriceBean.DataBean getBroductPriceDataBean() {
        return broductPriceDataBean;
    }

    public void setBroductPriceDataBean(ProductPriceBean.DataBean broductPriceDataBean) {
        this.broductPriceDataBean = broductPriceDataBean;
    }

    public PopularLikeBean.DataBean getPopularLikeDataBean() {
        return popularLikeDataBean;
    }

    public void setPopularLikeDataBean(PopularLikeBean.DataBean popularLikeDataBean) {
        this.popularLikeDataBean = popularLikeDataBean;
    }
}
