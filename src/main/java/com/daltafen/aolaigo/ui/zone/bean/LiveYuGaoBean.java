/*
 * Holds the same envelope members as LiveIconBean (error, msg, Code, Message, Level, ProjectName
 * and Description), but Data is a single String instead of a nested object. Accessors store and
 * return values unchanged, with no checks.
 */
package com.daltafen.aolaigo.ui.zone.bean;

public class LiveYuGaoBean {
    private String error;
    private String msg;
    /**
     * Data is a plain String, and nothing here parses any structure it carries. Callers get the
     * raw text, or null when it is unset.
     */
    private String Data;
    /**
     * ProjectName and Description are Object-typed, so check the runtime type before casting.
     */
    private Object ProjectName;
    private String Code;
    private String Message;
    private String Level;
    private Object Description;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

    public Object getProjectName() {
        return ProjectName;
    }

    public void setProjectName(Object ProjectName) {
        this.ProjectName = ProjectName;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String Level) {
        this.Level = Level;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object Description) {
        this.Description = Description;
    }

}
