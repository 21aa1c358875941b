// Stand-in for XUpdate (not served): what an update check found.
package com.xuexiang.xupdate.entity;

public class UpdateEntity {
    private boolean hasUpdate;
    private boolean isForce;
    private boolean isIgnorable;
    private int versionCode;
    private String versionName;
    private String updateContent;
    private String downloadUrl;
    /**
     * Size, version code and the ignorable flag are stored, but they have no getter here and the
     * dialog ignores them. XUpdate's UpdateEntity exposes all three.
     */
    private long size;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setForce(boolean force) {
        isForce = force;
        return this;
    }

    public UpdateEntity setIsIgnorable(boolean ignorable) {
        isIgnorable = ignorable;
        return this;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public UpdateEntity setSize(long size) {
        this.size = size;
        return this;
    }

    public boolean isHasUpdate() {
        return hasUpdate;
    }

    public boolean isForce() {
        return isForce;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
