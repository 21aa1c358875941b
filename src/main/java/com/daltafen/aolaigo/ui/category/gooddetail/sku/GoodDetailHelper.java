/*
 * Declares the lookups a product detail screen uses over its SKU list, where colour and size are
 * the two values that pick one SKU. Methods narrow the list by one of these values, collect the
 * distinct values of one, sum stock strings, or take descriptions, specs and the minimum order
 * quantity out of the detail data.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.sku;

import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailDesc;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsdetailSpec;

import java.util.List;

/**
 * In the implementation shown, the lookups give empty lists or arrays rather than null, except
 * getColors, which gives null if scanning fails, and getSkuByColorAndSize, which gives null when
 * nothing matches; values compare by exact string equality.
 */
public interface GoodDetailHelper {
	
	
	/**获得商品详细信息*/
	public GoodDetailbean getDetailBean();
	
	
	/**获得商品详细信息中的Data*/
	public GoodDetailData getData(GoodDetailbean bean);
	
	/**获得所有SKU数据 */
	public List<GoodsDetailSku> getSkuList(GoodDetailbean bean);

	/**获得所有SKU数据 */
	public List<GoodsDetailSku> getSkuList(GoodDetailData bean);
	
	/**按颜色划分SKU*/
	public List<GoodsDetailSku> filterByColor(List<GoodsDetailSku> list, String color);

	/**按尺码分离出SKU*/
	public List<GoodsDetailSku> filterBySize(List<GoodsDetailSku> list,String size);
	
	/**获取描述*/
	public List<GoodsDetailDesc> getDescList(GoodDetailbean bean);
	
	/**获取规格*/
	public List<GoodsdetailSpec> getSpecList(GoodDetailbean bean);
	
	/**根据颜色获取库存*/
	public int getStockByColor(List<GoodsDetailSku> skuList, String color);
	
	/**根据尺码获取库存*/
	public int getStockBySize(List<GoodsDetailSku> skuList, String size);
	
	/**获取该颜色下第一个有库存的SKU的库存，没有则返回-1*/
	public int getFirstAvailableStock(List<GoodsDetailSku> skuList, String color,String size);

	/**获取颜色数组*/
	public String[] getColors(List<GoodsDetailSku> skuList);
	
	/**获取尺码数组*/
	public String[] getSizes(List<GoodsDetailSku> skuList);
	
	/**根据某种颜色获取尺码数组*/
	public String[] getSizesByColor(List<GoodsDetailSku> skuList, String color);
	
	/**根据尺码获取颜色数组*/
	public String[] getColorsBySize(List<GoodsDetailSku> skuList, String size);
	
	/**获取总数*/
	public int getTotalStock(List<GoodsDetailSku> list);
	
	/**获取起订量*/
	public int getStartCount(GoodDetailData data);
	
	/**根据颜色和尺码获取SKU*/
	public GoodsDetailSku getSkuByColorAndSize(List<GoodsDetailSku> skuList,
			String colorDetail, String sizeDetail);
}
