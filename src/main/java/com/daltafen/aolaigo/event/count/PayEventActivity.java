/*
 * Abstract activity base whose trackEvent sends a plain event id to MobclickAgent.
 */
package com.daltafen.aolaigo.event.count;

import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class PayEventActivity extends BaseActivity {

    public  void trackEvent(String event) {
            MobclickAgent.onEvent(this,event);
    }

}
