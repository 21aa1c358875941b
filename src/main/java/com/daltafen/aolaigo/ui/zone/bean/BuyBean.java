/*
 * Holds a status-and-payload record as plain mutable objects: four text status values (Code,
 * Message, Level, Description), an untyped ProjectName, and a DataEntity payload. The payload
 * branches three ways. MainOutputVM carries a TotalCount and a list of item records, each with its
 * own image and variant lists. MainVM carries a Keyword and several lists of entries with an
 * IsCheck flag. MenuVMs carries a two-level list whose second level ends in an untyped list. No
 * method computes anything: each getter returns its field and each setter stores its argument, so
 * values move only through whoever fills and reads the tree, and no call order is required.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

/**
 * Every reference field starts as null and stays null until its setter runs. A reader walking down
 * from getData() must null-check each level, because a freshly built instance has no payload at
 * all.
 */
public class BuyBean {

    /**
     * Root of the nested payload. getData() hands back this same reference rather than a copy, so
     * changes made through the returned object show up in this bean.
     */
    private DataEntity Data;

    /**
     * Typed Object, so any value fits here. A reader must test the runtime type with instanceof
     * before casting, because a wrong cast throws ClassCastException.
     */
    private Object ProjectName;
    /**
     * The status is kept as text, so checking it against a number means comparing strings or
     * parsing first. For example, Integer.parseInt("0") gives 0, while parsing null or non-digit
     * text throws NumberFormatException.
     */
    private String Code;
    /**
     * Message, Level and Description are stored exactly as given, with no length, format or null
     * check anywhere in this class.
     */
    private String Message;
    private String Level;
    private String Description;

    public DataEntity getData() {
        return Data;
    }

    /**
     * Replacing Data swaps the whole payload in one step. A DataEntity obtained earlier from
     * getData() stays usable but is no longer attached to this bean.
     */
    public void setData(DataEntity Data) {
        this.Data = Data;
    }

    public Object getProjectName() {
        return ProjectName;
    }

