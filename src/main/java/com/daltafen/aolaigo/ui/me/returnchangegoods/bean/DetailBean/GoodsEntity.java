/*
 * Describes one goods line, the type of both goods lists in DataEntity: is_hwg, source, tag,
 * quantity, SKU id, image, name, attribute text, price and is_overseas. Apart from plain
 * accessors, its only behavior is toString, which renders every field.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean.DetailBean;

public class GoodsEntity {
    private int is_hwg;
    private int source;
    private String tag;
    private int num;
    private String skuid;
    private String img;
    private String name;
    private String attrs;
    private double price;
    /**
     * Unlike is_hwg here and the int is_overseas fields in the prereturnbean classes, this field
     * is a String. The deprecated ReturngoodsEntity and ReplacegoodsEntity have no such field.
     */
    private String is_overseas;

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

    public void setIs_overseas(String is_overseas) {
        this.is_overseas = is_overseas;
    }

    public String getIs_overseas() {
        return is_overseas;
    }

    @Override
    public String toString() {
        // Lists is_overseas right after is_hwg rather than in declaration order. It prints
        // is_overseas and the numbers without quotes but wraps the other strings in single quotes,
        // so an unset quoted field shows as 'null' and an unset is_overseas shows as null.
        return "GoodsEntity{" +
                "is_hwg=" + is_hwg +
                ", is_overseas=" + is_overseas +
                ", source=" + source +
                ", tag='" + tag + '\'' +
                ", num=" + num +
                ", skuid='" + skuid + '\'' +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", attrs='" + attrs + '\'' +
                ", price=" + price +
                '}';
    }
}
