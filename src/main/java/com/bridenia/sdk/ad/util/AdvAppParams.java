/*
 * Flat holder of twenty String fields, each with a getter and setter and no other logic. Every
 * value, including money, order and plist, is text, so numbers and lists must be turned into
 * strings before they are set. Any field left unset stays null.
 */
package com.bridenia.sdk.ad.util;

/**
 * 上报参数：JSON.beanToMap按get方法取出后以JSON提交
 */
public class AdvAppParams {
    private String jp;
    private String p;
    private String et;
    private String pv;
    private String gl;
    /**
     * A String, unlike the Double in PYOrder, so the amount must already be formatted as text.
     */
    private String money;
    private String sn;
    private String order;
    /**
     * One String, so a product list such as PYOrder's must be serialized to text before it is
     * stored here.
     */
    private String plist;
    private String v;
    private String a;
    private String ts;
    private String os;
    private String ai;
    private String di;
    private String dt;
    private String db;
    private String an;
    private String df;
    private String ck;

    /**
     * Getters and setters only store and return the field; nothing validates, trims or converts
     * the value.
     */
    public String getJp() {
        return jp;
    }

    public void setJp(String jp) {
        this.jp = jp;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getEt() {
        return et;
    }

    public void setEt(String et) {
        this.et = et;
    }

    public String getPv() {
        return pv;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public String getGl() {
        return gl;
    }

    public void setGl(String gl) {
        this.gl = gl;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPlist() {
        return plist;
    }

    public void setPlist(String plist) {
        this.plist = plist;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAi() {
        return ai;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public String getDi() {
        return di;
    }

    public void setDi(String di) {
        this.di = di;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getDb() {
        return db;
    }

    public void setDb(String db) {
        this.db = db;
    }

    public String getAn() {
        return an;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getCk() {
        return ck;
    }

    public void setCk(String ck) {
        this.ck = ck;
    }
}
