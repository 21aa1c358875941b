/*
 * Gson model for a response envelope: a code, a message, a level and a description, plus a Data
 * list of typed key/value entries. Each field's JSON key comes from its @SerializedName, so
 * renaming a Java field does not change the mapping, but changing an annotation does.
 */
package com.daltafen.aolaigo.ui.category.gooddetail.recommand.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ApiResponse {
    @SerializedName("ProjectName")
    private Object projectName;
    @SerializedName("Code")
    private String code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Level")
    private String level;
    @SerializedName("Description")
    private String description;
    @SerializedName("Data")
    private List<KeyValuePair> data;

    public Object getProjectName() {
        return projectName;
    }

    public void setProjectName(Object projectName) {
        this.projectName = projectName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<KeyValuePair> getData() {
        return data;
    }

    public void setData(List<KeyValuePair> data) {
        this.data = data;
    }

    /**
     * One Data entry: the "__type" tag, a numeric key read as a double and a string value.
     */
    public static class KeyValuePair {
        @SerializedName("__type")
        private String type;
        @SerializedName("K")
        private double key;
        @SerializedName("V")
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public double getKey() {
            return key;
        }

        public void setKey(double key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
