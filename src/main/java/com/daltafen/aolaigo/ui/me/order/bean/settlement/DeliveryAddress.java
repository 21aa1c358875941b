/*
 * Serializable, read-only holder of area, name, address and tel Strings, so an instance can be
 * passed wherever Java serialization is required.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;

public class DeliveryAddress implements Serializable {
    private String area;
    private String name;
    private String address;
    private String tel;

    public String getArea() {
        return area;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getTel() {
        return tel;
    }
}
