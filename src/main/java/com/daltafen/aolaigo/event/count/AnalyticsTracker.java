/*
 * Forwards app analytics to the BrideNiaSDK, and every call checks the shared static enabled flag
 * first. initSdk starts the SDK. The track methods report page visits (start-up, category, search,
 * detail) through Tracking.visit, and order conversions through Tracking.conversion with a fixed
 * string id per method. The flag is read at call time, so changing it affects only later calls.
 * While it is false, no SDK code runs at all.
 */
package com.daltafen.aolaigo.event.count;

import com.bridenia.sdk.ad.open.BrideNiaSDK;
import com.bridenia.sdk.ad.open.PYOrder;
import com.bridenia.sdk.ad.open.Tracking;

public class AnalyticsTracker {
    public static boolean enabled = true;//全局开关，关闭则不跟踪

    public static void initSdk(android.content.Context context) {
        if (enabled) {
            BrideNiaSDK.init(context);
        }
    }

    /**
     * 启动跟踪
     * *
     */
    public static void trackStartUp(android.content.Context context) {
        if (enabled) {
            Tracking.visit(context, Tracking.TRACKING_EVENT.START_UP, null, null, null);
        }

    }

    /**
     * 类别跟踪
     */
    public static void trackCategory(android.content.Context context, String category) {
        if (enabled) {
            Tracking.visit(context, Tracking.TRACKING_EVENT.CATEGORY, category, null, null);
        }
    }

    /**
     * 搜索
     */
    public static void trackSearch(android.content.Context context, String keyword) {
        if (enabled) {
            Tracking.visit(context, Tracking.TRACKING_EVENT.SEARCH, keyword, null, null);
        }
    }

    /**
     * 详情跟踪
     */
    public static void trackDetail(android.content.Context context, String detail) {
        if (enabled) {
            Tracking.visit(context, Tracking.TRACKING_EVENT.DETAIL, detail, null, null);
        }
    }

    /**
     * Builds a fresh PYOrder that carries only the unique id, so no other order fields are sent.
     * The secondary variant differs only in its conversion id string.
     */
    public static void trackUniqueIdConversionPrimary(android.content.Context context, String uniqueId) {
        if (enabled) {
            PYOrder order = new PYOrder();
            order.setUniqueId(uniqueId);
            Tracking.conversion(context, "9240", order, null);
        }
    }

    public static void trackUniqueIdConversionSecondary(android.content.Context context, String uniqueId) {
        if (enabled) {
            PYOrder order = new PYOrder();
            order.setUniqueId(uniqueId);
            Tracking.conversion(context, "9241", order, null);
        }
    }

    /**
     * Passes the caller's order object straight through. The three order variants differ only in
     * the conversion id string.
     */
    public static void trackOrderConversionPrimary(android.content.Context context, PYOrder order) {
        if (enabled) {
            Tracking.conversion(context, "9242", order, null);
        }
    }


    public static void trackOrderConversionSecondary(android.content.Context context, PYOrder order) {
        if (enabled) {
            Tracking.conversion(context, "9243", order, null);
        }
    }

    public static void trackOrderConversionTertiary(android.content.Context context, PYOrder order) {
        if (enabled) {
            Tracking.conversion(context, "9244", order, null);
        }
    }

}
