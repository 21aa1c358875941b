/*
 * Wraps a response envelope: project name, code, message, level and description strings, plus a
 * Data list of DataBean entries. Each DataBean holds an SKU id, logo, colour, size, stock, sale
 * and discount prices, discount rate, status and privilege. Both levels are plain mutable holders
 * with paired getters and setters and no logic.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale;

import java.util.List;

public class SkuListBean {


    /**
     * Field names start with an uppercase letter and their setter parameters do not, so these
     * setters assign without this. and still reach the fields. Code is a String, so any check
     * against it must compare text.
     */
    private String ProjectName;
    private String Code;
    private String Message;
    private String Level;
    private String Description;
    /**
     * Data stays null until setData is called, so callers must null-check it before iterating.
     */
    private List<DataBean> Data;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> data) {
        Data = data;
    }

    /**
     * Static, so a DataBean can be created without an enclosing SkuListBean instance. Its setter
     * parameters share the field names, which is why these setters need this. to reach the fields.
     */
    public static class DataBean {
        private String SKUID;
        private String Logo;
        private String Color;
        private String Size;
        private int Stock;
        /**
         * Prices are doubles, while Stock and Discount_Rate are ints. No field here is derived
         * from another, so a discount price is whatever was last set, not computed from Sale_Price
         * and Discount_Rate.
         */
        private double Sale_Price;
        private double Discount_Price;
        private int Discount_Rate;
        private int Status;
        /**
         * privilege is the only lowercase field in DataBean, and its accessors are getPrivilege
         * and setPrivilege.
         */
        private int privilege;

        public String getSKUID() {
            return SKUID;
        }

        public void setSKUID(String SKUID) {
            this.SKUID = SKUID;
        }

        public String getLogo() {
            return Logo;
        }

        public void setLogo(String Logo) {
            this.Logo = Logo;
        }

        public String getColor() {
            return Color;
        }

        public void setColor(String Color) {
            this.Color = Color;
        }

        public String getSize() {
            return Size;
        }

        public void setSize(String Size) {
            this.Size = Size;
        }

        public int getStock() {
            return Stock;
        }

        public void setStock(int Stock) {
            this.Stock = Stock;
        }

        public double getSale_Price() {
            return Sale_Price;
        }

        public void setSale_Price(double Sale_Price) {
            this.Sale_Price = Sale_Price;
        }

        public double getDiscount_Price() {
            return Discount_Price;
        }

        public void setDiscount_Price(double Discount_Price) {
            this.Discount_Price = Discount_Price;
        }

        public int getDiscount_Rate() {
            return Discount_Rate;
        }

        public void setDiscount_Rate(int Discount_Rate) {
            this.Discount_Rate = Discount_Rate;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public int getPrivilege() {
            return privilege;
        }

        public void setPrivilege(int privilege) {
            this.privilege = privilege;
        }
    }
}
