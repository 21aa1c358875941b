/*
 * Holds detail fields for one coupon as a Serializable record. These include money amounts, dates
 * as strings, ids and names for creator, checker, updater and supplement user, type data, counts,
 * and two nested lists: depts of CategoryArea and brands of BrandInfo. Each getter returns its
 * field and each setter assigns it, with no checks, copies or conversions. Both nested classes
 * carry their own ConfigID, which is stored apart from the outer ConfigID and never compared with
 * it here.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets an instance and its lists go through Java serialization. The
 * nested CategoryArea and BrandInfo implement it too, and the list objects set here must also be
 * serializable. No serialVersionUID is declared, so changing the fields changes the computed id,
 * and older serialized copies fail to read.
 */
public class StoreDetailInfo implements Serializable {

    private double Amount;
    private String Attention;
    private String CheckDate;
    private int CheckerID;
    private String CheckerName;
    private int CompanyID;
    private String CompanyName;
    private int ConfigID;
    private String CouponName;
    private String CreateDate;
    private int CreaterID;
    private String CreaterName;
    private String DetaileRules;
    /**
     * Field names mix cases: endDate, money, statusDesc and startDate begin lowercase, the rest
     * uppercase. Accessor names are capitalised either way, as in getEndDate and getMoney.
     * Renaming a field for consistency changes nothing a caller sees, but it does change the
     * serialized form.
     */
    private String endDate;
    private double money;
    private int RangeType;
    private String statusDesc;
    /**
     * STATUS is an int and statusDesc is a separate string; setting one does not update the other.
     */
    private int STATUS;
    private String startDate;
    private String SuppleDate;
    private int SuppleUserID;
    private String SuppleUserName;
    private int TypeID;
    private String TypeName;
    private String UpdateDate;
    private String UpdateName;
    private int UpdaterID;
    /**
     * UseCondition, Amount and money are three separate doubles; none is computed from another
     * here.
     */
    private double UseCondition;
    private List<CategoryArea> depts;
    private List<BrandInfo> brands;


    public String getRange_type_text() {
        return range_type_text;
    }

    public void setRange_type_text(String range_type_text) {
        this.range_type_text = range_type_text;
    }

    private String range_type_text;

    public int getGetType() {
        return GetType;
    }

    public void setGetType(int getType) {
        GetType = getType;
    }

    public int getCreatedQty() {
        return CreatedQty;
    }

    public void setCreatedQty(int createdQty) {
        CreatedQty = createdQty;
    }

    public int getCreatedQty2() {
        return CreatedQty2;
    }

    public void setCreatedQty2(int createdQty2) {
        CreatedQty2 = createdQty2;
    }

    /**
     * GetType, CreatedQty and CreatedQty2 are declared after their accessors. As ints they read 0
     * until set.
     */
    private int GetType;
    private int CreatedQty;
    private int CreatedQty2;

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public String getAttention() {
        return Attention;
    }

    public void setAttention(String Attention) {
        this.Attention = Attention;
    }

    public String getCheckDate() {
        return CheckDate;
    }

    public void setCheckDate(String CheckDate) {
        this.CheckDate = CheckDate;
    }

    public int getCheckerID() {
        return CheckerID;
    }

    public void setCheckerID(int CheckerID) {
        this.CheckerID = CheckerID;
    }

    public String getCheckerName() {
        return CheckerName;
    }

    public void setCheckerName(String CheckerName) {
        this.CheckerName = CheckerName;
    }

    public int getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(int CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public void setCompanyName(String CompanyName) {
        this.CompanyName = CompanyName;
    }

    public int getConfigID() {
        return ConfigID;
    }

    public void setConfigID(int ConfigID) {
        this.ConfigID = ConfigID;
    }

    public String getCouponName() {
        return CouponName;
    }

    public void setCouponName(String CouponName) {
        this.CouponName = CouponName;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String CreateDate) {
        this.CreateDate = CreateDate;
    }

    public int getCreaterID() {
        return CreaterID;
    }

    public void setCreaterID(int CreaterID) {
        this.CreaterID = CreaterID;
    }

    public String getCreaterName() {
        return CreaterName;
    }

    public void setCreaterName(String CreaterName) {
        this.CreaterName = CreaterName;
    }

    public String getDetaileRules() {
        return DetaileRules;
    }

    public void setDetaileRules(String DetaileRules) {
        this.DetaileRules = DetaileRules;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String StartDate) {
        this.startDate = StartDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String EndDate) {
        this.endDate = EndDate;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double Money) {
        this.money = Money;
    }

    public int getRangeType() {
        return RangeType;
    }

    public void setRangeType(int RangeType) {
        this.RangeType = RangeType;
    }
    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String StatusDesc) {
        this.statusDesc = StatusDesc;
    }

    public int getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(int STATUS) {
        this.STATUS = STATUS;
    }

