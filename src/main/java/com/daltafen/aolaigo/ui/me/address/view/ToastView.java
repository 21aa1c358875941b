/*
 * Shows a short toast at the bottom centre, 250 pixels up, whose content is replaced by just the
 * given image resource on a transparent background.
 */
package com.daltafen.aolaigo.ui.me.address.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

public class ToastView {
    /**
     * 显示Toast
     * @param context
     * @param image
     */
    public static void show(Context context,int image){
        // The empty text only serves to create the toast; its default view is emptied and then
        // reused to hold the image.
        Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);


        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL,0,250);
        LinearLayout toastView = (LinearLayout) toast.getView();
        ImageView imageCodeProject = new ImageView(context);
        imageCodeProject.setImageResource(image);
        toastView.removeAllViews();//移除这个已经存在的子视图
        toastView.setBackgroundColor(Color.parseColor("#00FFFFFF"));//设置LinearLayout背景透明
        toastView.addView(imageCodeProject, 0);

        toast.show();
    }
}
