/*
 * Shows a centred captcha popup over an Activity, loads the code image from the server and hands
 * the typed code back to the Activity. The host Context must be an Activity that implements
 * IdentifyingCodeCallback, because the constructor and the window dimming cast it to both. show3
 * builds the view, shows it and starts the first load. loadCode fills the image and the server's
 * code data through a Handler. onClick checks the input and calls the callback, or reloads the
 * image when the picture or a refresh control is tapped.
 */
package com.daltafen.aolaigo.ui.home.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.OkHttpRequest;
import com.daltafen.aolaigo.task.RequestParams;
import com.daltafen.aolaigo.ui.home.bean.CodeBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ClickGuard;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.ImageUtils;
import com.daltafen.aolaigo.utils.ToastUtils;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * desc   : 验证码对话框
 */
public class IdentifyingCodePopup<T> implements View.OnClickListener, PopupView {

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
     * 图片
     */
    private SimpleDraweeView codePic;
    /**
     * 验证码
     */
    private String codeData;
    /**
     * 图片
     */
    private String imageBytes;
    /**
     * 弹出窗口
     */
    private PopupWindow popupWindow;
    /**
     * 验证码显示标题
     */
    private TextView titleView;
    /**
     * 编辑框
     */
    private EditText codeInput;
    /**
     * 输入的验证码
     */
    private String inputCode;
    /**
     * 视图界面
     */
    private View contentView;
    /**
     * 回调
     */
    private IdentifyingCodeCallback callback;

    /**
     * 重新获取验证码控件
     */
    private TextView refreshButton;
    /**
     * tv_ok 文本控件
     */
    private TextView okButton;
    /**
     * A clickable frame that, like the image and the refresh text, reloads the code.
     */
    private FrameLayout refreshLayout;

    public static IdentifyingCodePopup create(Context mContext) {
        return new IdentifyingCodePopup(mContext);
    }

    public IdentifyingCodePopup(Context mContext) {
        context = mContext;
        // The cast throws ClassCastException at construction if the Context does not implement the
        // callback.
        callback = (IdentifyingCodeCallback) context;
    }


    @Override
    public void show3(View v) {

        // A fresh view is inflated on every call, and an existing window only swaps in that
        // content, so every view field below is read again each time.
        contentView = View.inflate(context, R.layout.identifying_code_popwindow, null);
        if (popupWindow == null)
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT, true);
        else
            popupWindow.setContentView(contentView);


        popupWindow.setOutsideTouchable(true);
        //PopupWindow设置可聚焦，用户可以在PopupWindow中输入内容
        popupWindow.setFocusable(true);
        //解决遮盖软键盘问题
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Setting a background drawable lets the window react to outside touches; transparency
        // keeps the layout's own look.
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(android.R.color.transparent));
        // 渲染位置
        popupWindow.showAtLocation(v, Gravity.CENTER, 0, 0);

        // Views are looked up from the new content view after it is shown, and onClick below
        // depends on these fields.
        titleView = (TextView) contentView.findViewById(R.id.tv_code_title);
        codeInput = (EditText) contentView.findViewById(R.id.et_editText);
        okButton = (TextView) contentView.findViewById(R.id.tv_ok);
        codePic = (SimpleDraweeView) contentView.findViewById(R.id.iv_code_pic);
        cancelButton = (TextView) contentView.findViewById(R.id.tv_cannel);
        sureButton = (TextView) contentView.findViewById(R.id.tv_sure);
        refreshButton = (TextView) contentView.findViewById(R.id.tv_refresh);
        refreshLayout = (FrameLayout) contentView.findViewById(R.id.fl_refresh);

        // All five clicks go to onClick, which dispatches by view id.
        codePic.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        refreshLayout.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

        // The first load passes cacheFlag false; later taps reload with true.
        loadCode(false);

        // 0.2 makes the host window mostly transparent while the popup is up, and the dismiss
        // listener sets it back to 1.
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
     * The check is needed because the window exists only after the first show3.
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

        // The change takes effect only after setAttributes writes the edited attributes back to
        // the window.
        WindowManager.LayoutParams attributes = ((Activity) (context)).getWindow().getAttributes();
        attributes.alpha = alpha;
        ((Activity) (context)).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) (context)).getWindow().setAttributes(attributes);

    }


    /**
     * 加载验证码图片
     *
     * @param cacheFlag 是否缓存
     */
    public void loadCode(boolean cacheFlag) {

        OkHttpRequest<CodeBean> okHttpRequest = new OkHttpRequest<>();
        RequestParams requestParams = new RequestParams();

        // The Handler binds to the calling thread's Looper, so loadCode must run on a thread that
        // has one, such as the UI thread.
        okHttpRequest.requestGetData(context, AppTools.CODE_URL, requestParams, CodeBean.class, 0
                , new Handler() {
                    @Override
                    public void handleMessage(Message msg) {

                        // Only what 0 is handled; any other message leaves the image and code data
                        // unchanged.
                        switch (msg.what) {
                            case 0:
                                CodeBean codeBean = (CodeBean) msg.obj;
                                // Error "0" means success; any other value shows the server
                                // message and reveals the refresh control.
                                if (codeBean.getError().equals("0")) {
                                    imageBytes = codeBean.getImgByte();
                                    // An empty image string keeps the previous picture, while
                                    // codeData is still replaced.
                                    if (!TextUtils.isEmpty(imageBytes)) {
                                        Bitmap bitmap = ImageUtils.stringToBitmap(imageBytes);
                                        codePic.setImageBitmap(bitmap);
                                    }
                                    // Kept for the confirm click, which sends it along with the
                                    // typed code.
                                    codeData = codeBean.getData();

                                    refreshButton.setVisibility(View.GONE);
                                } else {
                                    ToastUtils.showShortToast(context, codeBean.getMsg());
                                    refreshButton.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                }, cacheFlag);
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
                    if (!TextUtils.isEmpty(inputCode)) {
                        // Non-empty input still has to pass isValidCode before the callback runs,
                        // and the popup stays open either way.
                        if (ImageUrlUtils.isValidCode(inputCode)) {
                            if (callback != null) {
                                // codeData is still null if no load has succeeded yet.
                                callback.getData(codeData, inputCode);
                            }
                        } else {
                            Toast.makeText(context, "请输入正确的验证码", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Three ids fall through to the same reload, so tapping the picture also refreshes it.
            case R.id.fl_refresh:// 请求验证码.
            case R.id.tv_refresh:
            case R.id.iv_code_pic:

                // 获取验证码
                loadCode(true);
                break;
            default:
                break;

        }
    }


}
