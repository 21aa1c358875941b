/*
 * Holds the countdown shared by the order fragments. A subclass sets countdownMillis and
 * countdownType, then schedules countdownTask on timer. Each tick runs on the timer thread and
 * posts a message. countdownHandler then updates leaveTimeView, or, once time runs out, hides
 * leaveTimeLayout and cancels the timer.
 */
package com.daltafen.aolaigo.ui.me.order.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.utils.DateUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 各个Fragment共有的基类
 */
public class CommonFragment extends Fragment {
    protected long countdownMillis;
    protected LinearLayout leaveTimeLayout;
    protected String countdownType;
    protected TextView titleView;

    protected View rootView;
    /**
     * 倒计时
     */
    protected TextView leaveTimeView;
    protected Timer timer = new Timer();

    /**
     * Sends 1 while time remains and 2 once it reaches zero, then subtracts one second; starting
     * from 2000 it sends 1, 1, then 2.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            if (countdownMillis > 0) {
                message.what = 1;
                countdownHandler.sendMessage(message);
            } else {
                // 剩余时间倒计时为0
                message.what = 2;
                countdownHandler.sendMessage(message);
            }
            countdownMillis -= 1000;
        }
    };

    /**
     * 倒计时Handler
     */
    private Handler countdownHandler = new Handler() {
        // Handler() binds to the Looper of the thread that creates the fragment, so view changes
        // happen there and not on the timer thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Type "1" formats with formatCountdownChinese; any other type uses
                    // formatDurationWithDays.
                    if ("1".equals(countdownType)) {
                        leaveTimeView.setText(Html.fromHtml(DateUtils.formatCountdownChinese(countdownMillis)));
                    } else {
                        leaveTimeView.setText(Html.fromHtml(DateUtils.formatDurationWithDays(countdownMillis)));
                    }
                    break;
                case 2:
                    leaveTimeLayout.setVisibility(View.GONE);
                    timer.cancel();
                    break;
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }
}
