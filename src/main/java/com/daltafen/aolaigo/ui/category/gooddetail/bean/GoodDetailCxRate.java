/*
 * Promotion entry that can either be parsed by Gson or built in code. Beyond the no-arg
 * constructor, four constructors set different subsets of name, content, slogan, contents and
 * type; all other fields are filled only by Gson or by setters. There is no logic beyond toString.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Promotion entry shown on the goods detail screen. Each field has a @SerializedName annotation with a key
 * matching its name except actinfo, which uses "actinfo" as written.
 */
public class GoodDetailCxRate {

    @SerializedName("name")
    private String name;
    @SerializedName("actcode")
    private String actcode;
    @SerializedName("content")
    private String content;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("is_yungou")
    private String is_yungou;
    @SerializedName("type")
    private String type;
    @SerializedName("contents")
    private List<Content> contents;
    /**
     * An absent searchtype reads as 0.
     */
    @SerializedName("searchtype")
    private int searchtype;
    @SerializedName("searchname")
    private String searchname;

    public String getIs_yungou() {
        return is_yungou;
    }

    public void setIs_yungou(String is_yungou) {
        this.is_yungou = is_yungou;
    }

    /**
     * The string arguments here are, in order, content, slogan, type and name. The constructor at
     * the end of the class takes name, type, slogan and content instead. Because every one of
     * these is a String, swapping their order still compiles but fills the wrong fields.
     */
    public GoodDetailCxRate(List<Content> contents, String content, String slogan, String type, String name) {

        this.contents = contents;
        this.content = content;
        this.slogan = slogan;
        this.type = type;
        this.name = name;
    }

    /**
     * Leaves type unset (null).
     */
    public GoodDetailCxRate(String name, String content, String slogan, List<Content> contents) {
        this.name = name;
        this.content = content;
        this.slogan = slogan;
        this.contents = contents;
    }

    /**
     * Leaves contents and type null, so callers of getContents must handle null.
     */
    public GoodDetailCxRate(String name, String content, String slogan) {
        this.name = name;
        this.content = content;
        this.slogan = slogan;
    }

    /**
     * Nested activity data is parsed with the same ActInfo rules, so missing numbers read as zero.
     */
    @SerializedName("actinfo")
    private ActInfo actinfo;

    @SerializedName("salechannel")
    private List<String> salechannel;

    public String getActcode() {
        return actcode;
    }

    public void setActcode(String actcode) {
        this.actcode = actcode;
    }

    public ActInfo getActinfo() {
        return actinfo;
    }

    public void setActinfo(ActInfo actinfo) {
        this.actinfo = actinfo;
    }

    public List<String> getSalechannel() {
        return salechannel;
    }

    public void setSalechannel(List<String> salechannel) {
        this.salechannel = salechannel;
    }

    /**
     * Gson uses this no-arg constructor when it parses JSON into this class.
     */
    public GoodDetailCxRate() {}

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public List<Content> getContents() {
        return contents;
    }

    public void setContents(List<Content> contents) {
        this.contents = contents;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public int getSearchtype() {
        return searchtype;
    }

    public void setSearchtype(int searchtype) {
        this.searchtype = searchtype;
    }

    public String getSearchname() {
        return searchname;
    }

    public void setSearchname(String searchname) {
        this.searchname = searchname;
    }

    /**
     * Same fields as the first five-argument constructor, with the List second. The argument's
     * position is what separates the two overloads.
     */
    public GoodDetailCxRate(String name, List<Content> contents, String type, String slogan, String content) {

        this.name = name;
        this.contents = contents;
        this.type = type;
        this.slogan = slogan;
        this.content = content;
    }

    /**
     * Prints only name, content, slogan and contents. The other fields, including type, actcode
     * and actinfo, do not appear in the output.
     */
    @Override
    public String toString() {
        return "GoodDetailCxRate{" +
                "name='" + name + '\'' +
                ", content='" + content + '\'' +
                ", slogan='" + slogan + '\'' +
                ", contents=" + contents +
                '}';
    }
}
