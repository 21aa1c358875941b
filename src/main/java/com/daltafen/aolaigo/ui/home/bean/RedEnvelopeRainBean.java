/*
 * Carries a response wrapper with description, message, code and project name strings and one Data
 * object; all of them start null until set.
 */
package com.daltafen.aolaigo.ui.home.bean;

public class RedEnvelopeRainBean {
    private String Description;
    private String Message;
    /**
     * Code is a String here, unlike the int code in CommonBean, so comparisons must use equals on
     * text.
     */
    private String Code;
    private String ProjectName;
    private RedEnvelopeData Data;

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public RedEnvelopeData getData() {
        return Data;
    }

    public void setData(RedEnvelopeData data) {
        Data = data;
    }


}
