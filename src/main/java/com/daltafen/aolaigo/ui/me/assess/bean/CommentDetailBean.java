/*
 * Holds a three-level tree of plain values with no logic of its own. The top object keeps two
 * strings, error and msg, plus one DataEntity. The DataEntity keeps a count string and a list of
 * PCommentVMListEntity records, and each record keeps its own scalar fields plus lists of
 * ProductInfoEntity and PictureEntity. Every getter returns its field as stored and every setter
 * overwrites it, so nothing is validated, copied or defaulted beyond Java's own field defaults.
 * The nested classes are static, so each level can be built on its own.
 */
package com.daltafen.aolaigo.ui.me.assess.bean;

import java.util.List;

/**
 * Top of the tree. A freshly built instance has error, msg and data all null, so a reader must
 * check data before walking into it.
 */
public class CommentDetailBean {

    /**
     * Kept as text rather than a boolean or number, so any test on it is a string comparison done
     * by the caller.
     */
    private String error;
    private String msg;
    /**
     * The only link down to the comment list. When it is null there is no count and no list to
     * read.
     */
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created as new CommentDetailBean.DataEntity() with no outer
     * instance, and it holds no reference back to the object that contains it.
     */
    public static class DataEntity {

        /**
         * Stored as a String, so it must be parsed before arithmetic; compared as text, "12" sorts
         * before "9". Its value is not checked against the size of the list beside it.
         */
        private String totalCount;
        /**
         * The field name begins with two capitals. Under the JavaBeans naming rule, the property
         * read from getPCommentVMList keeps that spelling, PCommentVMList, instead of being
         * lowercased to pCommentVMList.
         */
        private List<PCommentVMListEntity> PCommentVMList;

        public String getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through the result changes
         * this object. It is null until setPCommentVMList runs.
         */
        public List<PCommentVMListEntity> getPCommentVMList() {
            return PCommentVMList;
        }

        /**
         * Keeps the caller's list reference without copying, so later changes the caller makes to
         * that list are seen here as well.
         */
        public void setPCommentVMList(List<PCommentVMListEntity> PCommentVMList) {
            this.PCommentVMList = PCommentVMList;
        }

        /**
         * One entry of the list. Apart from the two lists at its end, every field is a String or
         * an Object, so no numeric or date parsing happens here.
         */
        public static class PCommentVMListEntity {

            private String pc_id;
            private String comment_code;
            private String user_code;
            private String user_name;
            private String img_url;
            /**
             * Typed Object, unlike the String pid in PictureEntity, so it can hold a value of any
             * type and callers must check the type before casting.
             */
            private Object pid;
            private String sku_id;
            /**
             * Object-typed like size below; whatever value is assigned is kept unchanged and
             * handed back as Object.
             */
            private Object color;
            private Object size;
            private String p_comment;
            private String parent_id;
            private String parent_code;
            private String parent_name;
            /**
             * A flag held as text. No allowed values are enforced, so any string or null may
             * appear.
             */
            private String is_anonymity;
            /**
             * Kept as text, like aog, p_satisfaction and service below. A caller that needs a
             * number must parse it and handle a non-numeric or null value.
             */
            private String grade;
            private String aog;
            private String p_satisfaction;
            private String service;
            private String province;
            private String city;
            private String region;
            private String address;
            /**
             * An unparsed string, so its format is whatever the setter was given.
             */
            private String created_time;
            private String backstageName;
            /**
             * May be null or empty, so code that takes the first element must check both before
             * calling get(0).
             */
            private List<ProductInfoEntity> productInfo;
            /**
             * Like productInfo, this is null until set and is handed out without copying.
             */
            private List<PictureEntity> picture;

            public String getPc_id() {
                return pc_id;
            }

            public void setPc_id(String pc_id) {
                this.pc_id = pc_id;
            }

            public String getComment_code() {
                return comment_code;
            }

            public void setComment_code(String comment_code) {
                this.comment_code = comment_code;
            }

            public String getUser_code() {
                return user_code;
            }

