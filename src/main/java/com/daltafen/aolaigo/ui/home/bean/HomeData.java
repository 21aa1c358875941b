/*
 * Describes one node as mutable properties plus two lists: coms holds child nodes of the same
 * type, forming a tree, and cons holds the HomeCons entries for that node. Walking the content
 * means recursing through coms and reading cons at each level. Both lists stay null until set, so
 * every level needs a null check before iterating. A recursive walk ends only when every branch
 * reaches a node whose coms is null or empty.
 */
package com.daltafen.aolaigo.ui.home.bean;

import java.util.List;

public class HomeData {
    private String createTime;
    private String updateTime;
    private String comTitle;
    private String comRemark;
    private Object renderType;
    /**
     * isShow and orderid are ints, so an unset value reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int isShow;
    private String comid;
    private String comType;
    private int orderid;
    private String title_img;
    private String bgimg;
    /**
     * Typed as Object, so a caller must check whether it holds a number, text or some other value
     * before using it as a count.
     */
    private Object pageCount;
    private String bg_s_time;
    private String bg_e_time;
    private String screen_type;

    /**
     * The setters store the given list reference without copying, so later changes the caller
     * makes to that list show up here too.
     */
    private List<HomeData> coms;
    private List<HomeCons> cons;

    public String getTitle_img() {
        return title_img;
    }

    public void setTitle_img(String title_img) {
        this.title_img = title_img;
    }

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

    public List<HomeData> getComs() {
        return coms;
    }

    public void setComs(List<HomeData> coms) {
        this.coms = coms;
    }

    public List<HomeCons> getCons() {
        return cons;
    }

    public void setCons(List<HomeCons> cons) {
        this.cons = cons;
    }
}
