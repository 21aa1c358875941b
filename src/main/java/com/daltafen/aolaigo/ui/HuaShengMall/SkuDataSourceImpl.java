/*
 * Implements the SKU queries over plain lists. The bean-taking methods go through getDetailData,
 * which swaps a missing data object for an empty one, and then replace a null list with an empty
 * one. The query methods walk the list linearly, match color and size with exact string equality,
 * and sum stock through Integer.valueOf. Most of them return empty results on null or empty lists,
 * but getSizes and findSku throw on a null list, and getColors returns null when anything inside
 * it throws.
 */
package com.daltafen.aolaigo.ui.HuaShengMall;

import com.daltafen.aolaigo.ui.HuaShengMall.bean.DescEntity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodsDetailbean;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SkuEntity;
import com.daltafen.aolaigo.ui.HuaShengMall.bean.SpecEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SkuDataSourceImpl implements SkuDataSource {

    @Override
    public GoodsDetailbean getGoodsDetail() {
        return null;
    }

    @Override
    public GoodDetailData getDetailData(GoodsDetailbean goodsDetailbean) {
        GoodDetailData data = goodsDetailbean.getData();
        if (data == null) {
            data = new GoodDetailData();
        }
        return data;
    }

    @Override
    public List<SkuEntity> getSkuList(GoodsDetailbean goodsDetailbean) {

        GoodDetailData detailData = this.getDetailData(goodsDetailbean);
        List<SkuEntity> skuList = null;
        if (detailData == null) {
            skuList = new ArrayList<SkuEntity>();
        } else {
            skuList = detailData.getSku();
            if (skuList == null || skuList.isEmpty()) {
                skuList = new ArrayList<SkuEntity>();
            }
        }
        return skuList;
    }

    @Override
    public List<SkuEntity> getSkuList(GoodDetailData goodDetailData) {

        List<SkuEntity> skuList = null;
        if (goodDetailData == null) {
            skuList = new ArrayList<SkuEntity>();
        } else {
            skuList = goodDetailData.getSku();
            if (skuList == null || skuList.isEmpty()) {
                skuList = new ArrayList<SkuEntity>();
            }
        }
        return skuList;

    }

    @Override
    public List<SkuEntity> filterByColor(List<SkuEntity> skuList, String color) {
        List<SkuEntity> list = new ArrayList<SkuEntity>();
        if (skuList != null && !skuList.isEmpty()) {
            for (SkuEntity sku : skuList) {
                if (sku.getColor().equals(color) && !color.equals("")) {
                    list.add(sku);
                }
            }
        }
        return list;
    }

    @Override
    public List<SkuEntity> filterBySize(List<SkuEntity> skuList, String size) {
        List<SkuEntity> list = new ArrayList<SkuEntity>();
        if (skuList != null && !skuList.isEmpty()) {
            for (SkuEntity goods : skuList) {
                if (goods.getSize().equals(size) && !size.equals("")) {
                    list.add(goods);
                }
            }
        }
        return list;
    }

    @Override
    public List<SpecEntity> getSpecList(GoodsDetailbean goodsDetailbean) {
        GoodDetailData detailData = getDetailData(goodsDetailbean);

        List<SpecEntity> speclist = detailData.getSpec();
        if (speclist == null) {
            speclist = new ArrayList<SpecEntity>();
        }
        return speclist;
    }

    @Override
    public int getStockByColor(List<SkuEntity> skuList, String color) {
        int reslt = 0;
        if (skuList != null && !skuList.isEmpty()) {
            for (int j = 0; j < skuList.size(); j++) {
                SkuEntity sku = skuList.get(j);
                if (sku.getColor().equals(color)) {
                    reslt += Integer.valueOf(sku.getStock());
                }
            }
        }
        return reslt;
    }

    @Override
    public int getStockBySize(List<SkuEntity> skuList, String size) {
        int reslt = 0;
        if (skuList != null && !skuList.isEmpty()) {
            for (int j = 0; j < skuList.size(); j++) {
                SkuEntity sku = skuList.get(j);
                if (sku.getSize().equals(size)) {
                    reslt += Integer.valueOf(sku.getStock());
                }
            }
        }
        return reslt;
    }

    @Override
    public int getColorStock(List<SkuEntity> skuList, String color, String size) {
        int reslt = -1;
        if (skuList != null && !skuList.isEmpty()) {
            for (int j = 0; j < skuList.size(); j++) {
                SkuEntity sku = skuList.get(j);
                if (sku.getColor().equals(color)) {
                    if (sku.getStock() != 0)
                        return Integer.valueOf(sku.getStock());
                }
            }
        }
        return reslt;
    }

    @Override
    public String[] getColors(List<SkuEntity> skuList) {
        List<SkuEntity> list = new ArrayList<SkuEntity>();
        String[] colors = null;
        try {
            for (SkuEntity sku : skuList) {
                if (!sku.getColor().equals(""))
                    list.add(sku);
            }
            colors = new String[list.size()];
            if (list != null && list.size() > 0) {
                int k = 0;
                for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                    SkuEntity sku = (SkuEntity) iterator.next();
                    colors[k] = sku.getColor();
                    k++;
                }
            }
            // The contains check drops duplicates while keeping the order of first appearance.
            List<String> colorlist = new ArrayList<String>();
            for (int j = 0; j < list.size(); j++) {
                if (!colorlist.contains(colors[j])) {
                    if (!colors[j].equals(""))
                        colorlist.add(colors[j]);
                }
            }
            if (colorlist != null && !colorlist.isEmpty()) {
                return colorlist.toArray(new String[0]);
            } else {
                return new String[0];
            }
        }catch (Exception e){
            e.getStackTrace();
            return  null;
        }

    }

    @Override
    public String[] getSizes(List<SkuEntity> skuList) {
        List<SkuEntity> list = new ArrayList<SkuEntity>();
        for (SkuEntity sku : skuList) {
            if (!sku.getSize().equals(""))
                list.add(sku);
        }
        String[] sizes = new String[list.size()];
        if (list != null && list.size() > 0) {
            int k = 0;
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
                SkuEntity sku = (SkuEntity) iterator.next();
                sizes[k] = sku.getSize();
                k++;
            }
        }
        List<String> sizelist = new ArrayList<String>();
        for (int j = 0; j < list.size(); j++) {
            if (!sizelist.contains(sizes[j])) {
                if (!sizes[j].equals(""))
                    sizelist.add(sizes[j]);
            }
        }
        if (sizelist != null && !sizelist.isEmpty()) {
            return sizelist.toArray(new String[0]);
        }
        return new String[0];
    }

    @Override
    public String[] getSizesByColor(List<SkuEntity> skuList, String color) {
        // Narrows to one color and then lists that subset's distinct sizes. For [red/S, red/M,
        // blue/L] with "red" it gives {"S", "M"}. The result is never null.
        String[] sizes = getSizes(filterByColor(skuList, color));
        if (sizes == null || sizes.length == 0) {
            sizes = new String[0];
        }
        return sizes;
    }

    @Override
    public String[] getColorsBySize(List<SkuEntity> skuList, String size) {
        // getColors can return null, so that case is turned into an empty array along with the
        // empty result.
        String[] colors = getColors(filterBySize(skuList, size));
        if (colors == null || colors.length == 0) {
            colors = new String[0];
        }
        return colors;
    }

    @Override
    public int getTotalStock(List<SkuEntity> skuList) {
        int stoct = 0;
        try {
            for (SkuEntity sku : skuList) {
                stoct += Integer.valueOf(sku.getStock());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stoct;
    }

    @Override
    public int getStartCount(GoodDetailData goodDetailData) {
        int num = 1;
        try {
            String start_count = "" + goodDetailData.getStart_count();
            num = Integer.valueOf(start_count);
            if (num == 0) {
                num = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            num = 1;
        }
        return num;
    }

    @Override
    public SkuEntity findSku(List<SkuEntity> skuList, String color, String size) {
        SkuEntity skuEntity = null;
        for (int i = 0; i < skuList.size(); i++) {
            if (skuList.get(i).getColor().equals(color) && skuList.get(i).getSize().equals(size)) {
                skuEntity = skuList.get(i);
                break;
            }
        }
        return skuEntity;
    }

    @Override
    public List<DescEntity> getDescList(GoodsDetailbean goodsDetailbean) {
        GoodDetailData detailData = getDetailData(goodsDetailbean);
        List<DescEntity> desclist = detailData.getDesc();
        if (desclist == null) {
            desclist = new ArrayList<DescEntity>();
        }
        return desclist;
    }

}
