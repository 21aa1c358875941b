/*
 * Read-only holder of one entry's image URL, name, description and download URL, all strings.
 */
package com.daltafen.aolaigo.bean;

public class Recommend {
    private String imageUrl;
    private String appName;
    private String appDes;
    private String downUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppDes() {
        return appDes;
    }

    public String getDownUrl() {
        return downUrl;
    }
}
