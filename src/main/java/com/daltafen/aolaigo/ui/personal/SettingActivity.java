/*
 * Settings screen that keeps two toggles in the private "aolaigo" SharedPreferences, opens
 * sub-screens, runs a manual update check, clears the cache and logs out. onCreate assigns app
 * before findViewById and initView, registers the update listener, then sizes the WebView cache
 * directory. The address and account-security items go through startActivityIfLoggedIn, which
 * sends logged-out users to LoginsActivity instead. logout clears the stored credentials and the
 * static AppTools session fields.
 */
package com.daltafen.aolaigo.ui.personal;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseActivity;
import com.daltafen.aolaigo.ui.me.AccountSecurityActivity;
import com.daltafen.aolaigo.ui.me.FeedbackActivity;
import com.daltafen.aolaigo.ui.me.MyProtocol;
import com.daltafen.aolaigo.ui.me.address.AddAddressActivity;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DialogUtils;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.TitleBar;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.File;

@Deprecated
public class SettingActivity extends BaseActivity implements OnClickListener {

    private TextView cacheSizeText;
    private TextView versionText;
    private CheckBox notificationCheckBox;
    private RelativeLayout updateItem, aboutItem, clearCacheItem, recommendItem, serviceItem, feedbackItem, addressItem, accountSecurityItem;
    private Button logoutButton;
    private BaseApplication app;
    /**
     * Set only by the update item and reset by the update listener, so only a manual check shows a
     * result; the automatic check started in onCreate finds it false and stays silent.
     */
    boolean checkingUpdate = false;

    private CheckBox environmentCheckBox;

    Context context;

    TextView cacheSizeHint;

