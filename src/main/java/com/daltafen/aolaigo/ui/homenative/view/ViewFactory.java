/*
 * Builds a BaseHomeView subclass reflectively through its one-Context constructor. If the class
 * lacks that constructor, cannot be built, or is not a BaseHomeView, it prints the error and
 * returns null.
 */
package com.daltafen.aolaigo.ui.homenative.view;

import android.content.Context;

public class ViewFactory {
    public static BaseHomeView create(Class cs, Context context) {
        BaseHomeView instance = null;
        try {
            instance = (BaseHomeView) cs.getConstructor(new Class[]{Context.class}).newInstance(new Object[]{context});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return instance;
    }
}
