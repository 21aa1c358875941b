// Stand-in for Umeng Share (not served): a web page to share.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {
    String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
