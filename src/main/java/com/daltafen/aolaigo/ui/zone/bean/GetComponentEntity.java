/*
 * Describes one component through several kinds of members. It has display fields such as title,
 * remark, type and background image, time Strings, ordering and visibility ints, three Object
 * members, and its entries as a List of ConsEntity. All accessors store and return values
 * unchanged, with no validation, parsing or copying, and none depends on another. The cons list is
 * the only link from this class to ConsEntity.
 */
package com.daltafen.aolaigo.ui.zone.bean;

import java.util.List;

public class GetComponentEntity {

    /**
     * bg_s_time and bg_e_time, like createTime and updateTime, are unparsed Strings. Nothing here
     * compares them or checks that the start comes before the end.
     */
    private String bg_s_time;
    private String bg_e_time;
    private String comTitle;
    private String comRemark;
    private String updateTime;
    private String screen_type;
    /**
     * orderid and isShow are primitive ints that default to 0, so an unset value cannot be told
     * from an explicit 0. Nothing in this class sorts by orderid.
     */
    private int orderid;
    private int isShow;
    private String createTime;
    private String comid;
    private String comType;
    private String bgimg;
    /**
     * coms, pageCount and renderType are Object-typed, so any type can be stored in them. Callers
     * must check with instanceof before casting.
     */
    private Object coms;
    private Object pageCount;
    private Object renderType;
    /**
     * cons stays null until setCons is called, so callers must null-check it. getCons returns the
     * stored list itself, so changes made to it show in this entity.
     */
    private List<ConsEntity> cons;


    public String getComTitle() {
        return comTitle;
    }

    public void setComTitle(String comTitle) {
        this.comTitle = comTitle;
    }

    public String getComRemark() {
        return comRemark;
    }

    public void setComRemark(String comRemark) {
        this.comRemark = comRemark;
    }

    public String getScreen_type() {
        return screen_type;
    }

    public void setScreen_type(String screen_type) {
        this.screen_type = screen_type;
    }

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Object getRenderType() {
        return renderType;
    }

    public void setRenderType(Object renderType) {
        this.renderType = renderType;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getComid() {
        return comid;
    }

    public void setComid(String comid) {
        this.comid = comid;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public Object getPageCount() {
        return pageCount;
    }

    public void setPageCount(Object pageCount) {
        this.pageCount = pageCount;
    }

    public String getBg_s_time() {
        return bg_s_time;
    }

    public void setBg_s_time(String bg_s_time) {
        this.bg_s_time = bg_s_time;
    }

    public String getBg_e_time() {
        return bg_e_time;
    }

    public void setBg_e_time(String bg_e_time) {
        this.bg_e_time = bg_e_time;
    }

    public Object getComs() {
        return coms;
    }

    public void setComs(Object coms) {
        this.coms = coms;
    }

    public List<ConsEntity> getCons() {
        return cons;
    }

    public void setCons(List<ConsEntity> cons) {
        this.cons = cons;
    }
}
