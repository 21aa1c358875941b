/*
 * Shows the app version and links to the about page, the store rating page and the privacy policy.
 * It also has two hidden displays: tapping the version text switches between the app version and
 * the H5 versions, and a fifth logo tap opens a dialog with the channel code. The logo tap count
 * is kept in preferences under "index". That count is reset when the dialog appears and when the
 * activity is destroyed. Every click is first passed to onMyEventClick from the parent class, and
 * only then handled here.
 */
package com.daltafen.aolaigo.ui.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.event.count.PersonalEventActivity;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于
 */
public class AboutActivity extends PersonalEventActivity implements View.OnClickListener {

    private TextView backButton;
    private ImageView logoImage;
    private RelativeLayout aboutLayout;
    private RelativeLayout evaluationLayout;
    private TextView versionInfoText;
    private String versionName;
    /**
     * True while the version text shows the app version; each tap on the version text flips it.
     */
    boolean showVersionName = true;
    private String h5Version = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_about);
        initView();
    }

    @Override
    protected void initView() {
        backButton = (TextView) findViewById(R.id.personal_me_page_pre);
        backButton.setOnClickListener(this);
        logoImage = (ImageView) findViewById(R.id.img_about_page_logo);
        logoImage.setOnClickListener(this);
        versionInfoText = (TextView) findViewById(R.id.tv_version);
        versionInfoText.setOnClickListener(this);
        versionName = ImageUrlUtils.getVersionName(this);
        versionInfoText.setText("当前版本 V" + versionName);
        // Read once at start, so a value stored later is not shown until the screen is opened
        // again.
        h5Version = PreferenceUtil.getInstance(this).get("h5Version");
        aboutLayout = (RelativeLayout) findViewById(R.id.rv_about_aolaigo);
        aboutLayout.setOnClickListener(this);
        evaluationLayout = (RelativeLayout) findViewById(R.id.rv_give_me_evaluation);
        evaluationLayout.setOnClickListener(this);
        RelativeLayout protocolLayout = (RelativeLayout) findViewById(R.id.rv_protocol);
        protocolLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onMyEventClick(view);
        switch (view.getId()) {
            case R.id.personal_me_page_pre:
                finish();
                break;
            case R.id.img_about_page_logo:
                // 连续点击 logo 五次后显示渠道号
                int logoTapCount = PreferenceUtil.getInstance(AboutActivity.this).get("index", 1);
                if (logoTapCount == 5) {
                    PreferenceUtil.getInstance(AboutActivity.this).put("index", 1);
                    // Appending "" turns whatever getChannelCode returns into text for the
                    // message.
                    String channelCode = ImageUrlUtils.getChannelCode(this) + "";
                    // Both button handlers are empty, so the dialog only displays the code and
                    // either button just closes it.
                    DialogUtils.showTwoButtonAlert(AboutActivity.this, "当前渠道版本", "当前渠道号:" + channelCode, "取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            },
                            "确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            });

                } else {
                    PreferenceUtil.getInstance(AboutActivity.this).put("index", ++logoTapCount);
                }
                break;
            case R.id.tv_version:
                if (showVersionName) {
                    // The second figure comes from the manifest meta-data "h5Version", so the
                    // stored H5 version and the bundled one appear side by side.
                    versionInfoText.setText("当前H5版本是:" + h5Version + " 本地版本:" + CommonUtils.getMetaDataString(AboutActivity.this, "h5Version"));
                    showVersionName = false;
                } else {
                    showVersionName = true;
                    versionInfoText.setText("当前版本 V" + versionName);
                }
                break;
            case R.id.rv_about_aolaigo:
                Intent intent = new Intent(this, MyProtocol.class);
                intent.putExtra("data", "about");
                startActivity(intent);
                break;
            case R.id.rv_give_me_evaluation:
                // Opens the app's store listing through a market URI built from this package name.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent i = new Intent(Intent.ACTION_VIEW, uri);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                break;
            case R.id.rv_protocol:
                Intent intentc;
                intentc = new Intent(this, ChannelActivity.class);
                // ChannelActivity reads url and title from the JSON in "params" and uses the
                // "where" and "typeName" extras to pick how to show it. Only the put calls can
                // throw JSONException, and if one does the screen is not opened.
                JSONObject object = new JSONObject();
                try {
                    object.put("url", AppTools.PROTOCOL_PRIVATE_URL);
                    object.put("title", "奥莱购隐私权政策");
                    intentc.putExtra("where", "native_home");
                    intentc.putExtra("typeName", "custom");
                    intentc.putExtra("params", object.toString());
                    startActivity(intentc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting here means partial logo taps do not carry over to the next visit.
        PreferenceUtil.getInstance(AboutActivity.this).put("index", 1);
    }
}
