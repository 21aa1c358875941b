/*
 * Holds a response envelope made of a numeric code, a DataBean payload and four text fields, and
 * can be used wherever a RankingBean is expected. It only stores and returns values and lists them
 * in toString.
 */
package com.daltafen.aolaigo.ui.category.search.bean;

import com.daltafen.aolaigo.ui.me.rankingedition.model.RankingBean;

import java.io.Serializable;

public class SearchBaseResponse implements RankingBean, Serializable {

    private static final long serialVersionUID = -5550176805425713358L;
    /**
     * Code is a primitive int, so an instance never given a code reports 0, not null.
     */
    private int Code;
    /**
     * Java serialization of an instance needs this DataBean to be serializable too, or writeObject
     * throws NotSerializableException.
     */
    private DataBean Data;
    private String Message;
    private String Level;
    private String ProjectName;
    private String Description;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }



    @Override
    public String toString() {
        return "SearchBaseResponse [Code=" + Code + ", Data=" + Data + ", Message=" + Message + ", Level=" + Level
                + ", ProjectName=" + ProjectName + ", Description=" + Description + "]";
    }

}
