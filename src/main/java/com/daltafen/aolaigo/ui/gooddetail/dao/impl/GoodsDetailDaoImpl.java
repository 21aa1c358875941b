/*
 * Answers product-detail questions from a GoodDetailbean payload. The accessors unwrap its data,
 * SKU list, descriptions and specs, and return a new empty object or list wherever a part is
 * absent. The other methods work on the SKU list: they filter by color or size, build
 * de-duplicated color and size arrays for selection, and add up or look up stock. Stock and
 * start-count strings are parsed with Integer.valueOf. The class keeps no state, so its methods
 * can be called in any order. The cross filters chain two steps: filter by one attribute, then
 * collect the distinct values of the other.
 */
package com.daltafen.aolaigo.ui.gooddetail.dao.impl;

import com.daltafen.aolaigo.ui.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsDetailDesc;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsdetailSpec;
import com.daltafen.aolaigo.ui.gooddetail.dao.GoodsDetailDao;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailDaoImpl implements GoodsDetailDao {

    @Override
    public GoodDetailbean getDetailData() {
        return null;
    }

    /**
     * A null data yields a fresh empty GoodDetailData, so the desc and spec accessors below can
     * call getters on the result without null checks. A null detailbean itself is dereferenced
     * directly.
     */
    @Override
    public GoodDetailData getGoodDetailData(GoodDetailbean detailbean) {
        GoodDetailData goodDetailData = detailbean.getData();
        if (goodDetailData == null) {
            goodDetailData = new GoodDetailData();
        }
        return goodDetailData;
    }

    /**
     * Goes through getGoodDetailData, so the result is the payload's own SKU list when it is
     * non-empty and otherwise a new empty ArrayList; callers never receive null.
     */
    @Override
    public List<GoodsDetailSku> getDetailSkuList(GoodDetailbean detailbean) {
        GoodDetailData goodDetailData = getGoodDetailData(detailbean);
        List<GoodsDetailSku> detailSkuList;
        if (goodDetailData == null) {
            detailSkuList = new ArrayList<GoodsDetailSku>();
        } else {
            detailSkuList = goodDetailData.getSku();
            if (detailSkuList == null || detailSkuList.isEmpty()) {
                detailSkuList = new ArrayList<GoodsDetailSku>();
            }
        }
        return detailSkuList;
    }

    /**
     * Same fallback as the GoodDetailbean overload, for callers that already hold the data object,
     * including a null argument.
     */
    @Override
    public List<GoodsDetailSku> getDetailSkuList(GoodDetailData goodDetailData) {
        List<GoodsDetailSku> detailSkuList;
        if (goodDetailData == null) {
            detailSkuList = new ArrayList<GoodsDetailSku>();
        } else {
            detailSkuList = goodDetailData.getSku();
            if (detailSkuList == null || detailSkuList.isEmpty()) {
                detailSkuList = new ArrayList<GoodsDetailSku>();
            }
        }
        return detailSkuList;
    }

    /**
     * Keeps, in input order, the SKUs whose color equals ch_color. An empty ch_color selects
     * nothing, and a null or empty list gives an empty result.
     */
    @Override
    public List<GoodsDetailSku> getDetailColorSkuList(List<GoodsDetailSku> detailbeanList, String ch_color) {
        List<GoodsDetailSku> list = new ArrayList<GoodsDetailSku>();
        if (detailbeanList != null && !detailbeanList.isEmpty()) {
            for (GoodsDetailSku Detailbean : detailbeanList) {
                if (Detailbean.getColor().equals(ch_color) && !ch_color.equals("")) {
                    list.add(Detailbean);
                }
            }
        }
        return list;
    }

    /**
     * Size counterpart of getDetailColorSkuList: an empty ch_size selects nothing and input order
     * is kept.
     */
    @Override
    public List<GoodsDetailSku> getDetailSizeSkuList(List<GoodsDetailSku> detailbeanList, String ch_size) {
        List<GoodsDetailSku> list = new ArrayList<GoodsDetailSku>();
        if (detailbeanList != null && !detailbeanList.isEmpty()) {
            for (GoodsDetailSku Detailbean : detailbeanList) {
                if (Detailbean.getSize().equals(ch_size) && !ch_size.equals("")) {
                    list.add(Detailbean);
                }
            }
        }
        return list;
    }

    /**
     * Returns the payload's description list, or a new empty list when it has none.
     */
    @Override
    public List<GoodsDetailDesc> getGoodsDetailDescData(GoodDetailbean detailbean) {
        GoodDetailData data = getGoodDetailData(detailbean);
        List<GoodsDetailDesc> desc = data.getDesc();
        if (desc == null) {
            desc = new ArrayList<GoodsDetailDesc>();
        }
        return desc;
    }

    @Override
    public List<GoodsdetailSpec> getGoodsdetailSpecData(GoodDetailbean detailbean) {
        GoodDetailData data = getGoodDetailData(detailbean);
        List<GoodsdetailSpec> spec = data.getSpec();
        if (spec == null) {
            spec = new ArrayList<GoodsdetailSpec>();
        }
        return spec;
    }

    /**
     * Adds the parsed stock of every SKU with the given color; for example, red SKUs with stock
     * "2" and "5" give 7. A non-numeric stock throws NumberFormatException to the caller, and a
     * null or empty list gives 0.
     */
    @Override
    public int findGoodsDetailColorStock(List<GoodsDetailSku> skuList, String ch_color) {
        int storageCount = 0;
        if (skuList != null && !skuList.isEmpty()) {
            for (int i = 0; i < skuList.size(); i++) {
                GoodsDetailSku goodsDetailSku = skuList.get(i);
                if (goodsDetailSku.getColor().equals(ch_color)) {
                    storageCount += Integer.valueOf(goodsDetailSku.getStock());
                }
            }
        }
        return storageCount;
    }

    /**
     * Same summation keyed on size instead of color.
     */
    @Override
    public int findGoodsDetailSizeStock(List<GoodsDetailSku> skuList, String ch_size) {
        int storageCount = 0;
        if (skuList != null && !skuList.isEmpty()) {
            for (int i = 0; i < skuList.size(); i++) {
                GoodsDetailSku goodsDetailSku = skuList.get(i);
                if (goodsDetailSku.getSize().equals(ch_size)) {
                    storageCount += Integer.valueOf(goodsDetailSku.getStock());
                }
            }
        }
        return storageCount;
    }

    @Override
    public int findGoodsDetailStock(List<GoodsDetailSku> skuList, String ch_color, String ch_size) {
        if (skuList != null && !skuList.isEmpty()) {
            for (int i = 0; i < skuList.size(); i++) {
                GoodsDetailSku goodsDetailSku = skuList.get(i);
                // The color, the size and a stock that is not the literal "0" decide the match; the
                // first such SKU wins. A stock like "00" matches and yields 0. Returns -1 when
                // nothing matches.
                if (goodsDetailSku.getColor().equals(ch_color) && goodsDetailSku.getSize().equals(ch_size)
                        && !goodsDetailSku.getStock().equals("0")) {
                    return Integer.valueOf(goodsDetailSku.getStock());
                }
            }
        }
        return -1;
    }

    /**
     * Gathers distinct non-empty colors in order of first appearance; for example, colors "red",
     * "", "blue", "red" give ["red","blue"]. A null list makes the loop throw; that exception is
     * caught and turned into a null return. Otherwise the result is an array, empty when no color
     * is found.
     */
    @Override
    public String[] getDetailALLColorSkuList(List<GoodsDetailSku> detailbeanList) {
        List<GoodsDetailSku> list = new ArrayList<GoodsDetailSku>();
        String[] color;
        try {
            for (GoodsDetailSku Detailbean : detailbeanList) {
                if (!Detailbean.getColor().equals("")) {
                    list.add(Detailbean);
                }
            }
            color = new String[list.size()];
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }


        if (list != null && list.size() > 0) {
            int i = 0;
            for (GoodsDetailSku goodsDetailSku : list) {
                color[i] = goodsDetailSku.getColor();
                i++;
            }
        }
        List<String> maps = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {
            if (!maps.contains(color[i])&& !color[i].equals("")) {
                maps.add(color[i]);
            }

        }
        return maps != null && !maps.isEmpty()?maps.toArray(new String[0]):new String[0];
    }

    /**
     * Same de-duplication for sizes, but without the try block, so a null list throws instead of
     * returning null.
     */
    @Override
    public String[] getDetailALLSizeSkuList(List<GoodsDetailSku> detailbeanList) {
        List<GoodsDetailSku> list = new ArrayList<GoodsDetailSku>();
        for (GoodsDetailSku Detailbean : detailbeanList) {
            if (!Detailbean.getSize().equals("")) {
                list.add(Detailbean);
            }
        }
        String[] size = new String[list.size()];
        if (list != null && list.size() > 0) {
            int i = 0;
            for (GoodsDetailSku goodsDetailSku : list) {
                size[i] = goodsDetailSku.getSize();
                i++;
            }
        }

        List<String> maps = new ArrayList<String>();
        for (int i = 0; i < list.size(); i++) {

            if (!maps.contains(size[i]) && !size[i].equals("")) {
                maps.add(size[i]);
            }
        }


        return maps != null && !maps.isEmpty()?maps.toArray(new String[0]):new String[0];
    }


    /**
     * Narrows the list to SKUs of the chosen color, then lists their distinct sizes. For example,
     * red SKUs sized "M", "L", "M" give ["M","L"]; an unknown color gives an empty array.
     */
    @Override
    public String[] getDetailSizeFormColor(List<GoodsDetailSku> detailbeanList, String color) {
        detailbeanList = getDetailColorSkuList(detailbeanList, color);
        String[] ret_size = getDetailALLSizeSkuList(detailbeanList);
        if(ret_size==null || ret_size.length==0){
            ret_size = new String[0];
        }
        return ret_size;
    }

    /**
     * Reverse of getDetailSizeFormColor: filters by size, then collects distinct colors, and turns
     * a null or empty result into an empty array.
     */
    @Override
    public String[] getDetailColorFormSize(List<GoodsDetailSku> detailbeanList, String size) {
        detailbeanList = getDetailSizeSkuList(detailbeanList, size);
        String[] ret_color = getDetailALLColorSkuList(detailbeanList);
        if(ret_color==null || ret_color.length==0){
            ret_color = new String[0];
        }
        return ret_color;
    }

    /**
     * Adds every SKU's parsed stock. An exception ends the loop but is caught, so the total
     * reached so far is returned: stocks "3", "x", "5" give 3. A null list gives 0.
     */
    @Override
    public int findGoodsDetailAllStock(List<GoodsDetailSku> skuList) {
        int detail_count = 0;
        try {
            for (GoodsDetailSku sku : skuList) {
                detail_count += Integer.valueOf(sku.getStock());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        return detail_count;
    }

    /**
     * Parses the minimum order quantity. "0", a non-numeric value or a null detailData all give 1,
     * while any other value, negatives included, is returned as parsed; for example, "10" gives
     * 10.
     */
    @Override
    public int findGoodsDetailStartCount(GoodDetailData detailData) {
        int startCout;
        try {
            startCout = Integer.valueOf(detailData.getStart_count());
            if (startCout == 0) {
                startCout = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            startCout = 1;
        }

        return startCout;
    }

    /**
     * Returns the first SKU that matches both color and size, or null when none does. Unlike
     * findGoodsDetailStock it ignores stock, so a sold-out SKU is still returned. A null list
     * throws.
     */
    @Override
    public GoodsDetailSku findDetailSku(List<GoodsDetailSku> skuList, String color, String size) {
        GoodsDetailSku detailSku = null;
        for (int i = 0; i < skuList.size(); i++) {
            if (skuList.get(i).getColor().equals(color)) {
                if (skuList.get(i).getSize().equals(size)) {
                    detailSku = skuList.get(i);
                    return detailSku;
                }
            }
        }
        return detailSku;
    }


}
