/*
 * Message record with title, time, status, content, image, links, an activity id and a page count,
 * plus a read state held in two booleans. setIsRead is the only setter and writes both read and
 * isRead. Because isRead() returns read, it reflects the last setIsRead call.
 */
package com.daltafen.aolaigo.ui.me.message;

public class Message {
    private String activityTitle;
    private String activityTime;
    private String status;
    private String activityContent;
    private boolean read;
    private String imgUrl;
    private String activityId;
    private String url;
    private String paramUrl;
    private int totalPageCount;
    private boolean isRead;

    public String getActivityTitle() {
        return activityTitle;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getStatus() {
        return status;
    }

    public String getActivityContent() {
        return activityContent;
    }

    public boolean isRead() {
        return read;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getUrl() {
        return url;
    }

    public String getParamUrl() {
        return paramUrl;
    }

    public int getTotalPageCount() {
        return totalPageCount;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
        this.read = isRead;
    }
}
