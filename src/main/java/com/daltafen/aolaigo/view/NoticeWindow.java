/*
 * Shows a square notice image in a PopupWindow centred above a tab button, closed by tapping the
 * image or by touching outside it. createPopup must run before showNotice, which uses the image
 * view and popup that createPopup builds.
 */
package com.daltafen.aolaigo.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 底部tab上方弹出的公告图片，点击后关闭
 */
public class NoticeWindow {

    private final Activity activity;
    private PopupWindow popupWindow;
    private SimpleDraweeView noticeImage;

    public NoticeWindow(Activity activity) {
        this.activity = activity;
    }

    public void createPopup() {
        // 120dp in pixels, used for both width and height; at density 2.0 this is 240px.
        int size = (int) (120 * activity.getResources().getDisplayMetrics().density);
        noticeImage = new SimpleDraweeView(activity);
        noticeImage.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        noticeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(noticeImage, size, size);
        // A background drawable is set so that touches outside the popup can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
    }

    /** 在tab上方显示公告图片 */
    public void showNotice(RadioButton anchor, String imgUrl) {
        // Does nothing when the Activity is closing or the anchor is not attached to a window,
        // since there is no window to show the popup in.
        if (activity.isFinishing() || anchor.getWindowToken() == null) {
            return;
        }
        noticeImage.setImageURI(Uri.parse(imgUrl == null ? "" : imgUrl));
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at screen x 300, y 1800, width 180, popup 240px: x = 300 + 90 - 120 =
        // 270, y = 1800 - 240 = 1560; negative results are clamped to 0.
        int x = location[0] + anchor.getWidth() / 2 - popupWindow.getWidth() / 2;
        int y = location[1] - popupWindow.getHeight();
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, Math.max(0, x), Math.max(0, y));
    }
}
