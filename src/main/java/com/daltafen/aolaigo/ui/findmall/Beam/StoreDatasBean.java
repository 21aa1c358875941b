/*
 * Wraps a single DataEntity object in the Code, Message, Level, Description and ProjectName
 * envelope, exposing each through plain getters and setters with no checks.
 */
package com.daltafen.aolaigo.ui.findmall.Beam;

public class StoreDatasBean {

    private String Code;
    private String Message;
    private String Level;
    private String Description;
    /**
     * Object-typed, so any value fits; cast it only after checking its class.
     */
    private Object ProjectName;

    /**
     * One object rather than a list; it is null until setData is called, so callers check it
     * before reading.
     */
    private DataEntity Data;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public Object getProjectName() {
        return ProjectName;
    }

    public void setProjectName(Object ProjectName) {
        this.ProjectName = ProjectName;
    }

    public DataEntity getData() {
        return Data;
    }

    public void setData(DataEntity Data) {
        this.Data = Data;
    }
}
