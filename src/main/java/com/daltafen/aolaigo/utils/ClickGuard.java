/*
 * Throttles repeated clicks app-wide: isFastClick returns false and records the time only when
 * 1500 ms have passed since the last accepted click; otherwise it returns true.
 */
package com.daltafen.aolaigo.utils;

public class ClickGuard {

    // 记录上次有效点击的时间
    private static long lastClickTime;

    /**
     * 判断在快速点击
     *
     * @return boolean
     */
    public synchronized static boolean isFastClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        if ((currentClickTime - lastClickTime) < 1500) {
            flag = true;
        } else {
            lastClickTime = currentClickTime;
            flag = false;
        }
        return flag;
    }
}
