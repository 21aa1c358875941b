package com.daltafen.aolaigo.ui.gooddetail.dao;

import com.daltafen.aolaigo.ui.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsDetailDesc;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.gooddetail.bean.GoodsdetailSpec;

import java.util.List;

/**
 * Answers color, size and stock questions for a goods detail over a list of GoodsDetailSku. In
 * GoodsDetailDaoImpl, colors and sizes are matched by exact, case-sensitive string equality. An
 * empty color or size counts as "no value" and is never listed or matched by the color and size
 * lookups.
 */
public interface GoodsDetailDao {
	/**
	 * Takes no input. In GoodsDetailDaoImpl this always returns null, so callers must handle a
	 * null bean.
	 */
	GoodDetailbean getDetailData();

	/**
	 * 从GoodDetailbean中取出data
	 * 
	 * @param detailbean
	 * @return
	 */
	GoodDetailData getGoodDetailData(GoodDetailbean detailbean);

	/**
	 * 
	 * @param detailbean
	 * @return
	 */
	List<GoodsDetailSku> getDetailSkuList(GoodDetailbean detailbean);

	/**
	 * 
	 * @param detailbean
	 * @return
	 */
	List<GoodsDetailSku> getDetailSkuList(GoodDetailData detailbean);

	/**
	 * 获取全部颜色
	 * 
	 * @param sku
	 * @return
	 */
	String[] getDetailALLColorSkuList(List<GoodsDetailSku> sku);

	/**
	 * 获取全部大小
	 * 
	 * @param sku
	 * @return
	 */
	String[] getDetailALLSizeSkuList(List<GoodsDetailSku> sku);

	/**
	 * 获取指定颜色的SKU
	 * 
	 * @param sku
	 * @param color
	 * @return
	 */
	List<GoodsDetailSku> getDetailColorSkuList(List<GoodsDetailSku> sku, String color);

	/**
	 * 获取指定大小的SKU
	 * 
	 * @param sku
	 * @param size
	 * @return
	 */
	List<GoodsDetailSku> getDetailSizeSkuList(List<GoodsDetailSku> sku, String size);

	/**
	 * 
	 * @param detailbean
	 * @return
	 */
	List<GoodsDetailDesc> getGoodsDetailDescData(GoodDetailbean detailbean);

	/**
	 * 
	 * @param detailbean
	 * @return
	 */
	List<GoodsdetailSpec> getGoodsdetailSpecData(GoodDetailbean detailbean);

	/**
	 * 获取颜色其中一个对应的尺寸
	 * 
	 * @param detailbeanList
	 * @param color
	 * @return
	 */
	String[] getDetailSizeFormColor(List<GoodsDetailSku> detailbeanList, String color);

	/**
	 * 获取尺寸其中一个对应的颜色
	 * 
	 * @param detailbeanList
	 * @param size
	 * @return
	 */
	String[] getDetailColorFormSize(List<GoodsDetailSku> detailbeanList, String size);

	/**
	 * 全部库存
	 *
	 * @param skuList
	 *            GoodsDetailSku集合
	 * @return 库存大小
	 */
	int findGoodsDetailAllStock(List<GoodsDetailSku> skuList);

	/**
	 * 起订数量
	 *
	 * @param detailData
	 *            商品详情数据
	 * @return 起订数量
	 */
	int findGoodsDetailStartCount(GoodDetailData detailData);

	/**
	 * 获得选中的SKU对象数据信息
	 * 
	 * @param skuList
	 * @param color
	 * @param size
	 * @return
	 */
	GoodsDetailSku findDetailSku(List<GoodsDetailSku> skuList, String color, String size);

	/**
	 * 颜色库存
	 *
	 * @param skuList
	 *            GoodsDetailSku集合
	 * @param color
	 *            选中的颜色
	 * @return 当前选择库存
	 */
	int findGoodsDetailColorStock(List<GoodsDetailSku> skuList, String color);

	/**
	 * 尺寸库存
	 *
	 * @param skuList
	 *            GoodsDetailSku集合
	 * @param size
	 *            选中的尺寸
	 *
	 * @return 当前选择库存
	 */
	int findGoodsDetailSizeStock(List<GoodsDetailSku> skuList, String size);

	/**
	 * 库存
	 *
	 * @param skuList
	 *            GoodsDetailSku集合
	 * @param color
	 *            选中的颜色
	 * @param size
	 *            选中的尺寸
	 */
	int findGoodsDetailStock(List<GoodsDetailSku> skuList, String color, String size);

}
