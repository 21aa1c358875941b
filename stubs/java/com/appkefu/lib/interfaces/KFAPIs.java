// Stand-in for AppKefu (not served): there is no chat server, so the work group is reported offline and no chat opens.
package com.appkefu.lib.interfaces;

import android.content.Context;
import android.content.Intent;

public class KFAPIs {
    public static void visitorLogin(Context context) {
    }

    public static void checkKeFuIsOnlineAsync(String workgroup, Context context) {
        // Answers at once, with no network check, by broadcasting offline only to receivers in the
        // caller's own package.
        Intent intent = new Intent("com.appkefu.lib.action.XMPP.WORKGROUP_ONLINESTATUS");
        intent.setPackage(context.getPackageName());
        intent.putExtra("onlinestatus", "offline");
        context.sendBroadcast(intent);
    }

    public static void startChat(Context context, String workgroup, String title, String greeting,
            boolean showGoods, int historyCount, String kefuAvatar, String userAvatar,
            boolean hideRightButton, boolean showEcGoods, KFCallBack callBack) {
    }

    public static void startECChat(Context context, String workgroup, String title, String greeting,
            boolean showGoods, int historyCount, String kefuAvatar, String userAvatar,
            boolean hideRightButton, boolean showEcGoods, String goodsImage, String goodsPrice,
            String goodsUrl, String goodsCallbackId, boolean forwardGoods, KFCallBack callBack) {
    }
}
