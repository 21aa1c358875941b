/*
 * Top level of the address tree: a province's name and id plus its CityModel list, which is stored
 * as given and is null until setCityList runs.
 */
package com.daltafen.aolaigo.ui.me.address.cascade.model;

import java.util.List;

public class ProvinceModel {
    private List<CityModel> cityList;
    private String name;
    private String id;

    public List<CityModel> getCityList() {
        return cityList;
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

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }
}
