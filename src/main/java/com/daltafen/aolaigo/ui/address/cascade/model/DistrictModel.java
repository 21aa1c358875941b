package com.daltafen.aolaigo.ui.address.cascade.model;

import java.util.List;

public class DistrictModel {
    private String name;
    private String id;
    private List<StreetModel> streetList;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public List<StreetModel> getStreetList() {
        return streetList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setStreetList(List<StreetModel> streetList) {
        this.streetList = streetList;
    }
}