            public void setUser_code(String user_code) {
                this.user_code = user_code;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            /**
             * Returns Object, so a caller must cast. A cast to String throws ClassCastException if
             * a number was stored.
             */
            public Object getPid() {
                return pid;
            }

            public void setPid(Object pid) {
                this.pid = pid;
            }

            public String getSku_id() {
                return sku_id;
            }

            public void setSku_id(String sku_id) {
                this.sku_id = sku_id;
            }

            public Object getColor() {
                return color;
            }

            public void setColor(Object color) {
                this.color = color;
            }

            public Object getSize() {
                return size;
            }

            public void setSize(Object size) {
                this.size = size;
            }

            public String getP_comment() {
                return p_comment;
            }

            public void setP_comment(String p_comment) {
                this.p_comment = p_comment;
            }

            public String getParent_id() {
                return parent_id;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public String getParent_code() {
                return parent_code;
            }

            public void setParent_code(String parent_code) {
                this.parent_code = parent_code;
            }

            public String getParent_name() {
                return parent_name;
            }

            public void setParent_name(String parent_name) {
                this.parent_name = parent_name;
            }

            public String getIs_anonymity() {
                return is_anonymity;
            }

            public void setIs_anonymity(String is_anonymity) {
                this.is_anonymity = is_anonymity;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public String getAog() {
                return aog;
            }

            public void setAog(String aog) {
                this.aog = aog;
            }

            public String getP_satisfaction() {
                return p_satisfaction;
            }

            public void setP_satisfaction(String p_satisfaction) {
                this.p_satisfaction = p_satisfaction;
            }

            public String getService() {
                return service;
            }

            public void setService(String service) {
                this.service = service;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCreated_time() {
                return created_time;
            }

            public void setCreated_time(String created_time) {
                this.created_time = created_time;
            }

            public String getBackstageName() {
                return backstageName;
            }

            public void setBackstageName(String backstageName) {
                this.backstageName = backstageName;
            }

            /**
             * Returns the live list, so sorting or trimming it through this getter alters the
             * record itself.
             */
            public List<ProductInfoEntity> getProductInfo() {
                return productInfo;
            }

            public void setProductInfo(List<ProductInfoEntity> productInfo) {
                this.productInfo = productInfo;
            }

            public List<PictureEntity> getPicture() {
                return picture;
            }

            public void setPicture(List<PictureEntity> picture) {
                this.picture = picture;
            }

            /**
             * Static nested record for product details. Unlike its parent entry it mixes String,
             * Object, int and double fields, and the primitive ones read 0 until set.
             */
            public static class ProductInfoEntity {

                private String PID;
                private String SKUID;
                private String Brand_Id;
                private String Brand_Name;
                private String Brand_Logo;
                private String CID;
                /**
                 * Object-typed, so it holds whatever value is set, including null.
                 */
                private Object SHOPID;
                private String Product_Name;
                /**
                 * A double, so a count of five comes back as 5.0 and needs rounding or casting for
                 * integer use.
                 */
                private double STOCK_NUM;
                /**
                 * Prices are binary doubles, so sums can pick up rounding error; for example, 0.1
                 * + 0.2 yields 0.30000000000000004, which matters before formatting or comparing
                 * totals.
                 */
                private double SALE_PRICE;
                private double MARKET_PRICE;
                private String MainPic;
                /**
                 * An int that reads 0 when never set, so an unset value cannot be told apart from
                 * a real 0. The same holds for Max_Buy_Num.
                 */
                private int Start_Buy_Num;
                private int Max_Buy_Num;
                /**
                 * A double like the other prices, with the same rounding behaviour and a default
                 * of 0.0.
                 */
                private double Seckill_Price;
                /**
                 * Start and end times are unparsed strings, and no ordering between them is
                 * checked here.
                 */
                private String Seckill_StartTime;
                private String Seckill_EndTime;
                /**
                 * Object-typed, so despite its name it is not a boolean, and callers must test its
                 * runtime type.
                 */
                private Object Is_Stock_Limit;
                /**
                 * This field and the four is_ fields after it are ints defaulting to 0. No range
                 * is enforced, so any int value can be stored.
                 */
                private int source_type;
                private int is_shechi;
                private int is_imported;
                private int is_duty_paid;
                private int is_overseas_send;

                /**
                 * Under the JavaBeans rule, the property from getPID is named PID, because its
                 * first two letters are both capitals.
                 */
                public String getPID() {
                    return PID;
                }

                public void setPID(String PID) {
                    this.PID = PID;
                }

                public String getSKUID() {
                    return SKUID;
                }

                public void setSKUID(String SKUID) {
                    this.SKUID = SKUID;
                }

                public String getBrand_Id() {
                    return Brand_Id;
                }

                public void setBrand_Id(String Brand_Id) {
                    this.Brand_Id = Brand_Id;
                }

                public String getBrand_Name() {
                    return Brand_Name;
                }

                public void setBrand_Name(String Brand_Name) {
                    this.Brand_Name = Brand_Name;
                }

                public String getBrand_Logo() {
                    return Brand_Logo;
                }

                public void setBrand_Logo(String Brand_Logo) {
                    this.Brand_Logo = Brand_Logo;
                }

                public String getCID() {
                    return CID;
                }

                public void setCID(String CID) {
                    this.CID = CID;
                }

                public Object getSHOPID() {
                    return SHOPID;
                }

                public void setSHOPID(Object SHOPID) {
                    this.SHOPID = SHOPID;
                }

                public String getProduct_Name() {
                    return Product_Name;
                }

                public void setProduct_Name(String Product_Name) {
                    this.Product_Name = Product_Name;
                }

                public double getSTOCK_NUM() {
                    return STOCK_NUM;
                }

                public void setSTOCK_NUM(double STOCK_NUM) {
                    this.STOCK_NUM = STOCK_NUM;
                }

                public double getSALE_PRICE() {
                    return SALE_PRICE;
                }

                public void setSALE_PRICE(double SALE_PRICE) {
                    this.SALE_PRICE = SALE_PRICE;
                }

                public double getMARKET_PRICE() {
                    return MARKET_PRICE;
                }

                public void setMARKET_PRICE(double MARKET_PRICE) {
                    this.MARKET_PRICE = MARKET_PRICE;
                }

                public String getMainPic() {
                    return MainPic;
                }

                public void setMainPic(String MainPic) {
                    this.MainPic = MainPic;
                }

                public int getStart_Buy_Num() {
                    return Start_Buy_Num;
                }

                public void setStart_Buy_Num(int Start_Buy_Num) {
                    this.Start_Buy_Num = Start_Buy_Num;
                }

                public int getMax_Buy_Num() {
                    return Max_Buy_Num;
                }

                public void setMax_Buy_Num(int Max_Buy_Num) {
                    this.Max_Buy_Num = Max_Buy_Num;
                }

                public double getSeckill_Price() {
                    return Seckill_Price;
                }

                public void setSeckill_Price(double Seckill_Price) {
                    this.Seckill_Price = Seckill_Price;
                }

                public String getSeckill_StartTime() {
                    return Seckill_StartTime;
                }

                public void setSeckill_StartTime(String Seckill_StartTime) {
                    this.Seckill_StartTime = Seckill_StartTime;
                }

                public String getSeckill_EndTime() {
                    return Seckill_EndTime;
                }

                public void setSeckill_EndTime(String Seckill_EndTime) {
                    this.Seckill_EndTime = Seckill_EndTime;
                }

                public Object getIs_Stock_Limit() {
                    return Is_Stock_Limit;
                }

                public void setIs_Stock_Limit(Object Is_Stock_Limit) {
                    this.Is_Stock_Limit = Is_Stock_Limit;
                }

                public int getSource_type() {
                    return source_type;
                }

                public void setSource_type(int source_type) {
                    this.source_type = source_type;
                }

                public int getIs_shechi() {
                    return is_shechi;
                }

                public void setIs_shechi(int is_shechi) {
                    this.is_shechi = is_shechi;
                }

                public int getIs_imported() {
                    return is_imported;
                }

                public void setIs_imported(int is_imported) {
                    this.is_imported = is_imported;
                }

                public int getIs_duty_paid() {
                    return is_duty_paid;
                }

                public void setIs_duty_paid(int is_duty_paid) {
                    this.is_duty_paid = is_duty_paid;
                }

                public int getIs_overseas_send() {
                    return is_overseas_send;
                }

                public void setIs_overseas_send(int is_overseas_send) {
                    this.is_overseas_send = is_overseas_send;
                }
            }

            /**
             * Static nested record for one picture. Its pid is a String, whereas the parent
             * entry's pid is an Object.
             */
            public static class PictureEntity {

                /**
                 * Primitive int, so it is 0 when never set rather than null.
                 */
                private int id;
                private String comment_code;
                private String pid;
                private String sku_id;
                private String picture_name;
                private String created_time;
                private String updated_time;
                /**
                 * Stored as an int rather than a boolean, and no set of allowed values is
                 * enforced.
                 */
                private int is_deleted;
                /**
                 * Object-typed and null until set, so it may hold a string, a number or nothing.
                 */
                private Object deleted_time;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getComment_code() {
                    return comment_code;
                }

                public void setComment_code(String comment_code) {
                    this.comment_code = comment_code;
                }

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

                public String getPicture_name() {
                    return picture_name;
                }

                public void setPicture_name(String picture_name) {
                    this.picture_name = picture_name;
                }

                public String getCreated_time() {
                    return created_time;
                }

                public void setCreated_time(String created_time) {
                    this.created_time = created_time;
                }

                public String getUpdated_time() {
                    return updated_time;
                }

                public void setUpdated_time(String updated_time) {
                    this.updated_time = updated_time;
                }

                public int getIs_deleted() {
                    return is_deleted;
                }

                public void setIs_deleted(int is_deleted) {
                    this.is_deleted = is_deleted;
                }

                public Object getDeleted_time() {
                    return deleted_time;
                }

                /**
                 * Like every setter here, stores the value as given without checks.
                 */
                public void setDeleted_time(Object deleted_time) {
                    this.deleted_time = deleted_time;
                }
            }
        }
    }
}
