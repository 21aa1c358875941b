/*
 * Plain data holder for one order's identifier, name, fee, address name, address detail and
 * description, all stored as strings. It can be built empty and filled through setters, or filled
 * in one step by the six-argument constructor, whose parameter order matches the field order.
 * Getters return the stored values as they are, with no checks, so any field left unset stays
 * null.
 */
package com.daltafen.aolaigo.wxapi.bean;

public class WXOrderBean {
       private String orderID;
       private String order_name;
       private String order_fee;
       private String adr_name;
       private String adr_detail;
       private String order_desc;

       /**
        * Leaves every field null until its setter is called.
        */
       public WXOrderBean(){
       }
       public WXOrderBean(String orderID, String order_name, String order_fee, String adr_name, String adr_detail, String order_desc) {
              this.orderID = orderID;
              this.order_name = order_name;
              this.order_fee = order_fee;
              this.adr_name = adr_name;
              this.adr_detail = adr_detail;
              this.order_desc = order_desc;
       }

       public String getOrderID() {
              return orderID;
       }

       public void setOrderID(String orderID) {
              this.orderID = orderID;
       }

       public String getOrder_name() {
              return order_name;
       }

       public void setOrder_name(String order_name) {
              this.order_name = order_name;
       }

       public String getOrder_fee() {
              return order_fee;
       }

       /**
        * Stored as text; no format or currency is checked or converted here.
        */
       public void setOrder_fee(String order_fee) {
              this.order_fee = order_fee;
       }

       public String getAdr_name() {
              return adr_name;
       }

       public void setAdr_name(String adr_name) {
              this.adr_name = adr_name;
       }


       public String getAdr_detail() {
              return adr_detail;
       }

       public void setAdr_detail(String adr_detail) {
              this.adr_detail = adr_detail;
       }

       public String getOrder_desc() {
              return order_desc;
       }

       public void setOrder_desc(String order_desc) {
              this.order_desc = order_desc;
       }
}
