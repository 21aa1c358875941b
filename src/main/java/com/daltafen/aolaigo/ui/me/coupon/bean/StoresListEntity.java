/*
 * Serializable holder for one store record: a config id, a department id and name, a telephone and
 * an address. Each field is read and written through a plain getter and setter with no checks, so
 * the int fields stay 0 and the strings null until set.
 */
package com.daltafen.aolaigo.ui.me.coupon.bean;

import java.io.Serializable;

public class StoresListEntity implements Serializable{
    private int ConfigID;
    private int DeptID;
    private String DeptName;
    private String Telephone;
    private String Address;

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
}
