/*
 * Serializable, mutable record of a name, an int id and a code, each with a getter and a setter.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean;

import java.io.Serializable;

public class ExpresscomsEntity implements Serializable {
    private String name;
    /**
     * id is an int, so an unset id reads 0 and cannot be told apart from a real id of 0.
     */
    private int id;
    private String code;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
