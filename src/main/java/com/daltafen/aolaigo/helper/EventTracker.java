package com.daltafen.aolaigo.helper;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 事件追踪器 - 友盟事件统计
 */
public class EventTracker {

    /**
     * 追踪事件
     * 对应MobclickAgent.onEvent()的业务逻辑
     *
     * @param context Android上下文
     * @param eventName 事件名称
     */
    public static void trackEvent(Context context, String eventName) {
        // The event name is passed on to Umeng unchanged.
        MobclickAgent.onEvent(context, eventName);
    }
}
