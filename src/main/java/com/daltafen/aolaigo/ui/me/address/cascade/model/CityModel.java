/*
 * Holds one city's name and id and its DistrictModel list, the level between ProvinceModel and
 * DistrictModel. setDistrictList stores the given list itself, not a copy, and the list is null
 * until it is set.
 */
package com.daltafen.aolaigo.ui.me.address.cascade.model;

import java.util.List;

public class CityModel {
    private List<DistrictModel> districtList;
    private String name;
    private String id;

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }
}
