// Stand-in for Umeng Share (not served): the share platforms; toSnsPlatform gives the board entry.
package com.umeng.socialize.bean;

import com.umeng.socialize.shareboard.SnsPlatform;

public enum SHARE_MEDIA {
    WEIXIN("微信"), WEIXIN_CIRCLE("微信朋友圈"), WEIXIN_FAVORITE("微信收藏"), QQ("QQ"), QZONE("QQ空间"),
    SMS("短信"), EMAIL("邮件"), MORE("更多"), RENREN("人人网"), DOUBAN("豆瓣"), FLICKR("Flickr"),
    FOURSQUARE("Foursquare"), TUMBLR("Tumblr"), POCKET("Pocket"), PINTEREST("Pinterest"),
    INSTAGRAM("Instagram"), GOOGLEPLUS("Google+"), YNOTE("有道云笔记"), EVERNOTE("印象笔记");

    private final String showWord;

    SHARE_MEDIA(String showWord) {
        this.showWord = showWord;
    }

    public SnsPlatform toSnsPlatform() {
        // Sets only word and platform; the library also fills icons and keyword.
        SnsPlatform p = new SnsPlatform();
        p.mShowWord = showWord;
        p.mPlatform = this;
        return p;
    }
}
