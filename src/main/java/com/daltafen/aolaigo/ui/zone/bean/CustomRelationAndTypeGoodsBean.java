/*
 * Holds a nameUrl String and a list of CustomRelationGoodsBean, and is marked Serializable.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomRelationAndTypeGoodsBean implements Serializable {
     String nameUrl;
     /**
      * list starts as an empty ArrayList, so getList never returns null unless setList(null) is
      * called. getList returns this live list, so adding to it changes the bean.
      */
     List<CustomRelationGoodsBean> list=new ArrayList<>();

    public List<CustomRelationGoodsBean> getList() {
        return list;
    }

    public void setList(List<CustomRelationGoodsBean> list) {
        this.list = list;
    }

    public String getNameUrl() {
        return nameUrl;
    }

    public void setNameUrl(String nameUrl) {
        this.nameUrl = nameUrl;
    }
}
