// Stand-in for Umeng Share (not served): a platform handler; it keeps its settings and signs nobody in.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {
    protected String targetUrl;
    protected String title;

    public void addToSocialSDK() {
    }

    public void setTargetUrl(String url) {
        targetUrl = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
