/*
 * Shows a short toast centred on screen, with an icon inserted ahead of the message in the toast's
 * own layout.
 */
package com.daltafen.aolaigo.ui.address.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.daltafen.aolaigo.R;

public class ToastView {
    public static void show(Context context, String message) {
        Toast mToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        // Casts the default toast view to LinearLayout, so a toast whose view is of another type
        // fails here.
        LinearLayout linearLayout = (LinearLayout) mToast.getView();//获取toast的布局
        ImageView imageView = new ImageView(context);
        imageView.setPadding(0, 0, 0, 15);//底部填充15像素
        imageView.setImageResource(R.drawable.qw);
        linearLayout.addView(imageView, 0);//使图标展示在文字上面
        mToast.show();
    }
}
