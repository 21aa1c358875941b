package com.daltafen.aolaigo.ui.home.popup;

import android.view.View;
import android.widget.PopupWindow;

/**
 * desc   : 自定义对话框view interface
 */
public interface PopupView {

    /**
     * 显示
     *
     * @param v 父布局view
     */
    void show3(View v);


    /**
     * Returns null until show3 has been called.
     */
    PopupWindow getPopupWindow();


}
