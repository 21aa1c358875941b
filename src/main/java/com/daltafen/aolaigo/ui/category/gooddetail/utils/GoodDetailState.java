/*
 * Holds the product-detail screen's current selection and pricing state in one process-wide object
 * reached through getInstance. Callers fill it through setters and helper methods: updateSkuType
 * derives the spec layout from a detail payload, and applyRate copies the group count and act code
 * from a rate payload. resetDefaults clears per-selection values but keeps the product identity
 * fields. reset discards the shared object itself, so the next getInstance call builds a fresh one
 * with constructor defaults. getStock and isPromotionActive combine several stored fields instead
 * of returning one.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.utils;

import com.daltafen.aolaigo.ui.HuaShengMall.bean.SkuEntity;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailCxRate;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodDetailData;
import com.daltafen.aolaigo.ui.category.gooddetail.bean.GoodsDetailSku;
import com.daltafen.aolaigo.utils.Logger;

import java.util.List;

/*
 * 描述：用于存储商品详情
*/
public class GoodDetailState {
	private String productCode;
    
	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	/**
	 * A fresh object starts actCode at "0" and minBuyCount and selectedColorPosition at 0.
	 * resetDefaults instead sets actCode to "" and both of those to -1.
	 */
	public GoodDetailState() {
		// String fields other than actCode are left null here, while resetDefaults sets several of
		// them to empty strings, so a check for empty must also allow null.
		recordCount = 0;
		boughtCount = 0;
		stock = 0;
		activityFlag = 0;
		skillActivityFlag = 0;
		seckillSoldOut = 0;
		actType = 0;
		stockCount = 0;
		groupCount = 0;
		actCode = "0";
		buyType = 0;
	}

	/**
	 * The shared object, created lazily by getInstance and dropped by reset.
	 */
	private static GoodDetailState instance = null;

	public static GoodDetailState getInstance() {
		if (instance == null)
			instance = new GoodDetailState();
		return instance;
	}

	/**
	 * Only the static reference is cleared. This object, and every caller still holding it, keeps
	 * its current values, and a later getInstance returns a new object.
	 */
	public void reset() {
		if (instance != null) {
			instance = null;
		}
	}

	private double presalePrice;

	private String groupId;
	private String actCodes;

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getActCodes() {
		return actCodes;
	}

	public void setActCodes(String actCodes) {
		this.actCodes = actCodes;
	}

	public double getPresalePrice() {
		return presalePrice;
	}

	public void setPresalePrice(double presalePrice) {
		this.presalePrice = presalePrice;
	}

	private double groupPrice;

	public double getGroupPrice() {
		return groupPrice;
	}

	public void setGroupPrice(double groupPrice) {
		this.groupPrice = groupPrice;
	}

	private int stockCount;

	public int getStockCount() {
		return stockCount;
	}

	public void setStockCount(int stockCount) {
		this.stockCount = stockCount;
	}

	private String actCode;

	public String getActCode() {
		return actCode;
	}

	public void setActCode(String actCode) {
		this.actCode = actCode;
	}

	/**
	 * rate and its actinfo must be non-null. act_code is cast to String and stored as actCode, so
	 * a non-String value throws ClassCastException.
	 */
	public void applyRate(GoodDetailCxRate rate) {
		int qPoint = rate.getActinfo().getGroup_count();
		String qPrice = (String)rate.getActinfo().getAct_code();
		setGroupCount(qPoint);
		setActCode(qPrice);
	}

	private int groupCount;

