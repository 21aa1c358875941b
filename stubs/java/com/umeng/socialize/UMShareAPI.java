// Stand-in for Umeng Share (not served): no platform app is reachable, so every sign-in answers cancelled.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    public static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        // Reports start then cancel; the library opens the platform's authorisation and returns
        // profile data.
        listener.onStart(platform);
        listener.onCancel(platform, ACTION_GET_PROFILE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
