/*
 * Implements the SKU lookups over plain lists, with no cache or shared state, so each call walks
 * the list it is given. Narrowing by colour or size feeds the distinct-value collectors, giving
 * for example the sizes offered in one colour. Stock figures come from parsing each SKU's stock
 * string with Integer.valueOf.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.sku.impl;

import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailbean;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailDesc;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsdetailSpec;
import com.daltafen.aolaigo.ui.category.gooddetail.sku.GoodDetailHelper;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailHelperImpl implements GoodDetailHelper{

	@Override
	public GoodDetailbean getDetailBean() {
		return null;
	}

	/**
	 * Never returns null: a bean with no data yields a new empty GoodDetailData, which getDescList
	 * and getSpecList rely on; the bean itself must not be null.
	 */
	@Override
	public GoodDetailData getData(GoodDetailbean bean) {
		GoodDetailData detailData = bean.getData();
		if(detailData ==null){
			detailData = new GoodDetailData();
		}
		return detailData;
	}

	@Override
	public List<GoodsDetailSku> getSkuList(GoodDetailbean bean) {
		List<GoodsDetailSku> goodsDetailSkus;
		GoodDetailData data = getData(bean);
		if(data == null){
			goodsDetailSkus = new ArrayList<GoodsDetailSku>();
		}else {
			// A non-empty list is the data's own list, not a copy, so changes to the result reach
			// the data.
			goodsDetailSkus = data.getSku();
			if(goodsDetailSkus == null || goodsDetailSkus.isEmpty()){
				goodsDetailSkus = new ArrayList<GoodsDetailSku>();
			}
		}
		return goodsDetailSkus;
		
	}
	
	@Override
	public List<GoodsDetailSku> getSkuList(GoodDetailData data){
		List<GoodsDetailSku> goodsDetailSkus;
		if(data == null){
			goodsDetailSkus = new ArrayList<GoodsDetailSku>();
		}else {
			goodsDetailSkus = data.getSku();
			if(goodsDetailSkus == null || goodsDetailSkus.isEmpty()){
				goodsDetailSkus = new ArrayList<GoodsDetailSku>();
			}
		}
		return goodsDetailSkus;
	}

	@Override
	public List<GoodsDetailSku> filterByColor(List<GoodsDetailSku> skuList,
			final String color) {
		List<GoodsDetailSku> subSkuList = new ArrayList<GoodsDetailSku>();
		if(skuList != null && !skuList.isEmpty()){
			for (GoodsDetailSku sku : skuList) {
				// An empty colour matches nothing, even SKUs whose colour is also empty; every SKU
				// must have a non-null colour.
				if (sku.getColor().equals(color)&&!color.equals("")) {
					subSkuList.add(sku);
				}
			}
		}
		return subSkuList;
	}

	@Override
	public List<GoodsDetailSku> filterBySize(List<GoodsDetailSku> skuList,
			final String size) {
		List<GoodsDetailSku> subSkuList = new ArrayList<GoodsDetailSku>();
		if(skuList != null && !skuList.isEmpty()){
			for (GoodsDetailSku sku : skuList) {
				if (sku.getSize().equals(size)&&!size.equals("")) {
					subSkuList.add(sku);
				}
			}
		}
		return subSkuList;
	}
	
	@Override
	public  List<GoodsDetailDesc> getDescList(GoodDetailbean bean) {
		
		List<GoodsDetailDesc> descList;
		GoodDetailData data = getData(bean);
		descList = data.getDesc();
		if(descList == null){
			descList = new ArrayList<GoodsDetailDesc>();
		}
		return descList;
	}
	
	@Override
	public  List<GoodsdetailSpec> getSpecList(GoodDetailbean bean) {
		
		List<GoodsdetailSpec> specList;
		GoodDetailData data = getData(bean);
		specList = data.getSpec();
		if(specList == null){
			specList = new ArrayList<GoodsdetailSpec>();
		}
		return specList;
	}

	/**
	 * Sums stock over all SKUs of the colour: red stocks "3", "0" and "5" give 8. A stock string
	 * that is not an integer throws NumberFormatException, which is not caught here.
	 */
	@Override
	public int getStockByColor(List<GoodsDetailSku> skuList, String color) {
		int count = 0;
		if(skuList != null && !skuList.isEmpty()){
			for (int i = 0; i < skuList.size(); i++) {
				GoodsDetailSku sku = skuList.get(i);
				if (sku.getColor().equals(color)) {
					count = count + Integer.valueOf(sku.getStock());
				}
			}
		}
		return count;
	}

	@Override
	public int getStockBySize(List<GoodsDetailSku> skuList, String size) {
		int count = 0;
		if(skuList != null && !skuList.isEmpty()){
			for (int i = 0; i < skuList.size(); i++) {
				GoodsDetailSku sku = skuList.get(i);
				if (sku.getSize().equals(size)) {
					count = count + Integer.valueOf(sku.getStock());
				}
			}
		}
		return count;
	}

	/**
	 * Walks the list in order and returns the first stock of the colour that is not the string
	 * "0", or -1 if there is none or the list is empty; the size argument takes no part in the
	 * match.
	 */
	@Override
	public int getFirstAvailableStock(List<GoodsDetailSku> skuList,
			String color ,String size) {
		if(skuList != null && !skuList.isEmpty()){
			GoodsDetailSku sku;
			for (int i = 0; i < skuList.size(); i++) {
				 sku =  skuList.get(i);
				if (sku.getColor().equals(color)) {
					if (!sku.getStock().equals("0")) {
						return Integer.valueOf(sku.getStock());
					}
				}
			}
			
		}
		return -1;
	}

	@Override
	public String[] getColors(List<GoodsDetailSku> skuList) {
		List<GoodsDetailSku> list = new ArrayList<GoodsDetailSku>();
		String[] colors = null;
		// Any exception while scanning, such as a null list or a SKU with a null colour, makes the
		// method return null instead of an array.
		try {
			for (GoodsDetailSku sku : skuList) {
				if (!sku.getColor().equals("")) {
					list.add(sku);
				}
			}
			colors = new String[list.size()];
		} catch (Exception e) {
			e.getStackTrace();
			return null;
		}
		if (list != null && list.size() > 0) {
			int i = 0;
			for (GoodsDetailSku sku : list) {
				colors[i] = sku.getColor();
				i++;
			}
		}
		// Keeps the first occurrence of each colour in list order: colours red, blue, red give
		// [red, blue].
		List<String> newList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			if (!newList.contains(colors[i])) {
				if (!colors[i].equals("")) {
					newList.add(colors[i]);
				}
			}
		}
		if (newList != null && !newList.isEmpty()) {
			colors = newList.toArray(new String[0]);
		}else {
			colors = new String[0];
		}
		return colors;
	}

	@Override
	public String[] getSizes(List<GoodsDetailSku> skuList) {
		List<GoodsDetailSku> list = new ArrayList<GoodsDetailSku>();
		String[] sizes = null;
		// Unlike getColors, nothing here is caught, so a null list or a null size throws.
		for (GoodsDetailSku sku : skuList) {
			if (!sku.getSize().equals("")) {
				list.add(sku);
			}
		}
		sizes = new String[list.size()];
		if (list != null && list.size() > 0) {
			int i = 0;
			for (GoodsDetailSku sku : list) {
				sizes[i] = sku.getSize();
				i++;
			}
		}
		List<String> newList = new ArrayList<String>();
		for (int i = 0; i < list.size(); i++) {
			if (!newList.contains(sizes[i])) {
				if (!sizes[i].equals("")) {
					newList.add(sizes[i]);
				}
			}
		}
		if (newList != null && !newList.isEmpty()) {
			sizes = newList.toArray(new String[0]);
		} else {
			sizes = new String[0];
		}
		return sizes;
	}

	@Override
	public String[] getSizesByColor(List<GoodsDetailSku> skuList, String color) {
		// An empty colour filters to nothing and so gives an empty array.
		List<GoodsDetailSku> skus = filterByColor(skuList, color);
		String[] sizes = getSizes(skus);
		if (sizes == null || sizes.length == 0) {
			sizes = new String[0];
		}
		return sizes;
	}

	@Override
	public String[] getColorsBySize(List<GoodsDetailSku> skuList, String size) {
		List<GoodsDetailSku> skus = filterBySize(skuList,size);
		// getColors may return null, which the check below turns into an empty array.
		String[] colors = getColors(skus);
		if (colors == null || colors.length == 0) {
			colors = new String[0];
		}
		return colors;
	}

	@Override
	public int getTotalStock(List<GoodsDetailSku> list) {
		int n = 0;
		try {
			// If one stock fails to parse, the loop stops and the sum of the stocks before it is
			// returned: "2", "x", "5" give 2.
			for(GoodsDetailSku sku : list){
				n = n + Integer.valueOf(sku.getStock());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return n;
	}
	
	@Override
	public int getStartCount(GoodDetailData data) {
		int count = 1;
		try {
			// Falls back to 1 when start_count is 0, unparsable or data is null; a negative stored
			// value is returned as it is.
			int startCount = Integer.valueOf(data.getStart_count());
			if (startCount != 0) {
				return startCount;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	@Override
	public GoodsDetailSku getSkuByColorAndSize(List<GoodsDetailSku> skuList,
			String colorDetail, String sizeDetail) {
		// Returns the first SKU whose colour and size both match exactly, or null; the list must
		// not be null.
		for (int i = 0; i < skuList.size(); i++) {
			if (skuList.get(i).getColor().equals(colorDetail)&&skuList.get(i).getSize().equals(sizeDetail)) {
				return skuList.get(i);
			}
		}
		return null;
	}

}
