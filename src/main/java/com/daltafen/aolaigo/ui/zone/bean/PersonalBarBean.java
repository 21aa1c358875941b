/*
 * Holds a three-level response tree as plain mutable data. The top object carries error, msg and
 * time strings plus a list of DataEntity blocks, and each DataEntity carries its own settings plus
 * a list of ConsEntity items. No method here computes, validates or converts anything. Each getter
 * returns the stored reference and each setter replaces it, so a list read from getData or getCons
 * is the same list the holder keeps. Unset String, Object and List fields read back as null, and
 * unset int fields read back as 0.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class PersonalBarBean {

	/**
	 * error is a String, not a number or a flag, so any check against it is a text comparison that
	 * the caller does.
	 */
	private String error;
	private String msg;
	/**
	 * time is kept as text with no parsing, so its format is whatever was assigned.
	 */
	private String time;

	/**
	 * Null until setData is called, so a caller iterating it must handle null as well as an empty
	 * list.
	 */
	private List<DataEntity> data;

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through it changes
	 * this bean.
	 */
	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	/**
	 * Static nested class, so code can construct it without a PersonalBarBean instance, for
	 * example when building list elements reflectively.
	 */
	public static class DataEntity {
		private String comid;
		/**
		 * bg_e_time and bg_s_time are plain strings, and no code here compares them or checks that
		 * the start comes before the end.
		 */
		private String bg_e_time;
		private String createTime;
		private String screen_type;
		private String comRemark;
		/**
		 * renderType, pageCount and coms are typed Object, so they accept any value. A reader must
		 * check the runtime type before casting, or a ClassCastException follows.
		 */
		private Object renderType;
		private Object pageCount;
		private String bgimg;
		/**
		 * isShow is an int rather than a boolean, so any integer can be stored and an unset value
		 * reads as 0.
		 */
		private int isShow;
		private String comType;
		/**
		 * orderid reads 0 when never set, which cannot be told apart from an explicit 0, and
		 * nothing here sorts by it.
		 */
		private int orderid;
		private String comTitle;
		private String updateTime;
		private String bg_s_time;
		private Object coms;

		/**
		 * Null until setCons is called, and it holds only this block's items.
		 */
		private List<ConsEntity> cons;

		public String getComTitle() {
			return comTitle;
		}

		public void setComTitle(String comTitle) {
			this.comTitle = comTitle;
		}

		public String getComRemark() {
			return comRemark;
		}

		public void setComRemark(String comRemark) {
			this.comRemark = comRemark;
		}

		public String getScreen_type() {
			return screen_type;
		}

		public void setScreen_type(String screen_type) {
			this.screen_type = screen_type;
		}

		public int getOrderid() {
			return orderid;
		}

		public void setOrderid(int orderid) {
			this.orderid = orderid;
		}

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}
		public String getComType() {
			return comType;
		}
		public void setComType(String comType) {
			this.comType = comType;
		}
		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public Object getRenderType() {
			return renderType;
		}

		public void setRenderType(Object renderType) {
			this.renderType = renderType;
		}

		public int getIsShow() {
			return isShow;
		}

		public void setIsShow(int isShow) {
			this.isShow = isShow;
		}

		public String getComid() {
			return comid;
		}

		public void setComid(String comid) {
			this.comid = comid;
		}

		public String getBgimg() {
			return bgimg;
		}

		public void setBgimg(String bgimg) {
			this.bgimg = bgimg;
		}


		public Object getPageCount() {
			return pageCount;
		}

		public void setPageCount(Object pageCount) {
			this.pageCount = pageCount;
		}

		public String getBg_s_time() {
			return bg_s_time;
		}

		public void setBg_s_time(String bg_s_time) {
			this.bg_s_time = bg_s_time;
		}

		public String getBg_e_time() {
			return bg_e_time;
		}

		public void setBg_e_time(String bg_e_time) {
			this.bg_e_time = bg_e_time;
		}

		public Object getComs() {
			return coms;
		}

		public void setComs(Object coms) {
			this.coms = coms;
		}

		/**
		 * Returns the same list reference the bean holds, so edits made through it are shared.
		 */
		public List<ConsEntity> getCons() {
			return cons;
		}

		public void setCons(List<ConsEntity> cons) {
			this.cons = cons;
		}

		/**
		 * Also static and constructible on its own. Its screen_type field is separate from the
		 * enclosing DataEntity's screen_type, so the two can hold different values.
		 */
		public static class ConsEntity {
			private Object bid;
			private String ms_status;
			private String lt;
			/**
			 * stockNum and startNum hold counts as text, so converting them, for example with
			 * Integer.parseInt, happens in callers and fails with NumberFormatException on null or
			 * non-numeric text.
			 */
			private String stockNum;
			private String ms_s_time;
			private String startNum;
			private Object cid;
			private Object cximg;
			private String ms_e_time;
			private Object productid;
			/**
			 * mprice and sprice are strings too, so "12.50" must be parsed into a number before
			 * any arithmetic between the two prices is possible.
			 */
			private String mprice;
			private String bname;
			private String skuid;
			private String prodetail;
			private String sprice;
			private String src;
			/**
			 * The field starts with a capital T while its accessors are getType and setType.
			 * Renaming the field changes the name that any field-name-based mapper would match.
			 */
			private String Type;
			/**
			 * seconds is text, not a number, so any arithmetic on it must parse it first.
			 */
			private String seconds;
			private String subtitle2;
			private String bgcolor;
			private String subtitle1;
			private String typeName;
			private String title;
			private String fontcolor;
			private String href2;
			private String href;
			private String status;
			private String screen_type;
			private String style_type;
			/**
			 * The seckill_ values are typed Object and passed through unchanged, so they must be
			 * type-checked before use.
			 */
			private Object seckill_price;
			private Object seckill_p_endTime;
			private Object seckill_p_startTime;

			private String module_title;
			private Object source_type;
			private Object is_imported;
			private Object skus;

			public String getModule_title() {
				return module_title;
			}

			public void setModule_title(String module_title) {
				this.module_title = module_title;
			}

			public String getStyle_type() {
				return style_type;
			}

			public void setStyle_type(String style_type) {
				this.style_type = style_type;
			}

			public String getScreen_type() {
				return screen_type;
			}


			public void setScreen_type(String screen_type) {
				this.screen_type = screen_type;
			}

			public String getTitle() {
				return title;
			}

			public void setTitle(String title) {
				this.title = title;
			}

			public Object getSeckill_price() {
				return seckill_price;
			}

			public void setSeckill_price(Object seckill_price) {
				this.seckill_price = seckill_price;
			}

			public Object getSeckill_p_endTime() {
				return seckill_p_endTime;
			}

			public void setSeckill_p_endTime(Object seckill_p_endTime) {
				this.seckill_p_endTime = seckill_p_endTime;
			}

			public Object getSeckill_p_startTime() {
				return seckill_p_startTime;
			}

			public void setSeckill_p_startTime(Object seckill_p_startTime) {
				this.seckill_p_startTime = seckill_p_startTime;
			}

			public Object getBid() {
				return bid;
			}

			public void setBid(Object bid) {
				this.bid = bid;
			}

			public String getMs_status() {
				return ms_status;
			}

			public void setMs_status(String ms_status) {
				this.ms_status = ms_status;
			}

			public String getLt() {
				return lt;
			}

			public void setLt(String lt) {
				this.lt = lt;
			}

			public String getStockNum() {
				return stockNum;
			}

			public void setStockNum(String stockNum) {
				this.stockNum = stockNum;
			}

			public String getMs_s_time() {
				return ms_s_time;
			}

			public void setMs_s_time(String ms_s_time) {
				this.ms_s_time = ms_s_time;
			}

			public String getStartNum() {
				return startNum;
			}

			public void setStartNum(String startNum) {
				this.startNum = startNum;
			}

			public Object getCid() {
				return cid;
			}

			public void setCid(Object cid) {
				this.cid = cid;
			}

			public Object getCximg() {
				return cximg;
			}

			public void setCximg(Object cximg) {
				this.cximg = cximg;
			}

			public String getMs_e_time() {
				return ms_e_time;
			}

			public void setMs_e_time(String ms_e_time) {
				this.ms_e_time = ms_e_time;
			}

			public Object getProductid() {
				return productid;
			}

			public void setProductid(Object productid) {
				this.productid = productid;
			}

			public String getMprice() {
				return mprice;
			}

			public void setMprice(String mprice) {
				this.mprice = mprice;
			}

			public String getBname() {
				return bname;
			}

			public void setBname(String bname) {
				this.bname = bname;
			}

			public String getSkuid() {
				return skuid;
			}

			public void setSkuid(String skuid) {
				this.skuid = skuid;
			}

			public String getProdetail() {
				return prodetail;
			}

			public void setProdetail(String prodetail) {
				this.prodetail = prodetail;
			}

			public String getSprice() {
				return sprice;
			}

			public void setSprice(String sprice) {
				this.sprice = sprice;
			}

			public String getSrc() {
				return src;
			}

			public void setSrc(String src) {
				this.src = src;
			}

			/**
			 * Bean introspection turns getType into the property name type, even though the field
			 * is spelled Type.
			 */
			public String getType() {
				return Type;
			}

			/**
			 * The parameter is lower-case type and the assignment qualifies the field with
			 * this.Type, so the field is the one written.
			 */
			public void setType(String type) {
				this.Type = type;
			}

			public String getSeconds() {
				return seconds;
			}

			public void setSeconds(String seconds) {
				this.seconds = seconds;
			}

			public String getSubtitle2() {
				return subtitle2;
			}

			public void setSubtitle2(String subtitle2) {
				this.subtitle2 = subtitle2;
			}

			public String getBgcolor() {
				return bgcolor;
			}

			public void setBgcolor(String bgcolor) {
				this.bgcolor = bgcolor;
			}

			public String getSubtitle1() {
				return subtitle1;
			}

			public void setSubtitle1(String subtitle1) {
				this.subtitle1 = subtitle1;
			}

			public String getTypeName() {
				return typeName;
			}

			public void setTypeName(String typeName) {
				this.typeName = typeName;
			}


			public String getFontcolor() {
				return fontcolor;
			}

			public void setFontcolor(String fontcolor) {
				this.fontcolor = fontcolor;
			}

			public String getHref2() {
				return href2;
			}

			public void setHref2(String href2) {
				this.href2 = href2;
			}

			public String getHref() {
				return href;
			}

			public void setHref(String href) {
				this.href = href;
			}


			public String getStatus() {
				return status;
			}

			public void setStatus(String status) {
				this.status = status;
			}

			public Object getSource_type() {
				return source_type;
			}

			public void setSource_type(Object source_type) {
				this.source_type = source_type;
			}

			public Object getIs_imported() {
				return is_imported;
			}

			public void setIs_imported(Object is_imported) {
				this.is_imported = is_imported;
			}

			/**
			 * skus comes back as the raw Object, so a caller expecting a list must check and cast
			 * it.
			 */
			public Object getSkus() {
				return skus;
			}

			public void setSkus(Object skus) {
				this.skus = skus;
			}

		}
	}
}
