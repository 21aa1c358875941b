/*
 * Shows a bottom popup where the user types a reason and submits a refund request for one order.
 * On success it opens the return detail screen and closes the host activity. showApplyRefund
 * stores the activity and the order code in static fields, then builds and shows the popup. The
 * submit button checks the reason and sends the request, and the handler field processes the
 * reply.
 */
package com.daltafen.aolaigo.ui.me.order.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.me.returnchangegoods.ReturnChangeDetailActivity;
import com.daltafen.aolaigo.ui.me.returnchangegoods.bean.applyaftersale.SubmitApplyResponse;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ToastUtils2;

import java.util.HashMap;

public class ApplyRefundPopup extends  PopupWindow{
    private TextView submitButton;
    private TextView cancelButton;
    private View contentView;
    private EditText reasonEdit;
    /**
     * These three statics are shared by every popup instance. Each showApplyRefund call overwrites
     * them, so they always hold the values from the latest call.
     */
    private static ApplyRefundPopup instance;
    private static Activity activity;
    private static String orderCode;

    /**
     * The activity must contain a view with id pager, which anchors the popup. The popup is placed
     * at the bottom, horizontally centred, with no offset.
     */
    public static ApplyRefundPopup showApplyRefund(Activity activity,String ordercode){
        ApplyRefundPopup.activity = activity;
        ApplyRefundPopup.orderCode = ordercode;
        instance = new ApplyRefundPopup(activity);
        instance.showAtLocation((View) activity.findViewById(R.id.pager), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return  instance;
    }

    public ApplyRefundPopup(Activity context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.order_apply_refund_popwindow_layout, null);
        submitButton = (TextView) contentView.findViewById(R.id.tv_apply_refund_ok);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_apply_refund_cannel);
        reasonEdit = (EditText) contentView.findViewById(R.id.et_apply_refund_content);


        // 设置按钮监听
        submitButton.setOnClickListener(onClickListener);
        cancelButton.setOnClickListener(onClickListener);

        // 设置弹出窗体的布局
        this.setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0xb0000000));

        // contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The top of pop_layout is taken as the boundary between the dimmed area and the
                // panel. A finger lifted above it dismisses the popup: for example, lifting at
                // y=120 when the top is 400. Touches inside the panel do nothing here. Returning
                // true consumes every touch on contentView.
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });

    }

    /**
     * Both buttons share this listener, which dispatches on the view id: submit checks the reason
     * and sends the request, while cancel only dismisses.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_apply_refund_ok:
                    submitRefund();
                    break;
                case R.id.tv_apply_refund_cannel:
                    dismiss();
                    break;

            }
        }
    };

    public void submitRefund(){
        // An empty reason only shows a toast; no request is sent and the popup stays open.
        if(TextUtils.isEmpty(reasonEdit.getText().toString())){
            ToastUtils2.showToast(activity,"请填写退款理由");
        }else{
            HttpRequest<SubmitApplyResponse> task = new HttpRequest<SubmitApplyResponse>();
            HashMap<String, Object> map = new HashMap<String, Object>();
            // The request is sent as a refund (return_type 1) with a quantity of 0. Every
            // exchange-only field, such as the address and the replacement product, is sent as an
            // empty string.
            map.put("opt", "6");
            map.put("cmd", "31");
            map.put("ordercode", orderCode);

            //退货:1，换货:2',
            map.put("return_type", "1");
            //退货数量',
            map.put("apply_num", "0");
            //换货产品id',
            map.put("replaceid", "");
            //上传图片json',
            map.put("imgs", "");
            map.put("return_reason", reasonEdit.getText().toString());
            //换则地址-联系人
            map.put("contact", "");
            //换则地址-电话',
            map.put("phone", "");
            //换货地址-省id',
            map.put("province_id", "");
            //换货地址-省名称',
            map.put("province_name", "");
            //换货地址-市id',
            map.put("city_id", "");
            //换货地址-市名称',
            map.put("city_name", "");
            //换货地址-区id',
            map.put("county_id", "");
            //换货地址-区名称',
            map.put("county_name", "");
            //换货地址-街道id',
            map.put("town_id", "");
            //换货地址-街道名称',
            map.put("town_name", "");
            //换货地址-详细地址',
            map.put("add_detail", "");

            RequestParamInitializer.initCartParam(map);
            task.requestData(activity, AppTools.order_returnchange_url, map,
                    SubmitApplyResponse.class, 2, true, handler);
        }

    }


    /**
     * Acts only on message code 2. An error value of "0" starts ReturnChangeDetailActivity with
     * the returned data under re_code, then dismisses the popup and finishes the host activity.
     * Any other value shows the server message, or a network-error text when that message is
     * empty.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    SubmitApplyResponse response = (SubmitApplyResponse) msg.obj;
                    // The reply and its error value must both be non-null, because equals is
                    // called on the error value directly.
                    if (response.getError().equals("0")) {
                        Intent intent = new Intent(activity, ReturnChangeDetailActivity.class);
                        intent.putExtra("re_code", response.getData());
                        activity.startActivity(intent);
                        dismiss();
                        activity.finish();
                    } else {
                        Toast.makeText(activity, TextUtils.isEmpty(response.getMsg()) ? "网络异常,请检查网络" : response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };
}