    @Override
    protected void findViewById() {
        // Both checkbox listeners share this one editor, and each change is written with a
        // synchronous commit.
        SharedPreferences sp = SettingActivity.this.getSharedPreferences("aolaigo", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sp.edit();
        context = this;
        environmentCheckBox = (CheckBox) findViewById(R.id.environment);
        // The default is true, so a key that was never written shows as checked.
        if (sp.getBoolean("environment", true)) {
            environmentCheckBox.setChecked(true);
        } else {
            environmentCheckBox.setChecked(false);
        }
        environmentCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit.putBoolean("environment", true);
                } else {
                    edit.putBoolean("environment", false);
                }
                edit.commit();
            }

        });

        cacheSizeText = (TextView) findViewById(R.id.cache_size);
        versionText = (TextView) findViewById(R.id.txt_version);
        versionText.setText("当前版本" + CommonUtils.getVersionName(this));
        addressItem = (RelativeLayout) findViewById(R.id.item_address);
        accountSecurityItem = (RelativeLayout) findViewById(R.id.account_security);
        notificationCheckBox = (CheckBox) findViewById(R.id.check_notification);
        // The key is spelled "notifcation", and any code reading this setting must use that exact
        // spelling.
        if (sp.getBoolean("notifcation", true)) {
            notificationCheckBox.setChecked(true);
        } else {
            notificationCheckBox.setChecked(false);
        }
        notificationCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    edit.putBoolean("notifcation", true);
                } else {
                    edit.putBoolean("notifcation", false);
                }
                edit.commit();
            }
        });
        serviceItem = (RelativeLayout) findViewById(R.id.item_service);
        updateItem = (RelativeLayout) findViewById(R.id.item_update);
        aboutItem = (RelativeLayout) findViewById(R.id.item_about);
        clearCacheItem = (RelativeLayout) findViewById(R.id.item_clear_cache);
        logoutButton = (Button) findViewById(R.id.btn_logout);
        cacheSizeHint = (TextView) findViewById(R.id.txt_cache_size);
        feedbackItem = (RelativeLayout) findViewById(R.id.item_feedback);
        recommendItem = (RelativeLayout) findViewById(R.id.item_recommend);

        addressItem.setOnClickListener(this);
        accountSecurityItem.setOnClickListener(this);
        feedbackItem.setOnClickListener(this);
        serviceItem.setOnClickListener(this);
        updateItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        clearCacheItem.setOnClickListener(this);
        recommendItem.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

    }

    @Override
    protected void initView() {
        new TitleBar(this, "设置", 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_address:
                startActivityIfLoggedIn(AddAddressActivity.class);
                break;
            case R.id.item_service:
                startActivity(new Intent(this, MyProtocol.class).putExtra("data", "service"));
                break;
            case R.id.account_security:
                startActivityIfLoggedIn(AccountSecurityActivity.class);
                break;
            case R.id.item_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;
            case R.id.item_update:
                // The flag is raised right after starting the forced check so the listener
                // registered in onCreate reports its outcome.
                UmengUpdateAgent.forceUpdate(this);
                checkingUpdate = true;
                DisplayToast("正在检查更新！");
                break;
            case R.id.item_about:
                startActivity(new Intent(this, MyProtocol.class).putExtra("data", "about"));
                break;
            case R.id.item_clear_cache:
                // After clearing, the size label is blanked rather than recomputed, and two flags
                // are set on the application object.
                CommonUtils.clearCache(this);
                cacheSizeText.setText("");
                DisplayToast("清除缓存成功！");
                app.setClear(true);
                app.setClearCate(true);
                break;
            case R.id.item_recommend:
                startActivity(new Intent(this, MyProtocol.class).putExtra("data", "recommander"));
                break;
            case R.id.btn_logout:
                // Only the confirm button calls logout; the cancel listener does nothing.
                DialogUtils.showTwoButtonAlert(SettingActivity.this, "退出帐号", "确认退出当前登录账户吗？", "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                }, "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                break;
        }
    }

    /**
     * Reads the login flag from PreferenceUtil on each click, so a login made elsewhere takes
     * effect without recreating this screen.
     */
    private void startActivityIfLoggedIn(Class<?> cls) {
        if (PreferenceUtil.getInstance(context).getLogin()) {
            System.out.println("已经登录");
            startActivity(new Intent(this, cls));

        } else {
            System.out.println("未登录");
            startActivity(new Intent(this, LoginsActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws, so this call
        // has to stay ahead of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_setting);

        app = (BaseApplication) getApplication();
        findViewById();
        initView();
        // The automatic check starts before the listener is registered; its result still reaches
        // the listener but is ignored because checkingUpdate is false.
        UmengUpdateAgent.update(this);

        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                if (checkingUpdate) {
                    checkingUpdate = false;
                    // Only statuses 0, 1 and 3 produce a dialog or toast; any other status just
                    // clears the flag.
                    switch (updateStatus) {
                        case 0: // has update
                            UmengUpdateAgent.showUpdateDialog(SettingActivity.this, updateInfo);
                            break;
                        case 1: // has no update
                            DisplayToast("已经是最新版本！");
                            break;
                        case 3: // time out
                            DisplayToast("超时");
                            break;
                    }
                }
            }
        });
        try {
            // size of the WebView cache directory
            String filePath = getCacheDir().getAbsolutePath().replace("cache", "app_webview") + "/Cache/";
            File f = new File(filePath);
            File[] files = f.listFiles();
            long total = 0;
            // Only top-level entries are summed. If the folder does not exist, listFiles returns
            // null and the loop throws; the catch absorbs this and leaves the label unchanged.
            for (File cur : files) {
                total += cur.length();
            }
            // Integer division in decimal megabytes: 2,500,000 bytes shows "2M", and anything
            // under 1,000,000 bytes shows "0M".
            cacheSizeText.setText((total / (1000 * 1000)) + "M");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("PeronResume");
        // The button is only made visible here and never hidden, so its state before login comes
        // from the layout.
        if (PreferenceUtil.getInstance(context).getLogin()) {
            logoutButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Starts the login screen, resets the saved name, password and login flag plus every static
     * AppTools session field to empty or zero values, then finishes this screen.
     */
    public void logout() {
        startActivity(new Intent(this, LoginsActivity.class));
        PreferenceUtil.getInstance(this).setLogin(false);
        PreferenceUtil.getInstance(this).setName("");
        PreferenceUtil.getInstance(this).setPsw("");
        AppTools.UID = "";
        AppTools.LOGINTYPE = 0;
        AppTools.NAME = "";
        AppTools.SCORE = "0";
        AppTools.ICONIMG = "";
        finish();
    }
}
