/*
 * Keeps an Activity and the last level passed to setMemberLevel, and show builds a fresh dialog
 * from them on each call. Call setMemberLevel before show so the dialog carries the intended
 * level.
 */
package com.daltafen.aolaigo.ui.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;

/**
 * 首次进入成长值页面时弹出当前会员等级提示。等级名为空时按"小白会员"显示（同个人中心）。
 */
public class MemberLevelHelper {
    private final Activity activity;
    private String memberLevel;

    public MemberLevelHelper(Activity activity) {
        this.activity = activity;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void show() {
        // Skips the dialog when the activity is finishing, because showing a window on a closing
        // activity can fail.
        if (activity.isFinishing()) {
            return;
        }
        // A null button listener means a tap on the button just dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("会员等级")
                .setMessage("您当前的会员等级：" + (TextUtils.isEmpty(memberLevel) ? "小白会员" : memberLevel))
                .setPositiveButton("知道了", null)
                .show();
    }
}
