/*
 * Holds the same code, message, level and description envelope as VideoBean, but with a single
 * VideoDetailDataBean payload instead of a list. It is Serializable, so Java serialization can
 * write it together with its payload when every nested object is serializable too. Accessors store
 * and return references unchanged.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

import java.io.Serializable;

public class VideoDetailBean implements Serializable{
    private Object ProjectName;
    private String Code;
    private String Message;
    private String Level;
    private Object Description;
    /**
     * Null until set; getData returns this same object, so changes made through it alter this
     * bean.
     */
    private VideoDetailDataBean Data;

    public VideoDetailDataBean getData() {
        return Data;
    }

    public void setData(VideoDetailDataBean data) {
        Data = data;
    }

    public Object getProjectName() {
        return ProjectName;
    }

    public void setProjectName(Object projectName) {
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

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object description) {
        Description = description;
    }

}
