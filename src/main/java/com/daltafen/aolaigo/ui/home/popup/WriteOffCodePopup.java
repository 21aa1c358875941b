/*
 * Shows a centred popup where the user types a write-off code for an order, and passes the code
 * and order id to a callback. Callers chain create, setCallback and setOrderId, then call show3
 * with an anchor view. Unlike the captcha popup, the content view and window are created once and
 * reused on later shows. The host Context must be an Activity, because the window dimming casts
 * it.
 */
package com.daltafen.aolaigo.ui.home.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.utils.ClickGuard;

/**
 * desc   : 订单核销码对话框
 */
public class WriteOffCodePopup<T> implements View.OnClickListener, PopupView {

    /**
     * 上下文
     */
    private Context context;
    /**
     * 取消按钮
     */
    private TextView cancelButton;
    /**
     * 确定按钮
     */
    private TextView sureButton;

    /**
     * 弹出窗口
     */
    private PopupWindow popupWindow;

    /**
     * 编辑框
     */
    private EditText codeInput;
    /**
     * 输入的核销码
     */
    private String inputCode;
    /**
     * 视图界面
     */
    private View contentView;
    /**
     * 回调
     */
    private WriteOffCodeCallback callback;
    /**
     * 订单号
     */
    private String orderId;

    /**
     * Returns a raw-typed popup so the setters can be chained straight after it.
     */
    public static WriteOffCodePopup create(Context mContext) {
        return new WriteOffCodePopup(mContext);
    }

    public WriteOffCodePopup(Context mContext) {
        context = mContext;
    }

    /**
     * Optional; with no callback set, a confirm click only reads the input.
     */
    public WriteOffCodePopup setCallback(WriteOffCodeCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Passed unchanged as the second callback argument, and null if this is never called.
     */
    public WriteOffCodePopup setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    @Override
    public void show3(View v) {

        // Inflated only once, so text typed earlier stays in the input on a later show3.
        if (contentView == null)
            contentView = View.inflate(context, R.layout.order_code_popwindow, null);
        if (popupWindow == null)
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT, true);


        popupWindow.setOutsideTouchable(true);
        //PopupWindow设置可聚焦，用户可以在PopupWindow中输入内容
        popupWindow.setFocusable(true);
        //解决遮盖软键盘问题
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        // 渲染位置
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Looked up again on each show, which returns the same views because contentView is
        // reused.
        codeInput = (EditText) contentView.findViewById(R.id.et_editText);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cannel);
        sureButton = (TextView) contentView.findViewById(R.id.tv_sure);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        requestData(false);

        // Dims the host window while the popup is up; dismissing restores alpha 1.
        setWindowAlpha(0.2f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }


    @Override
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }


    /**
     * The null check covers calls made before the first show3.
     */
    public void dismiss() {

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }


    /**
     * 设置背景透明度
     *
     * @param alpha 透明度
     */
    private void setWindowAlpha(Float alpha) {

        WindowManager.LayoutParams attributes = ((Activity) (context)).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) (context)).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) (context)).getWindow().setAttributes(attributes);

    }


    /**
     * 只创建请求对象，不发起请求
     */
    public void requestData(boolean cacheFlag) {

        OkHttpRequest okHttpRequest = new OkHttpRequest<>();
        RequestParams requestParams = new RequestParams();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cannel:// 关闭弹窗
                popupWindow.dismiss();
                break;

            case R.id.tv_sure:// 确认

                // The tap is ignored while isFastClick reports true.
                if (!ClickGuard.isFastClick()) {
                    inputCode = codeInput.getText().toString().trim();
                    // Any non-empty trimmed text is accepted without the format check the captcha
                    // popup applies, and the popup stays open after confirming.
                    if (!TextUtils.isEmpty(inputCode)) {
                        if (callback != null) {
                            callback.onCodeConfirmed(inputCode, orderId);
                        }
                    } else {
                        Toast.makeText(context, "请输入核销码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            default:
                break;

        }
    }


}
