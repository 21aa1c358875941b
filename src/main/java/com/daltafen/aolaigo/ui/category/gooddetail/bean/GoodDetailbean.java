/*
 * Wraps one product-detail response: Gson maps the top-level keys Data, ProjectName, Code,
 * Message, Level and Description into these fields, parsing Data into a GoodDetailData and keeping
 * the rest as raw strings. Code is text, so a status check compares strings, and a response
 * without Data leaves getData() returning null.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 商品详情返回实体类
 */
public class GoodDetailbean {

    @SerializedName("Data")
    private GoodDetailData Data;
    @SerializedName("ProjectName")
    private String ProjectName;
    @SerializedName("Code")
    private String Code;
    @SerializedName("Message")
    private String Message;
    @SerializedName("Level")
    private String Level;
    @SerializedName("Description")
    private String Description;

    public GoodDetailData getData() {
        return Data;
    }

    public void setData(GoodDetailData data) {
        Data = data;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    /**
     * Data is printed through GoodDetailData.toString(), so the output nests the whole payload,
     * and any null field prints as null.
     */
    @Override
    public String toString() {
        return "GoodDetailbean [Data=" + Data + ", ProjectName=" + ProjectName + ", Code=" + Code + ", Message="
                + Message + ", Level=" + Level + ", Description=" + Description + "]";
    }



}