    public String getSuppleDate() {
        return SuppleDate;
    }

    public void setSuppleDate(String SuppleDate) {
        this.SuppleDate = SuppleDate;
    }

    public int getSuppleUserID() {
        return SuppleUserID;
    }

    public void setSuppleUserID(int SuppleUserID) {
        this.SuppleUserID = SuppleUserID;
    }

    public String getSuppleUserName() {
        return SuppleUserName;
    }

    public void setSuppleUserName(String SuppleUserName) {
        this.SuppleUserName = SuppleUserName;
    }

    /**
     * Returns Toatal, one of four fields declared further down: Toatal, Toatal2, TypeName2 and
     * Type2. Each is a plain int or string with no link to TypeID or TypeName.
     */
    public int getToatal() {
        return Toatal;
    }

    public void setToatal(int Toatal) {
        this.Toatal = Toatal;
    }

    public int getToatal2() {
        return Toatal2;
    }

    public void setToatal2(int Toatal2) {
        this.Toatal2 = Toatal2;
    }

    public int getType2() {
        return Type2;
    }

    public void setType2(int Type2) {
        this.Type2 = Type2;
    }

    public int getTypeID() {
        return TypeID;
    }

    public void setTypeID(int TypeID) {
        this.TypeID = TypeID;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String TypeName) {
        this.TypeName = TypeName;
    }

    public String getTypeName2() {
        return TypeName2;
    }

    public void setTypeName2(String TypeName2) {
        this.TypeName2 = TypeName2;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }

    public void setUpdateDate(String UpdateDate) {
        this.UpdateDate = UpdateDate;
    }

    public String getUpdateName() {
        return UpdateName;
    }

    public void setUpdateName(String UpdateName) {
        this.UpdateName = UpdateName;
    }

    public int getUpdaterID() {
        return UpdaterID;
    }

    public void setUpdaterID(int UpdaterID) {
        this.UpdaterID = UpdaterID;
    }

    public double getUseCondition() {
        return UseCondition;
    }

    public void setUseCondition(double UseCondition) {
        this.UseCondition = UseCondition;
    }

    /**
     * Toatal and Toatal2 are independent ints. Nothing here adds them or keeps them in step with
     * CreatedQty or CreatedQty2.
     */
    private int Toatal;
    private int Toatal2;
    private String TypeName2;
    private int Type2;

    public int getIsGoBuy() {
        return isGoBuy;
    }

    public void setIsGoBuy(int isGoBuy) {
        this.isGoBuy = isGoBuy;
    }

    /**
     * isGoBuy is an int rather than a boolean, so it can hold any int value and reads 0 until set;
     * the class does not limit it to two values.
     */
    private int isGoBuy;

    /**
     * Returns the same list object that was set, or null before setDepts is called. Callers must
     * null-check before iterating, and edits to the returned list change this object.
     */
    public List<CategoryArea> getDepts() {
        return depts;
    }

    public void setDepts(List<CategoryArea> depts) {
        this.depts = depts;
    }

    public List<BrandInfo> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandInfo> brands) {
        this.brands = brands;
    }

    /**
     * One brand entry carrying its own ConfigID, BrandId and BrandName, stored as given. It
     * implements Serializable so the brands list can be serialized together with its parent.
     */
    public static class BrandInfo implements Serializable {
        private int ConfigID;

        public int getConfigID() {
            return ConfigID;
        }

        public void setConfigID(int configID) {
            ConfigID = configID;
        }

        public int getBrandId() {
            return BrandId;
        }

        public void setBrandId(int brandId) {
            BrandId = brandId;
        }

        public String getBrandName() {
            return BrandName;
        }

        public void setBrandName(String brandName) {
            BrandName = brandName;
        }

        /**
         * Declared after the accessors that use them; field placement has no effect in Java.
         */
        private int BrandId;
        private String BrandName;
    }

    /**
     * One department entry with its own ConfigID, DeptID, DeptName, Address and Telephone. Address
     * and Telephone are plain strings with no format checks. It is Serializable for the same
     * reason as BrandInfo.
     */
    public static class CategoryArea implements Serializable {
        private int ConfigID;

        public int getConfigID() {
            return ConfigID;
        }

        public void setConfigID(int configID) {
            ConfigID = configID;
        }

        public int getDeptID() {
            return DeptID;
        }

        public void setDeptID(int deptID) {
            DeptID = deptID;
        }

        public String getDeptName() {
            return DeptName;
        }

        public void setDeptName(String deptName) {
            DeptName = deptName;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String address) {
            Address = address;
        }

        public String getTelephone() {
            return Telephone;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        /**
         * DeptID is an int that reads 0 until set, while the string fields read null.
         */
        private int DeptID;
        private String DeptName;
        private String Address;
        private String Telephone;
    }
}
