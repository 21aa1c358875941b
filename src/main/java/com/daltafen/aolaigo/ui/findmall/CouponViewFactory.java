/*
 * Builds a BaseDetailView through the given class's public Context constructor; if that
 * constructor is missing, throws, or yields a non-BaseDetailView, the stack trace is printed and
 * null returned.
 */
package com.daltafen.aolaigo.ui.findmall;

import android.content.Context;

import com.daltafen.aolaigo.ui.findmall.View.BaseDetailView;

import java.lang.reflect.Constructor;

/**
 * Description: 动态创建page类
 */
public class CouponViewFactory {

    public static BaseDetailView createView(Class clazz, Context context) {
        BaseDetailView couponView = null;

        try {
            Constructor constructor = clazz.getConstructor(Context.class);
            couponView = (BaseDetailView) (constructor.newInstance(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return couponView;
    }
}
