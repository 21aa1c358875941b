/*
 * Abstract activity base that counts "pay_success_order_num" on every resume, including returns
 * from other screens, with any exception printed and swallowed.
 */
package com.daltafen.aolaigo.event.count;

import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public abstract class PayOrderSuccEventActivity extends BaseActivity {

    @Override
    protected void onResume() {
        super.onResume();
        try {
            trackEvent("pay_success_order_num");
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


    public  void trackEvent(String event) {
            MobclickAgent.onEvent(this,event);
    }

}
