/*
 * Holds one red packet as a Serializable record of a name, an amount, an activity code and a
 * product description, each read and written directly.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

import java.io.Serializable;

public class VideoDetailRedPacketListBean implements Serializable{

    private String Name;
    /**
     * Money is a double that defaults to 0.0, so an unset amount reads as zero.
     */
    private double Money;
    private String ActCode;
    private String ProductDescribe;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public double getMoney() {
        return Money;
    }

    public void setMoney(double money) {
        Money = money;
    }

    public String getActCode() {
        return ActCode;
    }

    public void setActCode(String actCode) {
        ActCode = actCode;
    }

    public String getProductDescribe() {
        return ProductDescribe;
    }

    public void setProductDescribe(String productDescribe) {
        ProductDescribe = productDescribe;
    }
}
