/*
 * Holds, in one shared instance, the buyer's current choices on a goods detail screen: the
 * selected color and size indexes, the chosen sku id, quantity, stock, prices and the attribute
 * type. Callers get the instance through getInstance, which creates it on the first call and
 * returns that same object afterward, so every screen that reads it sees the last values written.
 * setType(GoodDetailData) works out the type from the sku list with help from
 * getColorOrSizeLength. defaultData resets the selection before the record is used again.
 */
package com.daltafen.aolaigo.ui.gooddetail.utils;

import com.daltafen.aolaigo.ui.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsDetailSku;

import java.util.List;

/**
 * 商品详情属性选择记录类
 *
 */
public class GooddetailRecord {

    /**
     * Created by getInstance and never replaced, so its values persist until defaultData or a
     * setter overwrites them.
     */
    private static GooddetailRecord instance;
    private String Sale_Price;//销售价格
    private String Discount_Rate;//折扣
    private String Discount_Price;//折扣价
    private String privilege;//可优惠金额
    private String skuId;//要购买的商品的skuId
    private String color;
    private String size;
    private String stutas;
    private String saleCount;
    /**
     * Until defaultData runs, this index and the size index hold 0, the int default, not -1.
     */
    private int SelectedColorIndex;//-1代表没有选颜色
    private int SelectedSizeIndex;//-1代表没有选尺寸
    private int viewPagerPicIndex = 0;//图片标签显示的子标签索引
    private int currentBuyCount = 0;//已选的数量
    private int type = 0;//商品属性类型
    private int allstock = 0;//库存数量

    public static GooddetailRecord getInstance() {
        if (instance == null)
            instance = new GooddetailRecord();
        return instance;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setStutas(String stutas) {
        this.stutas = stutas;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSaleCount(String saleCount) {
        this.saleCount = saleCount;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getStutas() {
        return stutas;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getSaleCount() {
        return saleCount;
    }


    public int getSelectedColorIndex() {
        return SelectedColorIndex;
    }

    public void setSelectedColorIndex(int selectedIndex) {
        this.SelectedColorIndex = selectedIndex;
    }

    public int getSelectedSizeIndex() {
        return SelectedSizeIndex;
    }

    public void setSelectedSizeIndex(int selectedSizeIndex) {
        SelectedSizeIndex = selectedSizeIndex;
    }

    public int getViewPagerPicIndex() {
        return viewPagerPicIndex;
    }

    public void setViewPagerPicIndex(int viewPagerPicIndex) {
        this.viewPagerPicIndex = viewPagerPicIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 根据sku数据设置type属性类型:
     * 0 只有颜色, 1 只有尺寸, 2 颜色和尺寸, 3 无属性
     *
     * @param data
     */
    public void setType(GoodDetailData data) {
        // data must not be null, because getSku is called on it. A null or empty sku list falls
        // through to type 3.
        List<GoodsDetailSku> sku = data.getSku();

        if (sku != null && sku.size() != 0) {
            // With several skus, the type depends on how many entries have a non-empty color and
            // how many have a non-empty size. For example, three skus with colors on two of them
            // and sizes on none give counts of {2, 0}, so type becomes 0. Counts of {2, 3} give 2,
            // and counts of {0, 0} also reach the final else and give 2.
            if (sku.size() > 1) {
                int[] ColorOrSizeLength = getColorOrSizeLength(sku);
                if (sku.size() > 1 && ColorOrSizeLength[0] >= 1 && ColorOrSizeLength[1] == 0)
                    type = 0;
                else if (sku.size() > 1 && ColorOrSizeLength[0] == 0 && ColorOrSizeLength[1] >= 1)
                    type = 1;
                else
                    type = 2;
            } else if (sku.size() == 1) {
                // A single sku is judged by its own fields. Color "red" with an empty size gives
                // 0, and both fields empty gives 3. Both fields must be non-null, because equals
                // is called on them.
                if (sku.get(0).getColor().equals("") == false && sku.get(0).getSize().equals("") == false)
                    type = 2;
                else if (sku.get(0).getColor().equals("") == false)
                    type = 0;
                else if (sku.get(0).getSize().equals("") == false)
                    type = 1;
                else
                    type = 3;
            }
        } else

            type = 3;

    }

    public void getType(List<GoodsDetailSku> sku) {


    }

    /**
     * 返回有颜色的sku数量和有尺寸的sku数量
     *
     * @param sku
     * @return
     */
    public int[] getColorOrSizeLength(List<GoodsDetailSku> sku) {

        // Counts entries, not distinct values, so two skus that are both "red" give a color count
        // of 2. Each sku's color and size must be non-null.
        int colorCount = 0;
        int sizeCount = 0;
        for (int i = 0; i < sku.size(); i++) {
            if (sku.get(i).getColor().equals("") == false) {
                colorCount++;
            }
            if (sku.get(i).getSize().equals("") == false) {
                sizeCount++;
            }
        }
        return new int[]{colorCount, sizeCount};
    }

    /**
     * 将记录恢复默认值
     */

    public void defaultData() {
        // Both indexes go back to -1, so nothing counts as selected, and the string fields become
        // empty rather than null. Sale_Price, Discount_Rate and privilege keep their values.
        setAllstock(0);
        setType(0);
        setSelectedSizeIndex(-1);
        setSelectedColorIndex(-1);
        setSkuId("");
        setSaleCount("");
        setSize("");
        setColor("");
        setStutas("");
        setCurrentBuyCount(0);
        setDiscount_Price("");
        setDiscount_Price("");
    }

    public int getAllstock() {
        return allstock;
    }

    public void setAllstock(int allstock) {
        this.allstock = allstock;
    }

    public int getCurrentBuyCount() {
        return currentBuyCount;
    }

    public void setCurrentBuyCount(int currentBuyCount) {
        this.currentBuyCount = currentBuyCount;
    }

    public String getDiscount_Rate() {
        return Discount_Rate;
    }

    public void setDiscount_Rate(String discount_Rate) {
        Discount_Rate = discount_Rate;
    }

    public String getDiscount_Price() {
        return Discount_Price;
    }

    public void setDiscount_Price(String discount_Price) {
        Discount_Price = discount_Price;
    }

    public String getSale_Price() {
        return Sale_Price;
    }

    public void setSale_Price(String sale_Price) {
        Sale_Price = sale_Price;
    }

    public String getPrivilege() {
        return privilege;
    }

    public void setPrivilege(String privilege) {
        this.privilege = privilege;
    }
}
