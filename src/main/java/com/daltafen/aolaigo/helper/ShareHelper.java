/*
 * Builds a share board for WeChat, WeChat Moments, QQ and QZone. When a platform is tapped, it
 * turns the JSON set through setShareJson or setShareJsonAndType into a share. If the stored type
 * equals the static shareFlag, WeChat gets a mini-program card and the other platforms get a web
 * card; otherwise every platform gets a web card. Web links pass through buildShareUrl, which adds
 * app-wide values from AppTools for platforms other than WeChat. The JSON is parsed only on tap,
 * so it must be set before the board is opened. shareImage works on its own and sends a bitmap
 * straight to one platform without using the board.
 */
package com.daltafen.aolaigo.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.Logger;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享处理器
 */
public class ShareHelper {

    private ShareAction shareAction;
    private Activity activity;
    /**
     * Static and public, so one value is shared by every instance. A shareType equal to it selects
     * the mini-program path.
     */
    public static String shareFlag = "0";
    private String shareJson;
    /**
     * Stays null when only setShareJson is called. equals(null) is false, so every platform then
     * gets a web share.
     */
    private String shareType;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // The board is built once here and reused by openShareBoard and closeShareBoard.
        initShareAction();
    }

    private void initShareAction() {
        shareAction = new ShareAction(activity)
                .setDisplayList(
                        SHARE_MEDIA.WEIXIN,
                        SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ,
                        SHARE_MEDIA.QZONE
                )
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        handleShareClick(snsPlatform, share_media);
                    }
                });
    }

    /**
     * 分享图片
     */
    public void shareImage(Bitmap bitmap, SHARE_MEDIA platform, UMShareListener listener) {
        UMImage image = new UMImage(activity, bitmap);
        // The same bitmap is used for the image and for its thumbnail. Only the thumbnail gets the
        // SCALE compression style.
        UMImage thumb = new UMImage(activity, bitmap);
        thumb.compressStyle = UMImage.CompressStyle.SCALE;
        image.setThumb(thumb);

        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(image)
                .setCallback(listener)
                .share();
    }

    /**
     * 处理分享点击
     */
    private void handleShareClick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        // The comparison is made at tap time, so a type set after the board opens still decides
        // the path.
        if (shareFlag.equals(shareType)) {
            try {
                JSONObject o = new JSONObject(shareJson);

                // Only plain WeChat gets the mini-program card. WeChat Moments, QQ and QZone fall
                // to the web-page share.
                if (SHARE_MEDIA.WEIXIN.equals(share_media)) {
                    shareMiniProgram(o, share_media);
                    Logger.getInstance().error("ShareHelper:微信小程序分享");
                } else {
                    shareWebPage(o, share_media, snsPlatform);
                    Logger.getInstance().error("ShareHelper:部分普通分享");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Logger.getInstance().error("ShareHelper:全部普通分享");
            shareWebFromJson(snsPlatform, share_media);
        }
    }

    /**
     * 分享微信小程序
     */
    private void shareMiniProgram(JSONObject o, SHARE_MEDIA share_media) {
        // Builds the mini-program path, then appends optional values. For example, skuid "A1" with
        // CREDIT "c", DITUI true, ISCANBUY 1, and ZITI_CITY and UID empty gives
        // pages/out/out?skuId=A1&wxbd=0&xcx=0&credit=c&diTui=true&isCanBuy=1.
        String weixin = "pages/out/out?skuId=" + o.optString("skuid") + "&wxbd=0&xcx=0";
        UMMin umMin = new UMMin(o.optString("link"));
        String picstr = o.optString("image");
        // Any string containing "http" also matches "https". Other values are treated as relative
        // paths and prefixed with AppTools.icon_img_url.
        String picImage = (picstr.contains("http") || picstr.contains("https")) ?
                picstr : AppTools.icon_img_url + picstr;

        UMImage image = new UMImage(activity, picImage);
        umMin.setThumb(image);
        umMin.setTitle(o.optString("name"));
        umMin.setDescription(o.optString("content"));

        if (!TextUtils.isEmpty(AppTools.CREDIT)) {
            weixin = weixin + "&credit=" + AppTools.CREDIT;
        }

        if (AppTools.DITUI) {
            weixin = weixin + "&diTui=" + AppTools.DITUI;

            // zitiArea is added only when diTui is, and it is URL-encoded as UTF-8 because it is
            // free text.
            if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
                try {
                    weixin = weixin + "&zitiArea=" + URLEncoder.encode(AppTools.ZITI_CITY, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        // -1 means the value is unset and leaves isCanBuy out.
        if (AppTools.ISCANBUY != -1) {
            weixin = weixin + "&isCanBuy=" + AppTools.ISCANBUY;
        }

        if (!TextUtils.isEmpty(AppTools.UID)) {
            weixin = weixin + "&shareId=" + AppTools.UID;
        }

        Logger.getInstance().error("ShareHelper:weixin=" + weixin);
        umMin.setPath(weixin);
        umMin.setUserName("YOUR_MINI_PROGRAM_ID"); // 小程序原始ID

        new ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(share_media)
                .setCallback(new ShareResultListener(activity, ""))
                .share();
    }

    /**
     * 分享网页
     */
    private void shareWebPage(JSONObject o, SHARE_MEDIA share_media, SnsPlatform snsPlatform) throws JSONException {
        // optBoolean returns false when "share" is missing or not a boolean, and in that case
        // nothing is shared.
        if (o.optBoolean("share")) {
            String picstr = o.optString("image");
            String title = o.optString("title");
            String content = o.optString("content");
            String link = o.optString("link");
            String actId = o.optString("act_id");

            // The link is rewritten before UMWeb is built, so the card carries the extended URL.
            link = buildShareUrl(link, snsPlatform);

            UMWeb umWeb = new UMWeb(link);
            umWeb.setTitle(title);
            umWeb.setDescription(content);

            picstr = (picstr.contains("http") || picstr.contains("https")) ?
                    picstr : AppTools.icon_img_url + picstr;

            UMImage thumb = new UMImage(activity, picstr);
            umWeb.setThumb(thumb);

            new ShareAction(activity)
                    .withMedia(umWeb)
                    .setPlatform(share_media)
                    .setCallback(new ShareResultListener(activity, actId))
                    .share();
        }
    }

    /**
     * 从JSON字符串分享网页
     */
    private void shareWebFromJson(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
        try {
            JSONObject o = new JSONObject(shareJson);

            // Same web share as shareWebPage, except it parses shareJson itself and catches only
            // JSONException.
            if (o.optBoolean("share")) {
                String picstr = o.optString("image");
                String title = o.optString("title");
                String content = o.optString("content");
                String link = o.optString("link");
                String actId = o.optString("act_id");

                link = buildShareUrl(link, snsPlatform);

                UMWeb umWeb = new UMWeb(link);
                umWeb.setTitle(title);
                umWeb.setDescription(content);

                picstr = (picstr.contains("http") || picstr.contains("https")) ?
                        picstr : AppTools.icon_img_url + picstr;

                UMImage thumb = new UMImage(activity, picstr);
                umWeb.setThumb(thumb);

                new ShareAction(activity)
                        .withMedia(umWeb)
                        .setPlatform(share_media)
                        .setCallback(new ShareResultListener(activity, actId))
                        .share();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 构建分享URL
     */
    private String buildShareUrl(String link, SnsPlatform snsPlatform) {
        // Platforms are matched by their board label. WeChat and WeChat Moments keep the link
        // unchanged, and every other platform gets the extra parameters below.
        if (snsPlatform.mShowWord.equals("微信") || snsPlatform.mShowWord.equals("微信朋友圈")) {
            return link;
        }

        // Parameters are appended with "&" just as in shareMiniProgram, in the order credit,
        // diTui, zitiArea, isCanBuy, shareId.
        String other = link;

        if (!TextUtils.isEmpty(AppTools.CREDIT)) {
            other = other + "&credit=" + AppTools.CREDIT;
        }

        if (AppTools.DITUI) {
            other = other + "&diTui=" + AppTools.DITUI;

            if (!TextUtils.isEmpty(AppTools.ZITI_CITY)) {
                try {
                    other = other + "&zitiArea=" + URLEncoder.encode(AppTools.ZITI_CITY, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }

        if (AppTools.ISCANBUY != -1) {
            other = other + "&isCanBuy=" + AppTools.ISCANBUY;
        }

        if (!TextUtils.isEmpty(AppTools.UID)) {
            other = other + "&shareId=" + AppTools.UID;
        }

        // 替换URL
        other = other.replace("file:///data/data/com.daltafen.aolaigo/files/dist/index.html#!",
                "http://m.shop.example/index-app.html#!");

        if (other.contains("redirect_uri=")) {
            String ulrs[] = other.split("redirect_uri=");
            String url = ulrs[1];
            try {
                other = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        Logger.getInstance().error("ShareHelper:other=" + other);
        return other;
    }

    /**
     * 打开分享面板
     */
    public void openShareBoard() {
        // Shows the board. The platform tapped on it is passed to handleShareClick.
        shareAction.open();
    }

    /**
     * 关闭分享面板
     */
    public void closeShareBoard() {
        shareAction.close();
    }

    public void setShareJson(String shareJson) {
        this.shareJson = shareJson;
    }

    /**
     * Pass a shareType equal to shareFlag to get the WeChat mini-program card. Any other value
     * gives web shares on all platforms.
     */
    public void setShareJsonAndType(String shareJson, String shareType) {
        this.shareJson = shareJson;
        this.shareType = shareType;
    }
}