    public void setProjectName(Object ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * A static nested class, so it can be built on its own as new BuyBean.DataEntity() without an
     * enclosing BuyBean. Its three branches are independent: setting one leaves the other two
     * untouched.
     */
    public static class DataEntity {

        private MainOutputVMEntity MainOutputVM;
        private MainVMEntity MainVM;

        /**
         * Null and an empty list are different states here; nothing converts one into the other,
         * so readers must handle both.
         */
        private List<MenuVMsEntity> MenuVMs;

        public MainOutputVMEntity getMainOutputVM() {
            return MainOutputVM;
        }

        public void setMainOutputVM(MainOutputVMEntity MainOutputVM) {
            this.MainOutputVM = MainOutputVM;
        }

        public MainVMEntity getMainVM() {
            return MainVM;
        }

        public void setMainVM(MainVMEntity MainVM) {
            this.MainVM = MainVM;
        }

        /**
         * Returns the live list, not a copy, so adding or removing entries through the result
         * changes this entity directly.
         */
        public List<MenuVMsEntity> getMenuVMs() {
            return MenuVMs;
        }

        public void setMenuVMs(List<MenuVMsEntity> MenuVMs) {
            this.MenuVMs = MenuVMs;
        }

        /**
         * Groups a count with several result collections. Only OutputSkuInfoVMs has a typed
         * element; the other collections are either plain Object or a wildcard list.
         */
        public static class MainOutputVMEntity {

            /**
             * A count stored as text. No code ties it to the size of OutputSkuInfoVMs, so "25" can
             * sit beside a list of 10 items; each value is set independently.
             */
            private String TotalCount;
            /**
             * These four fields are typed Object, so this class gives them no structure. Any use
             * needs a runtime type check and a cast.
             */
            private Object OutputBrandInfoVMs;
            private Object OutputCategoryInfoVMsQueryByExcludePcidAndCid;
            private Object OutputCategoryInfoVMs;
            private Object OutputAttrInfoVMs;

            private List<OutputSkuInfoVMsEntity> OutputSkuInfoVMs;
            /**
             * A wildcard list: elements can be read only as Object, and the compiler lets nothing
             * but null be added through it.
             */
            private List<?> OutputActInfoVMs;

            public String getTotalCount() {
                return TotalCount;
            }

            public void setTotalCount(String TotalCount) {
                this.TotalCount = TotalCount;
            }

            public Object getOutputBrandInfoVMs() {
                return OutputBrandInfoVMs;
            }

            public void setOutputBrandInfoVMs(Object OutputBrandInfoVMs) {
                this.OutputBrandInfoVMs = OutputBrandInfoVMs;
            }

            public Object getOutputCategoryInfoVMsQueryByExcludePcidAndCid() {
                return OutputCategoryInfoVMsQueryByExcludePcidAndCid;
            }

            public void setOutputCategoryInfoVMsQueryByExcludePcidAndCid(Object OutputCategoryInfoVMsQueryByExcludePcidAndCid) {
                this.OutputCategoryInfoVMsQueryByExcludePcidAndCid = OutputCategoryInfoVMsQueryByExcludePcidAndCid;
            }

            public Object getOutputCategoryInfoVMs() {
                return OutputCategoryInfoVMs;
            }

            public void setOutputCategoryInfoVMs(Object OutputCategoryInfoVMs) {
                this.OutputCategoryInfoVMs = OutputCategoryInfoVMs;
            }

            public Object getOutputAttrInfoVMs() {
                return OutputAttrInfoVMs;
            }

            public void setOutputAttrInfoVMs(Object OutputAttrInfoVMs) {
                this.OutputAttrInfoVMs = OutputAttrInfoVMs;
            }

            public List<OutputSkuInfoVMsEntity> getOutputSkuInfoVMs() {
                return OutputSkuInfoVMs;
            }

            public void setOutputSkuInfoVMs(List<OutputSkuInfoVMsEntity> OutputSkuInfoVMs) {
                this.OutputSkuInfoVMs = OutputSkuInfoVMs;
            }

            /**
             * The returned List<?> rejects add() of any non-null value at compile time, so callers
             * that need to append must keep their own typed reference.
             */
            public List<?> getOutputActInfoVMs() {
                return OutputActInfoVMs;
            }

            /**
             * Accepts a list of any element type, such as a List<String>. That type is lost once
             * it is stored in the wildcard field.
             */
            public void setOutputActInfoVMs(List<?> OutputActInfoVMs) {
                this.OutputActInfoVMs = OutputActInfoVMs;
            }

            /**
             * A record with a mix of Object, String and double fields, plus one image object and
             * two lists. Some values appear twice under different names and types (for example
             * skumprice as Object and mprice as String). Nothing here links such pairs, so setting
             * one leaves the other unchanged.
             */
            public static class OutputSkuInfoVMsEntity {
                /**
                 * The sku-prefixed fields here and below are all typed Object, so reading any of
                 * them as text or a number needs a runtime check and a cast or conversion.
                 */
                private Object skuid;
                private Object skuname;//商品名称
                private Object skucode;
                private Object skuecode;
                private Object sskutit;
                private Object skumimg;
                private Object skulimg;

                /**
                 * Typed Object, unlike the String mprice and sprice further down. The class keeps
                 * both forms side by side and never syncs them.
                 */
                private Object skumprice;
                private Object skusprice;
                private Object skuscount;
                private Object skufavcount;
                private Object skubwcount;
                private Object skucmcount;
                private Object skucap;
                private Object skustk;
                /**
                 * Plain String identifiers with no format check; an unset one reads as null.
                 */
                private String bid;
                private String actstyle;
                private String acttext;
                /**
                 * A primitive double, unlike the text prices next to it. An unset value reads as
                 * 0.0, so a real zero cannot be told apart from a missing one.
                 */
                private double actprice;
                /**
                 * isov and isovship are Strings, not booleans. Nothing here parses them, so a
                 * caller must decide which text means yes.
                 */
                private String isov;
                private String isovship;
                private String cid;
                private Object wid;
                private String wcode;
                private Object wecode;
                private String wname;
                private Object wad;
                private Object stit;
                private String skw;
                private Object sdes;//商品说明

                /**
                 * A single image object, while wlimg below is a list of a similar shape. Either
                 * can be null independently of the other.
                 */
                private WmimgEntity wmimg;
                /**
                 * Prices kept as text, so arithmetic needs a parse. For example,
                 * Double.parseDouble("19.90") gives 19.9, while Double.parseDouble(null) throws
                 * NullPointerException.
                 */
                private String mprice;
                private String sprice;
                private String scount;
                /**
                 * favcount and bwcount are typed Object, while scount and wcmcount around them are
                 * String, so each counter needs its own conversion.
                 */
                private Object favcount;
                private Object bwcount;
                private String wcmcount;
                private String wcap;
                private String wstk;
                private String wsty;
                private String wlab;
                private String tips;
                private Object cname;

                /**
                 * The accessor order does not follow the field order; in Java, order has no effect
                 * on behaviour.
                 */
                public String getIsov() {
                    return isov;
                }

                public void setIsov(String isov) {
                    this.isov = isov;
                }

                public String getIsovship() {
                    return isovship;
                }

                public void setIsovship(String isovship) {
                    this.isovship = isovship;
                }

                public String getActstyle() {
                    return actstyle;
                }

                public void setActstyle(String actstyle) {
                    this.actstyle = actstyle;
                }

                public String getActtext() {
                    return acttext;
                }

                public void setActtext(String acttext) {
                    this.acttext = acttext;
                }

                /**
                 * Returns a primitive, so the result is never null. An unset value comes back as
                 * 0.0.
                 */
                public double getActprice() {
                    return actprice;
                }

                public void setActprice(double actprice) {
                    this.actprice = actprice;
                }

                public String getTips() {
                    return tips;
                }

                public void setTips(String tips) {
                    this.tips = tips;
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

                public Object getCname() {
                    return cname;
                }

                public void setCname(Object cname) {
                    this.cname = cname;
                }

                public Object getWid() {
                    return wid;
                }

                public void setWid(Object wid) {
                    this.wid = wid;
                }

                public String getWcode() {
                    return wcode;
                }

                public void setWcode(String wcode) {
                    this.wcode = wcode;
                }

                public Object getWecode() {
                    return wecode;
                }

                public void setWecode(Object wecode) {
                    this.wecode = wecode;
                }

                public String getWname() {
                    return wname;
                }

                public void setWname(String wname) {
                    this.wname = wname;
                }

                public Object getWad() {
                    return wad;
                }

                public void setWad(Object wad) {
                    this.wad = wad;
                }

                public Object getStit() {
                    return stit;
                }

                public void setStit(Object stit) {
                    this.stit = stit;
                }

                public String getSkw() {
                    return skw;
                }

                public void setSkw(String skw) {
                    this.skw = skw;
                }

                public Object getSdes() {
                    return sdes;
                }

                public void setSdes(Object sdes) {
                    this.sdes = sdes;
                }

                /**
                 * May return null when no image object was set. Callers must check it before
                 * calling getUrl().
                 */
                public WmimgEntity getWmimg() {
                    return wmimg;
                }

                public void setWmimg(WmimgEntity wmimg) {
                    this.wmimg = wmimg;
                }

                public String getMprice() {
                    return mprice;
                }

                public void setMprice(String mprice) {
                    this.mprice = mprice;
                }

                public String getSprice() {
                    return sprice;
                }

                public void setSprice(String sprice) {
                    this.sprice = sprice;
                }

                public String getScount() {
                    return scount;
                }

                public void setScount(String scount) {
                    this.scount = scount;
                }

                public Object getFavcount() {
                    return favcount;
                }

                public void setFavcount(Object favcount) {
                    this.favcount = favcount;
                }

                public Object getBwcount() {
                    return bwcount;
                }

                public void setBwcount(Object bwcount) {
                    this.bwcount = bwcount;
                }

                public String getWcmcount() {
                    return wcmcount;
                }

                public void setWcmcount(String wcmcount) {
                    this.wcmcount = wcmcount;
                }

                public String getWcap() {
                    return wcap;
                }

                public void setWcap(String wcap) {
                    this.wcap = wcap;
                }

                public String getWstk() {
                    return wstk;
                }

                public void setWstk(String wstk) {
                    this.wstk = wstk;
                }

                public String getWsty() {
                    return wsty;
                }

                public void setWsty(String wsty) {
                    this.wsty = wsty;
                }

                public String getWlab() {
                    return wlab;
                }

                public void setWlab(String wlab) {
                    this.wlab = wlab;
                }

                public Object getSkuid() {
                    return skuid;
                }

                public void setSkuid(Object skuid) {
                    this.skuid = skuid;
                }

                public Object getSkuname() {
                    return skuname;
                }

                public void setSkuname(Object skuname) {
                    this.skuname = skuname;
                }

                public Object getSkucode() {
                    return skucode;
                }

                public void setSkucode(Object skucode) {
                    this.skucode = skucode;
                }

                public Object getSkuecode() {
                    return skuecode;
                }

                public void setSkuecode(Object skuecode) {
                    this.skuecode = skuecode;
                }

                public Object getSskutit() {
                    return sskutit;
                }

                public void setSskutit(Object sskutit) {
                    this.sskutit = sskutit;
                }

                public Object getSkumimg() {
                    return skumimg;
                }

                public void setSkumimg(Object skumimg) {
                    this.skumimg = skumimg;
                }

                public Object getSkulimg() {
                    return skulimg;
                }

                public void setSkulimg(Object skulimg) {
                    this.skulimg = skulimg;
                }

                public Object getSkumprice() {
                    return skumprice;
                }

                public void setSkumprice(Object skumprice) {
                    this.skumprice = skumprice;
                }

                public Object getSkusprice() {
                    return skusprice;
                }

                public void setSkusprice(Object skusprice) {
                    this.skusprice = skusprice;
                }

                public Object getSkuscount() {
                    return skuscount;
                }

                public void setSkuscount(Object skuscount) {
                    this.skuscount = skuscount;
                }

                public Object getSkufavcount() {
                    return skufavcount;
                }

                public void setSkufavcount(Object skufavcount) {
                    this.skufavcount = skufavcount;
                }

                public Object getSkubwcount() {
                    return skubwcount;
                }

                public void setSkubwcount(Object skubwcount) {
                    this.skubwcount = skubwcount;
                }

                public Object getSkucmcount() {
                    return skucmcount;
                }

                public void setSkucmcount(Object skucmcount) {
                    this.skucmcount = skucmcount;
                }

                public Object getSkucap() {
                    return skucap;
                }

                public void setSkucap(Object skucap) {
                    this.skucap = skucap;
                }

                public Object getSkustk() {
                    return skustk;
                }

                public void setSkustk(Object skustk) {
                    this.skustk = skustk;
                }


                /**
                 * A static nested image record. is_main is an int, name is Object and url is a
                 * String. It differs from WlimgEntity only in the type of name.
                 */
                public static class WmimgEntity {
                    /**
                     * A primitive int, so an unset flag reads as 0. No range is enforced: any int
                     * can be stored.
                     */
                    private int is_main;
                    private Object name;
                    private String url;

                    public int getIs_main() {
                        return is_main;
                    }

                    public void setIs_main(int is_main) {
                        this.is_main = is_main;
                    }

                    public Object getName() {
                        return name;
                    }

                    public void setName(Object name) {
                        this.name = name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * Declared after the nested WmimgEntity class. Java lets members appear in any
                 * order, so this placement changes nothing.
                 */
                private List<WskusEntity> wskus;

                private List<WlimgEntity> wlimg;

                public List<WskusEntity> getWskus() {
                    return wskus;
                }

                /**
                 * Stores the caller's list reference as-is, so later changes the caller makes to
                 * that list are visible through getWskus().
                 */
                public void setWskus(List<WskusEntity> wskus) {
                    this.wskus = wskus;
                }

                public List<WlimgEntity> getWlimg() {
                    return wlimg;
                }

                public void setWlimg(List<WlimgEntity> wlimg) {
                    this.wlimg = wlimg;
                }

                /**
                 * A variant record whose prices are doubles, unlike the String mprice and sprice
                 * on the enclosing record. Moving a value between the two needs a conversion; for
                 * example, String.valueOf(19.9) gives "19.9".
                 */
                public static class WskusEntity {

                    private double mprice;
                    private double sprice;
                    private String dms;
                    private String pic_name;
                    private String pic_url;
                    /**
                     * A primitive double, so an unset size reads as 0.0.
                     */
                    private double pic_size;
                    /**
                     * pid and sku_id are text identifiers with no format check and null by
                     * default.
                     */
                    private String pid;
                    private String sku_id;

                    public String getPid() {
                        return pid;
                    }

                    public void setPid(String pid) {
                        this.pid = pid;
                    }

                    public String getSku_id() {
                        return sku_id;
                    }

                    public void setSku_id(String sku_id) {
                        this.sku_id = sku_id;
                    }

                    /**
                     * Reads is_main, which is declared further down. A method body may refer to a
                     * field declared later in the class.
                     */
                    public int getIs_main() {
                        return is_main;
                    }

                    public void setIs_main(int is_main) {
                        this.is_main = is_main;
                    }

                    /**
                     * A primitive int that defaults to 0, declared after its accessors, which has
                     * no effect.
                     */
                    private int is_main;

                    public String getPic_name() {
                        return pic_name;
                    }

                    public void setPic_name(String pic_name) {
                        this.pic_name = pic_name;
                    }

                    public String getPic_url() {
                        return pic_url;
                    }

                    public void setPic_url(String pic_url) {
                        this.pic_url = pic_url;
                    }

                    public double getPic_size() {
                        return pic_size;
                    }

                    public void setPic_size(double pic_size) {
                        this.pic_size = pic_size;
                    }

                    public String getDms() {
                        return dms;
                    }

                    public void setDms(String dms) {
                        this.dms = dms;
                    }

                    public double getSprice() {
                        return sprice;
                    }

                    public void setSprice(double sprice) {
                        this.sprice = sprice;
                    }

                    public double getMprice() {
                        return mprice;
                    }

                    public void setMprice(double mprice) {
                        this.mprice = mprice;
                    }
                }

                /**
                 * Same three fields as WmimgEntity, except that name is a String here. Values
                 * copied from one to the other need a cast or conversion for name.
                 */
                public static class WlimgEntity {
                    private int is_main;
                    private String name;
                    private String url;

                    public int getIs_main() {
                        return is_main;
                    }

                    public void setIs_main(int is_main) {
                        this.is_main = is_main;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }
            }
        }

        /**
         * An entry at the first level of the menu list. Its children are typed SubsEntity, but
         * each child's own subs list is a wildcard, so only two levels can be read with types.
         */
        public static class MenuVMsEntity {
            private String cid;
            private String cname;
            /**
             * pcount and skucount are Strings here, while SubsEntity keeps skucount as Object.
             * Code that handles both levels cannot treat that field the same way.
             */
            private String pcount;
            private String skucount;
            /**
             * A primitive boolean that defaults to false. Nothing in this class derives it from
             * subs, so it can be true while subs is null or empty, and false while subs has
             * entries.
             */
            private boolean hasleaf;
            /**
             * depth is text while pcid and seq are ints. Any comparison across these fields needs
             * a conversion; for example, Integer.parseInt("2") gives 2.
             */
            private String depth;
            private String href;
            private String hrefpx;
            private int pcid;
            /**
             * Defaults to 0. Nothing here sorts entries by seq: a list keeps the order in which it
             * was handed to the setter.
             */
            private int seq;
            /**
             * Typed Object here, while ScvmsEntity keeps path as a String.
             */
            private Object path;
            /**
             * The boolean getter is named isIsCheck: the usual "is" prefix plus the field name,
             * which itself starts with "Is".
             */
            private boolean IsCheck;

            private List<SubsEntity> subs;

            /**
             * Returns the stored flag as-is; nothing recomputes it from the children.
             */
            public boolean isHasleaf() {
                return hasleaf;
            }

            public void setHasleaf(boolean hasleaf) {
                this.hasleaf = hasleaf;
            }

            public String getCid() {
                return cid;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public String getCname() {
                return cname;
            }

            public void setCname(String cname) {
                this.cname = cname;
            }

            public String getPcount() {
                return pcount;
            }

            public void setPcount(String pcount) {
                this.pcount = pcount;
            }

            public String getSkucount() {
                return skucount;
            }

            public void setSkucount(String skucount) {
                this.skucount = skucount;
            }

            public String getDepth() {
                return depth;
            }

            public void setDepth(String depth) {
                this.depth = depth;
            }

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getHrefpx() {
                return hrefpx;
            }

            public void setHrefpx(String hrefpx) {
                this.hrefpx = hrefpx;
            }

            public int getPcid() {
                return pcid;
            }

            public void setPcid(int pcid) {
                this.pcid = pcid;
            }

            public int getSeq() {
                return seq;
            }

            public void setSeq(int seq) {
                this.seq = seq;
            }

            public Object getPath() {
                return path;
            }

            public void setPath(Object path) {
                this.path = path;
            }

            /**
             * A boolean getter formed from the is prefix and the field name IsCheck. An unset flag
             * reads false.
             */
            public boolean isIsCheck() {
                return IsCheck;
            }

            public void setIsCheck(boolean IsCheck) {
                this.IsCheck = IsCheck;
            }

            /**
             * Returns the live child list or null. Edits through the result change this entry.
             */
            public List<SubsEntity> getSubs() {
                return subs;
            }

            public void setSubs(List<SubsEntity> subs) {
                this.subs = subs;
            }

            /**
             * Mirrors MenuVMsEntity field for field, but skucount is Object and subs is a wildcard
             * list. Deeper levels are therefore read only as Object.
             */
            public static class SubsEntity {
                private String cid;
                private String cname;
                private String pcount;
                private boolean hasleaf;
                /**
                 * Typed Object, unlike the String skucount on the first-level entry. It needs a
                 * runtime check before use as text.
                 */
                private Object skucount;
                private String depth;
                private String href;
                private String hrefpx;
                private int pcid;
                private int seq;
                private Object path;
                private boolean IsCheck;
                /**
                 * Elements can be read only as Object, and the wildcard forbids adding anything
                 * but null, so the levels beneath this one carry no type.
                 */
                private List<?> subs;

                public boolean isHasleaf() {
                    return hasleaf;
                }

                public void setHasleaf(boolean hasleaf) {
                    this.hasleaf = hasleaf;
                }

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getCname() {
                    return cname;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public String getPcount() {
                    return pcount;
                }

                public void setPcount(String pcount) {
                    this.pcount = pcount;
                }

                public Object getSkucount() {
                    return skucount;
                }

                public void setSkucount(Object skucount) {
                    this.skucount = skucount;
                }

                public String getDepth() {
                    return depth;
                }

                public void setDepth(String depth) {
                    this.depth = depth;
                }

                public String getHref() {
                    return href;
                }

                public void setHref(String href) {
                    this.href = href;
                }

                public String getHrefpx() {
                    return hrefpx;
                }

                public void setHrefpx(String hrefpx) {
                    this.hrefpx = hrefpx;
                }

                public int getPcid() {
                    return pcid;
                }

                public void setPcid(int pcid) {
                    this.pcid = pcid;
                }

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public Object getPath() {
                    return path;
                }

                public void setPath(Object path) {
                    this.path = path;
                }

                public boolean isIsCheck() {
                    return IsCheck;
                }

                public void setIsCheck(boolean IsCheck) {
                    this.IsCheck = IsCheck;
                }

                /**
                 * Returns the wildcard list. Casting its elements to SubsEntity or any other type
                 * is unchecked here and can fail at runtime.
                 */
                public List<?> getSubs() {
                    return subs;
                }

                public void setSubs(List<?> subs) {
                    this.subs = subs;
                }
            }
        }

        /**
         * Holds a Keyword, one nested object and four lists. The lists are set separately, so any
         * of them may be null while the others are filled.
         */
        public static class MainVMEntity {
            private String Keyword;

            private BpufvmEntity Bpufvm;
            /**
             * A wildcard list: its elements are read as Object only.
             */
            private List<?> Safms;

            private List<SbvmsEntity> Sbvms;
            private List<ScvmsEntity> Scvms;

            private List<ShkvmsEntity> Shkvms;

            public String getKeyword() {
                return Keyword;
            }

            public void setKeyword(String Keyword) {
                this.Keyword = Keyword;
            }

            public BpufvmEntity getBpufvm() {
                return Bpufvm;
            }

            public void setBpufvm(BpufvmEntity Bpufvm) {
                this.Bpufvm = Bpufvm;
            }

            /**
             * The accessors are listed in a different order than the fields; this has no effect.
             */
            public List<ShkvmsEntity> getShkvms() {
                return Shkvms;
            }

            public void setShkvms(List<ShkvmsEntity> Shkvms) {
                this.Shkvms = Shkvms;
            }

            public List<ScvmsEntity> getScvms() {
                return Scvms;
            }

            public void setScvms(List<ScvmsEntity> Scvms) {
                this.Scvms = Scvms;
            }

            public List<SbvmsEntity> getSbvms() {
                return Sbvms;
            }

            public void setSbvms(List<SbvmsEntity> Sbvms) {
                this.Sbvms = Sbvms;
            }

            /**
             * Returns the wildcard list. Only null can be added through it.
             */
            public List<?> getSafms() {
                return Safms;
            }

            public void setSafms(List<?> Safms) {
                this.Safms = Safms;
            }

            /**
             * Holds two typed lists, Bpafvms and Bspfvms, that are set and read independently.
             */
            public static class BpufvmEntity {

                private List<BpafvmsEntity> Bpafvms;//属性

                private List<BspfvmsEntity> Bspfvms;//量级

                public List<BspfvmsEntity> getBspfvms() {
                    return Bspfvms;
                }

                public void setBspfvms(List<BspfvmsEntity> Bspfvms) {
                    this.Bspfvms = Bspfvms;
                }

                public List<BpafvmsEntity> getBpafvms() {
                    return Bpafvms;
                }

                public void setBpafvms(List<BpafvmsEntity> Bpafvms) {
                    this.Bpafvms = Bpafvms;
                }
                /**
                 * Stores a range as two text bounds plus an id, display text and an IsCheck flag.
                 * Nothing checks that the bounds are numeric or ordered.
                 */
                public static class BspfvmsEntity {
                    /**
                     * MPrice and LPrice are both Strings, so comparing them needs a parse first.
                     * For example, Double.parseDouble("100") gives 100.0. No code here keeps one
                     * bound below the other.
                     */
                    private String MPrice;
                    private String LPrice;
                    private String RangeID;//价格列表id
                    private String RangeValue;//价格展示
                    private boolean IsCheck;

                    /**
                     * Under the JavaBeans rule, a name whose first two letters are uppercase keeps
                     * its case, so introspection reports this property as "MPrice", while
                     * getKeyword yields "keyword".
                     */
                    public String getMPrice() {
                        return MPrice;
                    }

                    public void setMPrice(String MPrice) {
                        this.MPrice = MPrice;
                    }

                    public String getLPrice() {
                        return LPrice;
                    }

                    public void setLPrice(String LPrice) {
                        this.LPrice = LPrice;
                    }

                    public String getRangeID() {
                        return RangeID;
                    }

                    public void setRangeID(String RangeID) {
                        this.RangeID = RangeID;
                    }

                    public String getRangeValue() {
                        return RangeValue;
                    }

                    public void setRangeValue(String RangeValue) {
                        this.RangeValue = RangeValue;
                    }

                    /**
                     * An unset flag reads false, because the field is a primitive boolean.
                     */
                    public boolean isIsCheck() {
                        return IsCheck;
                    }

                    public void setIsCheck(boolean IsCheck) {
                        this.IsCheck = IsCheck;
                    }
                }
                /**
                 * The ids here are ints while av and unit are Object, so only the ids can be
                 * compared without a cast.
                 */
                public static class BpafvmsEntity {
                    /**
                     * cid, aid and avid are primitive ints, so an unset id reads as 0 and cannot
                     * be told apart from a real 0.
                     */
                    private int cid;
                    private int aid;
                    private String aname;//属性名称
                    /**
                     * Typed Object; needs a runtime type check before use.
                     */
                    private Object av;
                    private int avid;
                    private String avcap;//属性值
                    private Object unit;

                    public int getCid() {
                        return cid;
                    }

                    public void setCid(int cid) {
                        this.cid = cid;
                    }

                    public int getAid() {
                        return aid;
                    }

                    public void setAid(int aid) {
                        this.aid = aid;
                    }

                    public String getAname() {
                        return aname;
                    }

                    public void setAname(String aname) {
                        this.aname = aname;
                    }

                    public Object getUnit() {
                        return unit;
                    }

                    public void setUnit(Object unit) {
                        this.unit = unit;
                    }

                    public int getAvid() {
                        return avid;
                    }

                    public void setAvid(int avid) {
                        this.avid = avid;
                    }

                    public Object getAv() {
                        return av;
                    }

                    public void setAv(Object av) {
                        this.av = av;
                    }

                    public String getAvcap() {
                        return avcap;
                    }

                    public void setAvcap(String avcap) {
                        this.avcap = avcap;
                    }
                    /**
                     * Declared after the other accessors; its position does not matter, and an
                     * unset value reads false.
                     */
                    private boolean IsCheck;

                    public boolean isIsCheck() {
                        return IsCheck;
                    }

                    public void setIsCheck(boolean IsCheck) {
                        this.IsCheck = IsCheck;
                    }
                }

            }

            /**
             * Holds text ids, names and counts next to Object-typed link and size fields. No value
             * is derived from another.
             */
            public static class SbvmsEntity {
                private String bid;
                private String bname;//品牌
                private String pyfirst;
                private String pcount;//品牌总数
                private Object skucount;
                /**
                 * href and hrefpx are Object here but String in MenuVMsEntity and SubsEntity, so
                 * code shared across these types needs a check and conversion.
                 */
                private Object href;
                private Object hrefpx;
                private String logo;
                /**
                 * Typed Object; its shape is not fixed by this class.
                 */
                private Object imgsize;
                private boolean IsCheck;

                public String getBid() {
                    return bid;
                }

                public void setBid(String bid) {
                    this.bid = bid;
                }

                public String getBname() {
                    return bname;
                }

                public void setBname(String bname) {
                    this.bname = bname;
                }

                public String getPyfirst() {
                    return pyfirst;
                }

                public void setPyfirst(String pyfirst) {
                    this.pyfirst = pyfirst;
                }

                public String getPcount() {
                    return pcount;
                }

                public void setPcount(String pcount) {
                    this.pcount = pcount;
                }

                public Object getSkucount() {
                    return skucount;
                }

                public void setSkucount(Object skucount) {
                    this.skucount = skucount;
                }

                public Object getHref() {
                    return href;
                }

                public void setHref(Object href) {
                    this.href = href;
                }

                public Object getHrefpx() {
                    return hrefpx;
                }

                public void setHrefpx(Object hrefpx) {
                    this.hrefpx = hrefpx;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public Object getImgsize() {
                    return imgsize;
                }

                public void setImgsize(Object imgsize) {
                    this.imgsize = imgsize;
                }

                /**
                 * The getter follows the is prefix plus the field name. The value defaults to
                 * false.
                 */
                public boolean isIsCheck() {
                    return IsCheck;
                }

                public void setIsCheck(boolean IsCheck) {
                    this.IsCheck = IsCheck;
                }
            }

            /**
             * Mirrors the menu entry fields without hasleaf or subs, so a list of these is flat.
             * Here path is a String and href and hrefpx are Object.
             */
            public static class ScvmsEntity {
                private String cid;
                private String cname;//分类
                private String pcount;//分类商品数量
                /**
                 * Typed Object, while pcount next to it is a String, so the two counts need
                 * different handling.
                 */
                private Object skucount;
                private String depth;
                private Object href;
                private Object hrefpx;
                private int pcid;
                private int seq;
                /**
                 * A String here, unlike the Object-typed path on the menu entries.
                 */
                private String path;
                private boolean IsCheck;

                public String getCid() {
                    return cid;
                }

                public void setCid(String cid) {
                    this.cid = cid;
                }

                public String getCname() {
                    return cname;
                }

                public void setCname(String cname) {
                    this.cname = cname;
                }

                public String getPcount() {
                    return pcount;
                }

                public void setPcount(String pcount) {
                    this.pcount = pcount;
                }

                public Object getSkucount() {
                    return skucount;
                }

                public void setSkucount(Object skucount) {
                    this.skucount = skucount;
                }

                public String getDepth() {
                    return depth;
                }

                public void setDepth(String depth) {
                    this.depth = depth;
                }

                public Object getHref() {
                    return href;
                }

                public void setHref(Object href) {
                    this.href = href;
                }

                public Object getHrefpx() {
                    return hrefpx;
                }

                public void setHrefpx(Object hrefpx) {
                    this.hrefpx = hrefpx;
                }

                public int getPcid() {
                    return pcid;
                }

                public void setPcid(int pcid) {
                    this.pcid = pcid;
                }

                public int getSeq() {
                    return seq;
                }

                public void setSeq(int seq) {
                    this.seq = seq;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public boolean isIsCheck() {
                    return IsCheck;
                }

                public void setIsCheck(boolean IsCheck) {
                    this.IsCheck = IsCheck;
                }
            }

            /**
             * Four plain values: three Strings and one boolean.
             */
            public static class ShkvmsEntity {
                private String Word;//热词
                private String Domain;
                private String Url;
                /**
                 * A primitive boolean that defaults to false. Nothing here keeps at most one entry
                 * in a list flagged true; several or none may be.
                 */
                private boolean IsDefault;

                public String getWord() {
                    return Word;
                }

                public void setWord(String Word) {
                    this.Word = Word;
                }

                public String getDomain() {
                    return Domain;
                }

                public void setDomain(String Domain) {
                    this.Domain = Domain;
                }

                public String getUrl() {
                    return Url;
                }

                public void setUrl(String Url) {
                    this.Url = Url;
                }

                /**
                 * Getter name built from the is prefix plus the field name IsDefault.
                 */
                public boolean isIsDefault() {
                    return IsDefault;
                }

                public void setIsDefault(boolean IsDefault) {
                    this.IsDefault = IsDefault;
                }
            }
        }
    }
}
