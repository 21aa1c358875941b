/*
 * Serializable, read-only goods group with its own pro_areas list, Acts and Gifts lists, and
 * per-item fields such as skuid, name, img and attrs.
 */
package com.daltafen.aolaigo.ui.me.order.bean.settlement;

import java.io.Serializable;
import java.util.List;

public class GoodGroupsBean implements Serializable {
    private int num;
    /**
     * pro_areas is a list of ProAreasBean kept apart from the single pro_area String; nothing here
     * keeps the two consistent.
     */
    private List<ProAreasBean> pro_areas;
    private String skuid;
    private String pro_area;
    private String img;
    private String attrs;
    /**
     * price and last_money are Strings but pref_money is a double, the reverse of Details and
     * GoodListBean, so moving values between them needs parsing one way, e.g. "12.5" to 12.5, and
     * formatting the other.
     */
    private String price;
    private double pref_money;
    private String last_money;
    private List<Acts> acts;
    private List<Gifts> gifts;
    private String tag;
    private String is_hwg;
    private String source;
    private String name;
    private int is_overseas;

    public int getNum() {
        return num;
    }

    public List<ProAreasBean> getPro_areas() {
        return pro_areas;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getPro_area() {
        return pro_area;
    }

    public String getImg() {
        return img;
    }

    public String getAttrs() {
        return attrs;
    }

    public String getPrice() {
        return price;
    }

    public double getPref_money() {
        return pref_money;
    }

    public String getLast_money() {
        return last_money;
    }

    public List<Acts> getActs() {
        return acts;
    }

    public List<Gifts> getGifts() {
        return gifts;
    }

    public String getTag() {
        return tag;
    }

    public String getIs_hwg() {
        return is_hwg;
    }

    public String getSource() {
        return source;
    }

    public String getName() {
        return name;
    }

    public int getIs_overseas() {
        return is_overseas;
    }
}
