/*
 * Models the JSON for an order's return and exchange details as three levels: the order with its
 * id and time, a list of child sub-orders, and under each child a list of goods. Gson fills every
 * field by its @SerializedName key, and each key matches the field name. Callers reach individual
 * items by walking getChilds and then getGoods on each child. The nested classes are static, so
 * they can be created without an outer instance.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnExchangeDetailData {
  @SerializedName("order_id")
  private String order_id;
  @SerializedName("order_time")
  private String order_time;
  /**
   * Gson leaves childs null, not empty, when the key is missing from the JSON, so code that loops
   * over it needs a null check first.
   */
  @SerializedName("childs")
  private List<ChildsEntity> childs;
  public void setOrder_id(String order_id) {
    this.order_id = order_id;
  }
  public void setOrder_time(String order_time) {
    this.order_time = order_time;
  }
  public void setChilds(List<ChildsEntity> childs) {
    this.childs = childs;
  }
  public String getOrder_id() {
    return order_id;
  }
  public String getOrder_time() {
    return order_time;
  }
  public List<ChildsEntity> getChilds() {
    return childs;
  }
  /**
   * One sub-order inside the order, identified by suborder_id and carrying its own goods list.
   */
  public static class ChildsEntity {
    @SerializedName("suborder_id")
    private String suborder_id;
    /**
     * order_status_value and apply_flag are plain ints, so a missing key reads back as 0 rather
     * than null. They are kept as raw numbers, and no mapping to text happens here.
     */
    @SerializedName("order_status_value")
    private int order_status_value;
    @SerializedName("apply_flag")
    private int apply_flag;
    /**
     * goods follows the same rule as childs: a missing key leaves it null.
     */
    @SerializedName("goods")
    private List<GoodsEntity> goods;
    public void setSuborder_id(String suborder_id) {
      this.suborder_id = suborder_id;
    }

    public void setOrder_status_value(int order_status_value) {
      this.order_status_value = order_status_value;
    }
    public void setApply_flag(int apply_flag) {
      this.apply_flag = apply_flag;
    }
    public void setGoods(List<GoodsEntity> goods) {
      this.goods = goods;
    }
    public String getSuborder_id() {
      return suborder_id;
    }
    //订单状态
    public int getOrder_status_value() {
      return order_status_value;
    }

    //申请标记
    public int getApply_flag() {
      return apply_flag;
    }
    //商品
    public List<GoodsEntity> getGoods() {
      return goods;
    }
    /**
     * One line item of a sub-order. It holds the detail id, SKU, display name, image, attribute
     * text, quantity and unit price as they arrive.
     */
    public static class GoodsEntity {
      @SerializedName("detail_id")
      private String detail_id;
      /**
       * is_hwg, source and is_overseas are int fields stored as received. An absent key leaves
       * each at 0.
       */
      @SerializedName("is_hwg")
      private int is_hwg;
      @SerializedName("source")
      private int source;
      @SerializedName("tag")
      private String tag;
      @SerializedName("num")
      private int num;
      @SerializedName("skuid")
      private String skuid;
      @SerializedName("img")
      private String img;
      @SerializedName("name")
      private String name;
      @SerializedName("attrs")
      private String attrs;
      /**
       * price is a double, so a value such as 19.9 is held as the nearest binary double and not as
       * an exact decimal.
       */
      @SerializedName("price")
      private double price;
      @SerializedName("is_overseas")
      private int is_overseas;

      public void setDetail_id(String detail_id) {
        this.detail_id = detail_id;
      }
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
      public String getDetail_id() {
        return detail_id;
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

      /*是否海外购*/
      public int getIs_overseas() {
        return is_overseas;
      }

      public void setIs_overseas(int is_overseas) {
        this.is_overseas = is_overseas;
      }
    }
  }
}
