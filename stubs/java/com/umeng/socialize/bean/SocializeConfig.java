// Stand-in for Umeng Share (not served): the SSO handlers and removed platforms of a share service.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
    private final List<UMSsoHandler> handlers = new ArrayList<>();
    private final List<SHARE_MEDIA> removed = new ArrayList<>();

    public void setSsoHandler(UMSsoHandler handler) {
        handlers.add(handler);
    }

    /** No SSO sign-in is ever started, so no request code belongs to a handler. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }

    public void removePlatform(SHARE_MEDIA... platforms) {
        removed.addAll(Arrays.asList(platforms));
    }
}
