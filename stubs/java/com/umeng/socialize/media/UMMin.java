// Stand-in for Umeng Share (not served): a WeChat mini-program card to share.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    String url;
    String path;
    String userName;

    public UMMin(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
