/*
 * Models a response with error, msg and time strings and a list of DataBean blocks, each carrying
 * display settings and a list of ConsBean product entries. Data flows only down this tree, from
 * response to block to entry, through plain getters and setters that neither copy lists nor check
 * values. Layout numbers such as orderid, isShow, pageCount and renderType are ints, while prices,
 * counts, times and ids stay strings, so callers must parse those before comparing them or doing
 * arithmetic.
 */
package com.daltafen.aolaigo.ui.category.bean;

import java.util.List;

public class HotBrandBean {

    /**
     * error is a string, not a number or a flag, so a success test has to compare text; no value
     * of it is interpreted here.
     */
    private String error;
    private String msg;
    /**
     * time is stored as raw text, and this class does no parsing or time zone handling.
     */
    private String time;
    /**
     * This list is null when it was never set, so callers that iterate it need a null check; an
     * empty list means there are no blocks.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so an instance needs no enclosing HotBrandBean and can be created on
     * its own with new HotBrandBean.DataBean().
     */
    public static class DataBean {

        private String comTitle;
        private String comRemark;
        /**
         * This block-level screen_type is separate from the field of the same name on each
         * ConsBean; setting one does not change the other.
         */
        private String screen_type;
        /**
         * The int fields orderid, isShow, pageCount and renderType read as 0 when they were never
         * set, so a 0 cannot be told apart from a missing value.
         */
        private int orderid;
        private String comid;
        private String comType;
        private String createTime;
        private String updateTime;
        /**
         * Typed as Object, so the compiler knows nothing of its shape and callers must check its
         * runtime type before casting; if Gson fills it, the value becomes a generic map, list,
         * string, double or boolean.
         */
        private Object coms;
        /**
         * Stored as an int rather than a boolean, so any visibility test compares numbers; no
         * value is given a meaning here.
         */
        private int isShow;
        private String bgimg;
        private int pageCount;
        private int renderType;
        /**
         * Product entries for this block; the list is null when it was never set, and the getter
         * returns the same list without copying it, so changes made through the getter affect this
         * block.
         */
        private List<ConsBean> cons;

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

        /**
         * Returns the raw order value; nothing in this class sorts blocks by it.
         */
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

        public int getRenderType() {
            return renderType;
        }

        public void setRenderType(int renderType) {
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

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * Returns the same untyped object that was set, with no conversion.
         */
        public Object getComs() {
            return coms;
        }

        public void setComs(Object coms) {
            this.coms = coms;
        }

        public List<ConsBean> getCons() {
            return cons;
        }

        public void setCons(List<ConsBean> cons) {
            this.cons = cons;
        }

        /**
         * One product entry in a block, with every field, including ids, prices, stock counts and
         * times, held as a string; it is also a static nested class, so it can be built on its
         * own.
         */
        public static class ConsBean {

            /**
             * productid and skuid are separate strings; nothing here ties one to the other or
             * rejects empty text.
             */
            private String productid;
            private String skuid;
            private String typeName;
            private String bid;
            private String cid;
            private String bname;
            private String src;
            private String title;
            /**
             * sprice and mprice are text, so ordering them as strings gives wrong results; for
             * example the string 9.9 sorts after 10.0. Parse both to numbers before comparing.
             */
            private String sprice;
            private String mprice;
            private String prodetail;
            /**
             * android_href and href are kept side by side; this class does not choose between
             * them.
             */
            private String android_href;
            private String href;
            private String is_imported;
            private String source_type;
            /**
             * seconds and seckill_price are also strings, so any arithmetic on them needs parsing
             * first, and an empty or non-numeric value then fails to parse.
             */
            private String seconds;
            private String seckill_price;
            private String cximg;
            private String bgcolor;
            private String screen_type;
            private String subtitle1;
            private String subtitle2;
            private String fontcolor;
            /**
             * startNum and stockNum hold quantities as text, so comparing them needs parsing; as
             * strings, 5 compares greater than 20.
             */
            private String startNum;
            private String stockNum;
            private String status;
            private String ms_status;
            /**
             * ms_s_time and ms_e_time are raw text with no format check, so comparing them needs
             * parsing first.
             */
            private String ms_s_time;
            private String ms_e_time;
            private String lt;
            /**
             * skus is a single string, not a list; splitting it into items is left to the caller.
             */
            private String skus;
            /**
             * This field is capitalized and its accessors are getType and setType, so under
             * default field-name matching the JSON key must be Type with a capital T, which is
             * separate from typeName.
             */
            private String Type;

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

            public String getSeckill_price() {
                return seckill_price;
            }

            public void setSeckill_price(String seckill_price) {
                this.seckill_price = seckill_price;
            }

            public String getSeconds() {
                return seconds;
            }

            public void setSeconds(String seconds) {
                this.seconds = seconds;
            }

            public String getSrc() {
                return src;
            }

            public void setSrc(String src) {
                this.src = src;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getSprice() {
                return sprice;
            }

            public void setSprice(String sprice) {
                this.sprice = sprice;
            }

            public String getMprice() {
                return mprice;
            }

            public void setMprice(String mprice) {
                this.mprice = mprice;
            }

            public String getProdetail() {
                return prodetail;
            }

            public void setProdetail(String prodetail) {
                this.prodetail = prodetail;
            }

            public String getSkuid() {
                return skuid;
            }

            public void setSkuid(String skuid) {
                this.skuid = skuid;
            }

            public String getType() {
                return Type;
            }

            public void setType(String type) {
                Type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }

            public String getAndroid_href() {
                return android_href;
            }

            public void setAndroid_href(String android_href) {
                this.android_href = android_href;
            }

            public String getBname() {
                return bname;
            }

            public void setBname(String bname) {
                this.bname = bname;
            }

            public String getStockNum() {
                return stockNum;
            }

            public void setStockNum(String stockNum) {
                this.stockNum = stockNum;
            }

            public String getStartNum() {
                return startNum;
            }

            public void setStartNum(String startNum) {
                this.startNum = startNum;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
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

            public String getProductid() {
                return productid;
            }

            public void setProductid(String productid) {
                this.productid = productid;
            }

            public String getBid() {
                return bid;
            }

            public void setBid(String bid) {
                this.bid = bid;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getMs_s_time() {
                return ms_s_time;
            }

            public void setMs_s_time(String ms_s_time) {
                this.ms_s_time = ms_s_time;
            }

            public String getMs_e_time() {
                return ms_e_time;
            }

            public void setMs_e_time(String ms_e_time) {
                this.ms_e_time = ms_e_time;
            }

            public String getCximg() {
                return cximg;
            }

            public void setCximg(String cximg) {
                this.cximg = cximg;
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

            public String getSubtitle2() {
                return subtitle2;
            }

            public void setSubtitle2(String subtitle2) {
                this.subtitle2 = subtitle2;
            }

            public String getFontcolor() {
                return fontcolor;
            }

            public void setFontcolor(String fontcolor) {
                this.fontcolor = fontcolor;
            }

            public String getSource_type() {
                return source_type;
            }

            public void setSource_type(String source_type) {
                this.source_type = source_type;
            }

            public String getIs_imported() {
                return is_imported;
            }

            public void setIs_imported(String is_imported) {
                this.is_imported = is_imported;
            }

            public String getSkus() {
                return skus;
            }

            /**
             * Stores the text as given; nothing here splits or validates it.
             */
            public void setSkus(String skus) {
                this.skus = skus;
            }
        }
    }
}
