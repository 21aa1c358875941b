/*
 * A plain holder of nine goods fields that matches GoodsEntity except that it has no is_overseas
 * field and no toString, so printing it gives the default Object text.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean;

/**
 * Deprecated. DataEntity keeps its returngoods list as GoodsEntity, and javac issues a deprecation
 * warning wherever this class is used from non-deprecated code.
 */
@Deprecated
public class ReturngoodsEntity {
    private int is_hwg;
    private int source;
    private String tag;
    /**
     * num is an int that defaults to 0 until setNum is called, and nothing here rejects negative
     * counts.
     */
    private int num;
    private String skuid;
    private String img;
    private String name;
    private String attrs;
    private double price;

    public void setIs_hwg(int is_hwg) {
        this.is_hwg = is_hwg;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setSkuid(String skuid) {
        this.skuid = skuid;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAttrs(String attrs) {
        this.attrs = attrs;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getIs_hwg() {
        return is_hwg;
    }

    public int getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public int getNum() {
        return num;
    }

    public String getSkuid() {
        return skuid;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getAttrs() {
        return attrs;
    }

    public double getPrice() {
        return price;
    }
}
