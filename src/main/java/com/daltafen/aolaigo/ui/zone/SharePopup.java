/*
 * Shows a bottom popup where the user enters a nickname and submits it to the server. showPopup
 * inflates a fresh layout every time, reuses the PopupWindow built on the first call, rebinds the
 * views and then displays it; show on its own needs that window to exist already. Clicking OK
 * checks the name and sends it, a successful reply stores it in AppTools.NICK_NAME, and every
 * reply's message is toasted. Clicks on views without their own case dismiss the popup.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

public class SharePopup<T> implements View.OnClickListener {
    private Context context;

    private View contentView;

    private PopupWindow popupWindow;

    private TextView ruleText;//规则

    private EditText nickNameEdit;//昵称

    private TextView okButton;//右上角ok

    private CheckBox agreeCheckBox;//阅读并同意

    private TextView nextButton;//下一步按钮

    private LinearLayout shareLayout;//分享布局


    /**
     * Returns null until showPopup has run once.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public SharePopup(Context context) {
        this.context = context;
    }

    /**
     * 初始化
     */
    private void initViews() {
        // Must run after contentView is inflated, because every lookup reads from it; the views
        // are bound again on each showPopup call.
        ruleText = (TextView) contentView.findViewById(R.id.tv_guize);
        nickNameEdit = (EditText) contentView.findViewById(R.id.et_editText);
        okButton = (TextView) contentView.findViewById(R.id.tv_ok);
        agreeCheckBox = (CheckBox) contentView.findViewById(R.id.cb_checkbox);
        nextButton = (TextView) contentView.findViewById(R.id.tv_next);
        shareLayout = (LinearLayout) contentView.findViewById(R.id.ll_share_layout);

        ruleText.setOnClickListener(this);
        okButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);

        // The share layout has no case of its own in onClick, so tapping it falls to the default
        // branch and closes the popup.
        shareLayout.setOnClickListener(this);

        nickNameEdit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
            }
        });
    }

    /**
     * 显示
     */
    public void showPopup(View anchorView) {
        // A new content view replaces the old one each time, so text typed earlier is not kept
        // between openings.
        contentView = View.inflate(context, R.layout.zone_homepage_detail_share_popwindow, null);
        if(popupWindow == null) {
            // The last argument makes the window focusable, which the nickname field needs in
            // order to receive typing.
            popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);

        }
        popupWindow.setContentView(contentView);
        popupWindow.setOutsideTouchable(true);
        initViews();

        show(anchorView);
    }

    /**
     * 在底部弹出
     */
    public void show(View anchorView) {

        // Anchors to the bottom of the anchor view's window with zero offsets; this throws if
        // showPopup was never called, because popupWindow is still null.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_ok:
                String nickName = nickNameEdit.getText().toString();
                // Empty text marks the field with an error instead of sending, and text that fails
                // the nickname check only shows a toast.
                if(!TextUtils.isEmpty(nickName)) {
                    if(ImageUrlUtils.isValidNickName(nickName)) {
                        HttpRequest<ShareResponse> beautyRequest = new HttpRequest<>();
                        HashMap<String, String> params = new HashMap<>();
                        // The request carries cmd 23, opt 3 and the name; SearchFactory.initParam
                        // is applied to the same map before it is sent.
                        params.put("cmd", "23");
                        params.put("opt", "3");
                        params.put("name", nickName);
                        SearchFactory.initParam(params);
                        beautyRequest.requestData(context, AppTools.personal_path, params, ShareResponse.class, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                // Only message code 0, a parsed reply, is handled, and all other
                                // codes are ignored silently.
                                switch (msg.what) {
                                    case 0://成功返回解析得到的数据
                                        ShareResponse shareResponse = (ShareResponse) msg.obj;
                                        // An error value of "0" counts as success; the name saved
                                        // is the field's text when the reply arrives, which is not
                                        // necessarily the text that was sent.
                                        if(shareResponse.getError().equals("0")) {
                                            AppTools.NICK_NAME = nickNameEdit.getText().toString();
                                        }
                                        // The server's message is shown whether or not the update
                                        // succeeded.
                                        ToastUtils.showShortToast(context, shareResponse.getMessage());
                                        break;

                                    default:
                                        break;
                                }
                            }
                        }, 0, true);

                    } else {
                        ToastUtils.showShortToast(context, "请输入有效的昵称");
                    }
                } else {
                    nickNameEdit.setError("请输入昵称");
                }


                break;
            // The rule and next buttons have listeners but no action; their cases only break,
            // which keeps the popup open.
            case R.id.tv_guize:
                break;
            case R.id.tv_next:
                break;
            default:
                popupWindow.dismiss();
                break;
        }


    }

    /**
     * A single-method callback carrying one result of the given type; an instance can be stored
     * through setListener.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }

    protected Integer[] choices;//选项
    ResultCallback listener;//监听器

    T selected;

    private List<T> items; //集合

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }


    /**
     * Gson maps the reply keys error, msg and data onto these fields; error holds a text code that
     * the handler compares with "0".
     */
    class ShareResponse {

        @com.google.gson.annotations.SerializedName("error")
        private String error;
        @com.google.gson.annotations.SerializedName("msg")
        private String message;
        @com.google.gson.annotations.SerializedName("data")
        private String data;

        public String getError() {
            return error;
        }

        public void setError(String error) {
            this.error = error;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }

}