	public int getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}

	private int actType;

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	private String pid;

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	private String salePrice;

	public String getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	private int seckillSoldOut;

	public int getSeckillSoldOut() {
		return seckillSoldOut;
	}

	public void setSeckillSoldOut(int seckillSoldOut) {
		this.seckillSoldOut = seckillSoldOut;
	}

	private String selectedColor;

	public void setSelectedColor(String selectedColor) {
		this.selectedColor = selectedColor;
	}

	public String getSelectedColor() {
		return selectedColor;
	}

	private String status;

	public void setStatus(String status) {
		this.status = status;
	}

	private String selectedSize;
	public void setSelectedSize(String selectedSize) {
		this.selectedSize = selectedSize;
	}
	
	public String getSelectedSize() {
		return selectedSize;
	}
	
	public String getStatus() {
		return status;
	}

	private String skuId;
	private String buyCount;

	public String getSkuId() {
		return skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(String buyCount) {
		this.buyCount = buyCount;
	}

	private int selectedColorPosition;

	public int getSelectedColorPosition() {
		return selectedColorPosition;
	}

	public void setSelectedColorPosition(int selectedColorPosition) {
		this.selectedColorPosition = selectedColorPosition;
	}

	private int minBuyCount;

	public int getMinBuyCount() {
		return minBuyCount;
	}

	public void setMinBuyCount(int minBuyCount) {
		this.minBuyCount = minBuyCount;
	}

	private int recordCount;

	public int getRecordCount() {
		return recordCount;
	}

	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}

	private int buyType;

	public int getBuyType() {
		return buyType;
	}

	public void setBuyType(int buyType) {
		this.buyType = buyType;
	}

	// 0 仅颜色，1 仅尺码，2 颜色和尺码，3 无规格
	private int skuType;

	public int getSkuType() {
		return skuType;
	}

	public void setSkuType(int skuType) {
		this.skuType = skuType;
	}

	/**
	 * Classifies the SKU list into skuType. A null or empty list gives 3. With one SKU, the result
	 * follows which of color and size are non-empty. With several SKUs, the counts from
	 * countSkuColorSize decide: three SKUs that all have a color and an empty size give [3,0] and
	 * type 0, and [0,2] gives 1. Anything else, including [1,1] or [0,0], gives 2. Every color and
	 * size must be non-null, because equals is called on them.
	 */
	public void updateSkuType(GoodDetailData data) {
		List<GoodsDetailSku> skuList = data.getSku();
		if (skuList == null || skuList.size() == 0) {
			setSkuType(3);
		} else {
		if (skuList.size() > 1) {
				int[] counts = countSkuColorSize(skuList);
					if (skuList.size() > 1 && counts[0] >= 1 && counts[1] == 0) {
						setSkuType(0);
					} else if (skuList.size()> 1 && counts[0] == 0 && counts[1] >= 1) {
						setSkuType(1);
					} else {
						setSkuType(2);
					}
			} else if (skuList.size() == 1) {
				// For a single SKU, for example color "red" with size "" gives 0, and both empty
				// gives 3, the same as having no SKUs.
				if (!skuList.get(0).getColor().equals("")
						&& !skuList.get(0).getSize().equals("")) {
					setSkuType(2);
				} else if (!skuList.get(0).getColor().equals("")) {
					setSkuType(0);
				} else if (!skuList.get(0).getSize().equals("")) {
					setSkuType(1);
				} else {
					setSkuType(3);
				}
			}
		}
	}
	
	/**
	 * Applies the same classification as the GoodsDetailSku overload to SkuEntity lists, through
	 * countSkuEntityColorSize.
	 */
	public void updateSkuType(com.daltafen.aolaigo.ui.HuaShengMall.bean.GoodDetailData data) {
		List<SkuEntity> skuList = data.getSku();
		if (skuList == null || skuList.size() == 0) {
			setSkuType(3);
		} else {
		if (skuList.size() > 1) {
				int[] counts = countSkuEntityColorSize(skuList);
					if (skuList.size() > 1 && counts[0] >= 1 && counts[1] == 0) {
						setSkuType(0);
					} else if (skuList.size()> 1 && counts[0] == 0 && counts[1] >= 1) {
						setSkuType(1);
					} else {
						setSkuType(2);
					}
			} else if (skuList.size() == 1) {
				if (!skuList.get(0).getColor().equals("")
						&& !skuList.get(0).getSize().equals("")) {
					setSkuType(2);
				} else if (!skuList.get(0).getColor().equals("")) {
					setSkuType(0);
				} else if (!skuList.get(0).getSize().equals("")) {
					setSkuType(1);
				} else {
					setSkuType(3);
				}
			}
		}
	}

	public void setSkuList(List<GoodsDetailSku> skuList) {
	}

	/**
	 * Counts entries with a non-empty color and, separately, entries with a non-empty size, and
	 * returns {colors, sizes}. An entry with both adds to both counts, so two complete entries
	 * give {2,2}.
	 */
	public int[] countSkuEntityColorSize(List<SkuEntity> list) {
		int colors = 0;
		int sizes = 0;

		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).getColor().equals(""))
				colors++;
			if (!list.get(i).getSize().equals(""))
				sizes++;
		}
		return new int[] { colors, sizes };
	}

	/**
	 * Does the same counting as countSkuEntityColorSize, over GoodsDetailSku entries.
	 */
	public int[] countSkuColorSize(List<GoodsDetailSku> list) {
		int colors = 0;
		int sizes = 0;

		for (int i = 0; i < list.size(); i++) {
			if (!list.get(i).getColor().equals(""))
				colors++;
			if (!list.get(i).getSize().equals(""))
				sizes++;
		}
		return new int[] { colors, sizes };
	}

	/*
	 * 恢复默认值
	 */
	public void resetDefaults() {
		// Clears selection, price and activity fields. It leaves productCode, pid, groupId,
		// actCodes, groupCount, recordCount, buyType, seckillSoldOut, imageUrl, cartTip and
		// shippingFee as they were. Because seckillSoldOut survives, getStock can still report 0
		// after this runs.
		setStock(0);
		setSkuType(0);

		setMinBuyCount(-1);
		setSelectedColorPosition(-1);
		setSkuId("");
		setBuyCount("");
		setSelectedSize("");
		setSelectedColor("");
		setStatus("");
		setBoughtCount(0);
		setPriceTip("");
		setActivityFlag(0);
		setSkillActivityFlag(0);
		setActType(0);
		setGroupPrice(0.0);
		setStock(0);
		setPresalePrice(0.0);
		setSalePrice("0.00");

		setActCode("");

		setBoughtCount(0);
		setStockCount(0);
	}

	/**
	 * Raw stock value; read it through getStock, which masks it when seckillSoldOut is 1.
	 * stockCount is a separate field that this flag does not affect.
	 */
	private int stock;

	/**
	 * When seckillSoldOut is 1, the result is always 0, whatever was stored.
	 */
	public int getStock() {
		return (seckillSoldOut == 1) ? 0 : stock;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	private int boughtCount;

	public int getBoughtCount() {
		return boughtCount;
	}

	public void setBoughtCount(int boughtCount) {
		this.boughtCount = boughtCount;
	}

	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	private String priceTip;

	public String getPriceTip() {
		return priceTip;
	}

	public void setPriceTip(String priceTip) {
		this.priceTip = priceTip;
	}

	private String cartTip;

	public String getCartTip() {
		return cartTip;
	}

	public void setCartTip(String cartTip) {
		this.cartTip = cartTip;
	}

	private String shippingFee;

	public String getShippingFee() {
		return shippingFee;
	}

	public void setShippingFee(String shippingFee) {
		this.shippingFee = shippingFee;
	}

	private int activityFlag;

	public int getActivityFlag() {
		return activityFlag;
	}

	/**
	 * Returns true when skillActivityFlag is 1 and activityFlag is 0 or 1. Every other pairing,
	 * such as 1 and 0 or 2 and 1, yields false. Each call logs both flags at warn level.
	 */
	public boolean isPromotionActive() {
		boolean isActive = false;
		Logger.getInstance().warn(
				"isActivity:" + activityFlag + " isSkillActivity:"
						+ skillActivityFlag);
		if (activityFlag == 1 && skillActivityFlag == 1) {
			isActive = true;
		} else if (activityFlag == 0 && skillActivityFlag == 1) {
			isActive = true;
		} else if (activityFlag == 1 && skillActivityFlag == 0) {
			isActive = false;
		}
		return isActive;
	}

	public void setActivityFlag(int activityFlag) {
		this.activityFlag = activityFlag;
	}

	private int skillActivityFlag;

	public int getSkillActivityFlag() {
		return skillActivityFlag;
	}

	public void setSkillActivityFlag(int skillActivityFlag) {
		this.skillActivityFlag = skillActivityFlag;
	}
}
