/*
 * Models a nested response: a top level with error, msg and time strings and a list of DataEntity
 * items, each of which holds its own list of ConsEntity items. Data flows down by reference, since
 * every list setter stores the list it is given and every list getter returns that same list, so
 * changes a caller makes to a returned list are seen by every holder of it. No class here checks,
 * copies or derives values; types, ranges and null handling are left to the code that fills and
 * reads them.
 */
package com.daltafen.aolaigo.ui.homenative.bean;

import java.util.List;

public class HomeShakeBean {
    /**
     * error is a String rather than a number or boolean, so a caller testing it must compare text;
     * it is null until set.
     */
    private String error;
    private String msg;
    private String time;
    /**
     * Null until setData is called; an absent list and an empty list are distinct, so a reader
     * that iterates must check for null first.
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
    public List<DataEntity> getData() {
        return data;
    }
    public void setData(List<DataEntity> data) {
        // Stores the caller's list itself, not a copy.
        this.data = data;
    }

    /**
     * Static nested class, so instances need no enclosing HomeShakeBean and can be created or
     * passed around on their own; a HomeShakeBean reaches them only through its data list.
     */
    public static class DataEntity {
        private String comTitle;
        private String comRemark;
        /**
         * This screen_type is separate from the screen_type on each ConsEntity; nothing keeps the
         * two in step, so a reader must choose which one to consult.
         */
        private String screen_type;
        /**
         * orderid and isShow are ints, so they read 0 when never set, and a reader cannot tell
         * that from an explicit 0.
         */
        private int orderid;
        private String createTime;
        private String comType;
        private String updateTime;
        /**
         * renderType, pageCount and coms are Object, so they accept any reference and must be
         * type-checked before a cast; a wrong cast throws ClassCastException.
         */
        private Object renderType;
        private int isShow;
        private String comid;
        private String bgimg;
        private Object pageCount;
        private Object coms;
        /**
         * Each DataEntity owns its own cons list, which is null until set.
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
        public Object getComs() {
            return coms;
        }

        public void setComs(Object coms) {
            this.coms = coms;
        }

        public List<ConsEntity> getCons() {
            return cons;
        }
        public void setCons(List<ConsEntity> cons) {
            this.cons = cons;
        }

        /**
         * Static nested inside DataEntity, so it is referenced as
         * HomeShakeBean.DataEntity.ConsEntity and needs no outer instance.
         */
        public static class ConsEntity {
            private String title;
            /**
             * seckill_price is Object while sprice and mprice are Strings, so code reading them
             * cannot treat the three alike: the Object needs a type check and the Strings need
             * parsing.
             */
            private Object seckill_price;
            private String seconds;
            private String src;
            private String href;
            /**
             * sprice, mprice, stockNum and startNum hold text; turning them into numbers needs
             * parsing, and Integer.parseInt on null or non-digit text throws
             * NumberFormatException.
             */
            private String sprice;
            private String mprice;
            private String prodetail;
            private String skuid;
            /**
             * Type starts with a capital letter while its accessors are getType and setType, so
             * the field and accessor names differ in case; any mapping that goes by field name
             * must use Type.
             */
            private String Type;
            private String typeName;
            /**
             * href and href2 are two independent strings, and neither setter touches the other.
             */
            private String href2;
            private String bname;
            private String stockNum;
            private String startNum;
            private String status;
            private String ms_status;
            private String lt;
            /**
             * productid, bid and cid are Object, so they may hold any reference type, and they are
             * null until set.
             */
            private Object productid;
            private Object bid;
            private Object cid;
            /**
             * ms_s_time and ms_e_time are kept as raw strings, so nothing here checks the order
             * between them; comparing them needs parsing by the reader.
             */
            private String ms_s_time;
            private String ms_e_time;
            private Object cximg;
            /**
             * bgcolor and fontcolor are stored as the strings given, and nothing here checks their
             * format.
             */
            private String bgcolor;
            private String subtitle1;
            private String subtitle2;
            private String fontcolor;
            /**
             * source_type and is_imported are Object here, unlike the String source_type in
             * CollectAllGoodsDataBean, so values carried between the two types need conversion.
             */
            private Object source_type;
            private Object is_imported;
            /**
             * skus is Object rather than a list type, so a reader must check and cast it before
             * iterating.
             */
            private Object skus;
            private String screen_type;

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
            public void setType(String Type) {
                this.Type = Type;
            }
            public String getTypeName() {
                return typeName;
            }
            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
            public String getHref2() {
                return href2;
            }
            public void setHref2(String href2) {
                this.href2 = href2;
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
            public Object getProductid() {
                return productid;
            }
            public void setProductid(Object productid) {
                this.productid = productid;
            }
            public Object getBid() {
                return bid;
            }
            public void setBid(Object bid) {
                this.bid = bid;
            }
            public Object getCid() {
                return cid;
            }
            public void setCid(Object cid) {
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
            public Object getCximg() {
                return cximg;
            }
            public void setCximg(Object cximg) {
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
            public Object getSkus() {
                return skus;
            }
            public void setSkus(Object skus) {
                this.skus = skus;
            }
        }
    }
}
