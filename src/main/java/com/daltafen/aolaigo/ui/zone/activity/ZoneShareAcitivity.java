/*
 * Shows a share screen for a post: onCreate reads the post's texts, picture and code from the
 * intent extras, and initView wires the rule, Next, OK and backdrop views to onClick. When the
 * agree box is checked, Next opens the share board at once through share. Otherwise Next sends the
 * entered nickname to the server. When that reply has error code "0", messageHandler stores the
 * nickname in AppTools.NICK_NAME, calls share with the encrypted user id and then posts a like for
 * the post. share builds a JSON string of image, link, title and content from fields that keep
 * their values between calls, and hands it to ShareHelper, whose board is closed on configuration
 * changes.
 */
package com.daltafen.aolaigo.ui.zone.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.helper.ShareHelper;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.AesCrypto;
import com.daltafen.aolaigo.ui.zone.ZoneApi;
import com.daltafen.aolaigo.ui.zone.bean.ConmentBean;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * 邀请评论
 */
public class ZoneShareAcitivity<T> extends BaseActivity implements View.OnClickListener {
    /**
     * Heading shown in titleView; these texts come from intent extras and are null when an extra
     * is absent.
     */
    private String activityTitle;
    private String title;
    private String inviteTitle;
    private String treadsContent;
    /**
     * imageUrl, shareTitle, shareContent and shareLink start empty, and share fills each only
     * while it is still empty, so later calls reuse the values from the first call.
     */
    private String imageUrl = "";
    private String shareTitle = "";
    private String shareContent = "";
    private String shareLink = "";
    private String shareExtra = "";
    private TextView guizeView;
    private TextView titleView;
    private EditText nickNameEdit;
    private TextView okView;
    private CheckBox agreeCheckBox;
    private TextView nextView;
    ShareCallback callback;
    private LinearLayout shareLayout;
    private ShareHelper shareHelper;
    private String firstPic;
    private String treadsCode;
    /**
     * Receives both network replies: what 0 carries the nickname update parsed as ShareResponse,
     * and what 123 carries the like result as ConmentBean.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ShareResponse response = (ShareResponse) msg.obj;
                    // Only error code "0" counts as success; getErrorCode must not return null
                    // here, since equals is called on it.
                    if (response.getErrorCode().equals("0")) {
                        AppTools.NICK_NAME = nickNameEdit.getText().toString();
                        try {
                            // The encrypted user id is passed as uc, so share appends it to the
                            // link and, for a logged-in user, adds shareId too.
                            share(AesCrypto.encrypt(AppTools.UID, ""), inviteTitle);
                            // Posts a like for this post; its reply comes back to this handler
                            // with what 123.
                            ZoneApi.likePost(ZoneShareAcitivity.this, treadsCode, messageHandler, 123, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The server message is toasted on failure, and also on success when it
                    // differs from "修改成功".
                    if (!("修改成功").equals(response.getMessage())) {
                        Toast.makeText(ZoneShareAcitivity.this,response.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 123:
                    ConmentBean likeBean = (ConmentBean) msg.obj;
                    if (likeBean.getError().equals("0")) {

                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zone_homepage_detail_share_popwindow);
        // getExtras returns null when the intent carries no extras, so this screen must be started
        // with them.
        Bundle bundle = getIntent().getExtras();
        activityTitle = bundle.getString("activity_title");
        title = bundle.getString("title");
        inviteTitle = bundle.getString("invite_title");
        treadsContent = bundle.getString("treads_content");
        firstPic = bundle.getString("firstPic");
        treadsCode = bundle.getString("treads_code");
        // Created before initView, so share and onConfigurationChanged always find it set.
        shareHelper = new ShareHelper(ZoneShareAcitivity.this);
        initView();
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void initView() {
        guizeView = (TextView) findViewById(R.id.tv_guize);
        nickNameEdit = (EditText) findViewById(R.id.et_editText);
        okView = (TextView) findViewById(R.id.tv_ok);
        agreeCheckBox = (CheckBox) findViewById(R.id.cb_checkbox);
        nextView = (TextView) findViewById(R.id.tv_next);
        shareLayout = (LinearLayout) findViewById(R.id.ll_share_layout);
        titleView = (TextView) findViewById(R.id.tv_share_title);
        titleView.setText(activityTitle);
        guizeView.setOnClickListener(this);
        okView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // Prefills the nickname saved by an earlier successful update and moves the cursor to its
        // end.
        if (!TextUtils.isEmpty(AppTools.NICK_NAME)) {
            nickNameEdit.setText(AppTools.NICK_NAME);
            Editable etext = nickNameEdit.getText();
            Selection.setSelection(etext, etext.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_guize:
                //邀请规则
                String params1 = "{\"title\":\"邀请规则\",\"url\":\"" + AppTools.YAOQINGYE + "\"}\n";
                Intent intent1 = new Intent(ZoneShareAcitivity.this, ChannelActivity.class);
                intent1.putExtra("params", params1);
                intent1.putExtra("where", "detail_time_selected");
                startActivity(intent1);
                break;
            case R.id.tv_next:
                //下一步分享
                if (agreeCheckBox.isChecked()) {
                    share("", title);
                } else {
                    String nickName = nickNameEdit.getText().toString();
                    if (!TextUtils.isEmpty(nickName)) {
                        // cmd 23 with opt 3 sends the nickname, and SearchFactory.initParam adds
                        // further params first; the reply arrives at messageHandler as what 0.
                        HttpRequest request = new HttpRequest<>();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("cmd", "23");
                        params.put("opt", "3");
                        params.put("name", nickName);
                        SearchFactory.initParam(params);
                        String url = AppTools.personal_path;
                        request.requestData(this, url, params, ShareResponse.class, messageHandler, 0, true);
                    } else {
                        // An empty nickname marks the field with an error and sends nothing.
                        nickNameEdit.setError("请输入昵称");
                    }

                }
                break;
            case R.id.ll_share_layout:
                // Tapping the backdrop closes the screen with the open animation; tv_ok falls to
                // default and closes it with the close animation.
                finish();
                overridePendingTransition(R.anim.activity_open, 0);
                break;
            default:
                finish();
                overridePendingTransition(R.anim.activity_close, 0);
                break;
        }
    }

    public void setCallback(ShareCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Example: with treadsCode "A1", uc "X" and a logged-in user whose UID is "7", the link ends
     * with tc=A1&uc=X&shareId=7. A uc is appended to whatever link is stored, so a second call
     * with a uc adds another uc pair.
     */
    public void share(String uc, String inviteTitle) {
        if (this.shareContent.equals("")) {
            this.shareContent = treadsContent;
        }
        if (this.shareTitle.equals("")) {
            this.shareTitle = inviteTitle;
        }
        if (shareLink.equals("")) {
            shareLink = "http://wx.shop.example/app/activity/html/good-story-detail.html?tc=" + treadsCode;
        }
        if (!TextUtils.isEmpty(uc)) {
            shareLink = shareLink + "&uc=" + uc;
            if (PreferenceUtil.getInstance(this).getLogin() && !TextUtils.isEmpty(AppTools.UID))
                shareLink = shareLink + "&shareId=" + AppTools.UID;
        }

        // A firstPic containing "http" is used as given; otherwise it is treated as a path under
        // AppTools.icon_img_url. An empty firstPic leaves imageUrl as it was, which is empty on
        // first use.
        if (!TextUtils.isEmpty(firstPic)) {
            if (firstPic.contains("http")) {
                imageUrl = firstPic;
            } else {
                imageUrl = AppTools.icon_img_url + firstPic;
            }
        }
        // Each value is quoted by JSONObject.quote, so a quote or backslash in the title, content
        // or link stays part of its value in the JSON that ShareHelper receives.
        String shareJson = "{\"share\":\"true\",\"image\":" + JSONObject.quote(imageUrl) + ",\"link\":" + JSONObject.quote(shareLink) + ",\"title\": " + JSONObject.quote(shareTitle) +
                ",\"content\":" + JSONObject.quote(shareContent) + "}";
        shareHelper.setShareJson(shareJson);
        shareHelper.openShareBoard();
    }

    /**
     * 输出调试日志
     *
     * @param tag: 输出字符串的前缀
     * @param msg: 输出字符串
     */
    public void logDebug(String tag, String msg) {
        Log.v("abc", tag + msg);
    }

    public String selectLast(String first, String second, String third, String last) {
        HashMap<T, Integer> map = new HashMap<T, Integer>();
        return last;
    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.activity_open, 0);
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes any open share board when the configuration changes, such as on rotation.
        shareHelper.closeShareBoard();
    }

    /**
     * 昵称修改结果
     */
    class ShareResponse {
        /**
         * Gson fills these fields from the JSON keys error, msg and data.
         */
        @com.google.gson.annotations.SerializedName("error")
        private String errorCode;
        @com.google.gson.annotations.SerializedName("msg")
        private String message;
        @com.google.gson.annotations.SerializedName("data")
        private String data;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so that share flows started from the board can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what UMShareAPI holds for this activity once it is destroyed.
        UMShareAPI.get(this).release();
    }

    public interface ShareCallback<T> {
        void onResult(T data);
    }
}
