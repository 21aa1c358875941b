/*
 * Read-only response holding an error string and a list of PackageBean entries, where each package
 * pairs a name and no with a list of LogisticsBean records and a list of ProductListEntity goods.
 * The class has no setters, so data and the inner lists stay null unless filled from outside.
 */
package com.daltafen.aolaigo.ui.me.order.bean;

import com.daltafen.aolaigo.ui.order.bean.LogisticsBean;
import com.daltafen.aolaigo.ui.zone.bean.ProductListEntity;

import java.util.List;

public class PackageInfoBean {
    private String error;
    private List<PackageBean> data;

    public String getError() {
        return error;
    }

    public List<PackageBean> getData() {
        return data;
    }

    public static class PackageBean {
        private String name;
        private String no;
        private List<LogisticsBean> datas;
        private List<ProductListEntity> goods;

        public String getName() {
            return name;
        }

        public String getNo() {
            return no;
        }

        public List<LogisticsBean> getDatas() {
            return datas;
        }

        public List<ProductListEntity> getGoods() {
            return goods;
        }
    }
}
