package com.daltafen.aolaigo.ui.category.gooddetail.recommand.model;

import com.a.a.a.b_2;

import java.util.List;

public class ApiResponse {
    @b_2(a = "ProjectName")
    private Object projectName;
    @b_2(a = "Code")
    private String code;
    @b_2(a = "Message")
    private String message;
    @b_2(a = "Level")
    private String level;
    @b_2(a = "Description")
    private String description;
    @b_2(a = "Data")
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

    public static class KeyValuePair {
        @b_2(a = "__type")
        private String type;
        @b_2(a = "K")
        private double key;
        @b_2(a = "V")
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
