/*
 * Holds a response envelope of a code, a message, an int level, two loosely typed Object fields
 * and a list of VideoDataBean entries; each accessor reads or writes one private field directly,
 * with no checks or copies, so callers share the stored references.
 */
package com.daltafen.aolaigo.ui.liveplayer.bean;

import java.util.List;

public class VideoBean{
    private Object ProjectName;
    private String Code;
    private String Message;
    /**
     * Defaults to 0 until set; VideoDetailBean keeps its Level as a String instead.
     */
    private int Level;
    private Object Description;
    private List<VideoDataBean> Data;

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

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public Object getDescription() {
        return Description;
    }

    public void setDescription(Object description) {
        Description = description;
    }

    public List<VideoDataBean> getData() {
        return Data;
    }

    public void setData(List<VideoDataBean> data) {
        Data = data;
    }
}
