package com.daltafen.aolaigo.ui.message;

public class Message {
    private String activityId;
    private String url;
    private String activityTitle;
    private String paramUrl;

    public String getActivityId() {
        return activityId;
    }

    public String getUrl() {
        return url;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getParamUrl() {
        return paramUrl;
    }
}
