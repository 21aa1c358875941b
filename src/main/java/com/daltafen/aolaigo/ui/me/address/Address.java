/*
 * Serializable holder for one address record, with every field a String. It holds name and phone,
 * the province, city, district and street names, their pCode, cCode, dCode and sCode values, the
 * detail text, addressId, isDefault and postCode. Being Serializable lets it travel as an Intent
 * or Bundle extra. Getters and setters read and write the fields directly, and getAddressInfo
 * joins the location parts into one line.
 */
package com.daltafen.aolaigo.ui.me.address;

import java.io.Serializable;

/** 收货地址 */
public class Address implements Serializable {
    private String detailAddress;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String district;
    private String addressId;
    private String street;
    private String pCode;
    private String cCode;
    private String dCode;
    private String sCode;
    /**
     * Kept as text; this class gives its value no meaning of its own.
     */
    private String isDefault;
    private String postCode;

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getStreet() {
        return street;
    }

    public String getpCode() {
        return pCode;
    }

    public String getcCode() {
        return cCode;
    }

    public String getdCode() {
        return dCode;
    }

    public String getsCode() {
        return sCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getAddressInfo() {
        // Parts are joined with no separator: "P", "C", "D", a null street and "X" give "PCDX".
        // Only street is replaced when null; any other null part appears as the text "null".
        return province + city + district + (street == null ? "" : street) + detailAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setcCode(String cCode) {
        this.cCode = cCode;
    }

    public void setpCode(String pCode) {
        this.pCode = pCode;
    }

    public void setdCode(String dCode) {
        this.dCode = dCode;
    }

    public void setsCode(String sCode) {
        this.sCode = sCode;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }
}
