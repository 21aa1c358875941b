/*
 * Handles the reply to the return-eligibility request sent from the detail adapter's buttons. For
 * message code 1, msg.obj is read as an IsApplyReturnBean. An error code of "0" shows the server
 * message in a custom toast. Any other code opens ApplyAfterSalesActivity. A null bean shows a
 * fixed "system is under maintenance" text in the same toast. Other message codes are ignored, and
 * the adapter's context must be an Activity because its window manager places the toast.
 */
package com.daltafen.aolaigo.ui.me.returnchangegoods.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ApplyAfterSalesActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.IsApplyReturnBean;

class ApplyReturnHandler extends ReturnOrAfterSaleExpandDetailAdapter.MyHandler
{
    final ReturnOrAfterSaleExpandDetailAdapter adapter;

    ApplyReturnHandler(ReturnOrAfterSaleExpandDetailAdapter adapter)
    {
        // MyHandler is an inner class of the adapter, so this qualified super call supplies its
        // enclosing instance. The no-argument Handler constructor binds to the calling thread's
        // Looper, so the adapter must be created on a Looper thread.
        adapter.super();
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                IsApplyReturnBean isApplyReturnBean = (IsApplyReturnBean) msg.obj;
                if (isApplyReturnBean != null)
                {
                    // Only the error code "0" takes the toast-only branch; every other code goes
                    // on to the after-sales screen.
                    if (isApplyReturnBean.getError().equals("0"))
                    {
                        Toast toast = new Toast(adapter.context);
                        LayoutInflater inflater = LayoutInflater.from(adapter.context);
                        View toastContent = inflater.inflate(R.layout.returnexchange_toast_layout, null);
                        TextView descriptText = (TextView) toastContent.findViewById(R.id.tv_descript);
                        descriptText.setText("\"" + isApplyReturnBean.getMsg() + "\"");
                        // The toast is anchored top-left and shifted by a quarter of the display
                        // width and half its height; a 1080x1920 display gives offsets 270 and
                        // 960.
                        Point point = new Point();
                        ((Activity) adapter.context).getWindowManager().getDefaultDisplay().getSize(point);
                        toast.setGravity(Gravity.TOP | Gravity.LEFT, point.x / 4, point.y / 2);
                        toast.setDuration(Toast.LENGTH_SHORT);
                        toast.setView(toastContent);
                        toast.show();
                    } else
                    {
                        Intent intent = new Intent(adapter.context, ApplyAfterSalesActivity.class);
                        // The order code comes from the inherited orderCode field, not from the
                        // bean.
                        intent.putExtra("ordercode", getOrderCode());
                        adapter.context.startActivity(intent);
                    }
                } else
                {
                    Toast toast = new Toast(adapter.context);
                    LayoutInflater inflater = LayoutInflater.from(adapter.context);
                    View toastContent = inflater.inflate(R.layout.returnexchange_toast_layout, null);
                    TextView descriptText = (TextView) toastContent.findViewById(R.id.tv_descript);
                    descriptText.setText("\"系统正在维护中......\"");
                    Point point = new Point();
                    ((Activity) adapter.context).getWindowManager().getDefaultDisplay().getSize(point);
                    toast.setGravity(Gravity.TOP | Gravity.LEFT, point.x / 4, point.y / 2);
                    toast.setDuration(Toast.LENGTH_SHORT);
                    toast.setView(toastContent);
                    toast.show();
                }
                break;
        }
    }
}
