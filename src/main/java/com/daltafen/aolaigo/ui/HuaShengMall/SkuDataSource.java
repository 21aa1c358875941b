/*
 * Declares the operations for pulling detail data, SKU, description and spec lists out of a goods
 * detail bean, and for querying a SKU list by color and size: filtering, summing stock, listing
 * distinct colors or sizes and finding one SKU. The list-taking queries all work on a list
 * obtained from one of the getSkuList overloads, so a caller can fetch that list once and pass it
 * to each query in turn.
 */
package com.daltafen.aolaigo.ui.HuaShengMall;

import com.daltafen.aolaigo.ui.HuaShengMall.bean.DescEntity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodsDetailbean;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SkuEntity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SpecEntity;

import java.util.List;

public interface SkuDataSource {
     GoodsDetailbean getGoodsDetail();

    GoodDetailData getDetailData(GoodsDetailbean goodsDetailbean);

    List<SkuEntity> getSkuList(GoodsDetailbean goodsDetailbean);

    /**
     * Overload for callers that already hold the unwrapped detail data instead of the bean around
     * it.
     */
    List<SkuEntity> getSkuList(GoodDetailData goodDetailData);

    List<SkuEntity> filterByColor(List<SkuEntity> skuList, String color);

    List<SkuEntity> filterBySize(List<SkuEntity> skuList, String size);

    List<DescEntity> getDescList(GoodsDetailbean goodsDetailbean);

    List<SpecEntity> getSpecList(GoodsDetailbean goodsDetailbean);

    int getStockByColor(List<SkuEntity> skuList, String color);

    int getStockBySize(List<SkuEntity> skuList, String size);

    int getColorStock(List<SkuEntity> skuList, String color, String size);

    String[] getColors(List<SkuEntity> skuList);

    String[] getSizes(List<SkuEntity> skuList);

    String[] getSizesByColor(List<SkuEntity> skuList, String color);

    String[] getColorsBySize(List<SkuEntity> skuList, String size);

    int getTotalStock(List<SkuEntity> skuList);

    int getStartCount(GoodDetailData goodDetailData);

    SkuEntity findSku(List<SkuEntity> skuList, String color, String size);
}
