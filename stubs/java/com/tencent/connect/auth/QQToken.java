// Stand-in for QQ Connect (not served): the app id, openid and access token of a sign-in.
package com.tencent.connect.auth;

public class QQToken {
    String appId;
    String openId;
    String accessToken;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }
}
