/*
 * Presents the window_member_code layout in a Dialog styled overduestyle, which closes on a touch
 * outside it, and lets callers put a logo bitmap into its SimpleDraweeView. The constructor builds
 * the dialog at once, so showDialog, dismissDialog and setLogoBitmap can be called in any order
 * right after construction. getStatusBarHeight is a separate static helper that reads the top edge
 * of an activity's visible display frame.
 */
package com.daltafen.aolaigo.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.daltafen.aolaigo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MemberCodeWindow {
    private Context context;
    private PopupWindow popupWindow;
    private View anchorView;
    private View memberCodeView;
    private Dialog dialog;
    private SimpleDraweeView logoView;

    public MemberCodeWindow(Context context, View anchorView) {
        this.context = context;
        this.anchorView = anchorView;
        this.initDialog();
    }

    private void initDialog() {
        // The layout is inflated with a null parent, so its root layout params come from no
        // parent. logoView is looked up in the same view the dialog shows, so a later
        // setLogoBitmap changes what the open dialog displays.
        this.memberCodeView = LayoutInflater.from(this.context).inflate(R.layout.window_member_code, null);
        this.dialog = new Dialog(this.context, R.style.overduestyle);
        this.dialog.setContentView(this.memberCodeView);
        this.dialog.setCanceledOnTouchOutside(true);
        this.logoView = (SimpleDraweeView) this.memberCodeView.findViewById(R.id.member_code_logo);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initPopupWindow() {
        this.memberCodeView = LayoutInflater.from(this.context).inflate(R.layout.window_member_code, null);
        this.popupWindow = new PopupWindow();
        this.popupWindow.setContentView(this.memberCodeView);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setOutsideTouchable(true);
        ColorDrawable cd = new ColorDrawable(this.context.getResources().getColor(R.color.member_code_background));
        this.popupWindow.setBackgroundDrawable(cd);
        this.popupWindow.setTouchable(true);
        this.popupWindow.setFocusable(false);
        this.logoView = (SimpleDraweeView) this.memberCodeView.findViewById(R.id.member_code_logo);

        RelativeLayout qrScope = (RelativeLayout) this.memberCodeView.findViewById(R.id.qr_scope);
        qrScope.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void showDialog() {
        this.dialog.show();
    }

    public void dismissDialog() {
        this.dialog.dismiss();
    }

    public void setLogoBitmap(Bitmap logoBitmap) {
        // A null bitmap is ignored, and the view keeps whatever logo it already shows.
        if (logoBitmap != null) {
            this.logoView.setImageBitmap(logoBitmap);
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        // For a window below a shown status bar, the visible display frame starts under the bar,
        // so rect.top gives the bar's height in pixels.
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }
}
