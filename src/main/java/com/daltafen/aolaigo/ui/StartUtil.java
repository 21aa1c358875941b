/*
 * Runs the startup steps for the launch screen. It unpacks the bundled or downloaded H5 bundle,
 * records device info once a day, retries a saved login, and routes push extras or app-scheme URIs
 * to the right screen. The instance shares the caller's SharedPreferences and Editor, and it fixes
 * pushType once, at construction, from the launching intent's extras. autoLogin starts a password
 * or third-party login. Its response goes to handleLoginResponse, which triggers fetchPersonalInfo
 * and the order and activity push handling. handleSearchPush always runs right after the request
 * is sent, before any response arrives. The static deep-link methods work without an instance but
 * cast the context to StartActivity.
 */
package com.daltafen.aolaigo.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.TaskStackBuilder;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.daltafen.aolaigo.jpush.JpushAliasManager;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.ui.category.gooddetail.activity.GoodsDetailActivity;
import com.daltafen.aolaigo.ui.category.gooddetail.appkefu.XiaonengKefuApi;
import com.daltafen.aolaigo.ui.category.search.SearchResultActivity2;
import com.daltafen.aolaigo.ui.category.search.request.SearchFactory;
import com.daltafen.aolaigo.ui.home.ChannelActivity;
import com.daltafen.aolaigo.ui.me.bean.Personal;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.daltafen.aolaigo.utils.ImageUrlUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.PushHelper;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.ToastUtils2;
import com.daltafen.aolaigo.utils.PermissionHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页公共方法类
 * @ClassName: StartUtil
 */
public class StartUtil {
	
    /**
     * Preferences this class reads and writes through the shared editor; the same editor is also
     * committed from the background task in fetchIpAddress.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    public StartActivity activity;
    /**
     * Computed once in the constructor; later changes to the intent's extras do not update it.
     */
    public int pushType;//0为普通启动,1为活动推送,2为订单推送,3为搜索推送

    /**
     * Prefix that an incoming URI string must start with to be handled by buildIntentFromUri; the
     * match is case-sensitive.
     */
    private static final String scheme = "aolaigo";// url scheme

    /**
     * 构造
     * @param activity
     * @param prefs
     * @param editor
     */
    public StartUtil(StartActivity activity, SharedPreferences prefs, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.prefs = prefs;
        this.editor = editor;
        // Reads activity.getIntent(), so the activity must already carry its launch intent when
        // this object is built.
        this.pushType=detectPushType();
    }

    /**
     * 复制H5文件
     * @throws Exception
     */
    public void copyH5Files() throws Exception {
        // A newer installed version code than the stored "version" (default 1) forces a fresh
        // copy. For example, stored 3 and installed 4 sets isFirstCopy and records the configured
        // h5Version.
        int code=ImageUrlUtils.getVersionCode(activity);
        if(code>prefs.getInt("version",1)){
            editor.putBoolean("isFirstCopy",true);
            editor.putString("h5Version",CommonUtils.getConfigValue(activity,"h5Version"));
            editor.commit();
        }
        // isFirstCopy defaults to true, so a first run with empty preferences also takes the copy
        // branch.
        if (prefs.getBoolean("isFirstCopy", true)) {
            Log.v("abc", "copy assert");
            AssetManager assetManager = activity.getAssets();
            try {
                // The asset zip is unpacked only when the configured h5Version differs from the
                // saved "smallCode". Otherwise the files already on disk are kept and only the
                // flags are updated.
                if(!CommonUtils.getConfigValue(activity, "h5Version").equals(prefs.getString("smallCode",""))) {
                    InputStream inputStream = assetManager.open("dist.zip");
                    CommonUtils.unzip(inputStream, activity.getFilesDir().getAbsolutePath() + "/");
                }
                // These flags are only written after a successful unzip. If opening the asset
                // throws IOException, isFirstCopy stays true and the copy is tried again on the
                // next launch.
                editor.putBoolean("isFirstCopy",false);
                editor.putInt("version",ImageUrlUtils.getVersionCode(activity));
                editor.commit();
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            // On later launches, a downloaded dist.zip in the files directory replaces the
            // unpacked dist folder, once per completed download.
            if (prefs.getBoolean("downloadComplete", false)) {
                File dist = new File(activity.getFilesDir().getAbsolutePath() + "/dist/");
                // The old dist folder is removed first so that files missing from the new archive
                // do not survive.
                CommonUtils.deleteFileOrDirectory(dist);

                File file = new File(activity.getFilesDir().getAbsolutePath() + "/dist.zip");
                // This FileInputStream is outside any try block, so a missing dist.zip throws
                // FileNotFoundException to the caller. In that case downloadComplete stays true.
                CommonUtils.unzip(new FileInputStream(file), activity.getFilesDir().getAbsolutePath() + "/");
                Log.v("abc", "copy download");
                editor.putBoolean("downloadComplete", false);
                editor.commit();
            }
        }
    }

    /**
     * 检查是否可调用上传信息方法
     */
    public void checkAndSendInfo() {
        // Runs only while isSend is false and the SIM is ready. The first such launch just stamps
        // the time. Any later launch more than 24 hours (86,400,000 ms) after that stamp saves
        // device info and looks up the IP.
        if (!prefs.getBoolean("isSend", false)) {
            TelephonyManager telMgr = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            int state = telMgr.getSimState();
            if (state == TelephonyManager.SIM_STATE_READY) {
                if (prefs.getBoolean("isFirst", true)) {
                    editor.putBoolean("isFirst", false);
                    editor.putLong("time", new Date().getTime());
                    editor.commit();
                } else {
                    // "time" is not rewritten here, so once the day has passed, every qualifying
                    // launch repeats save and fetchIpAddress.
                    long time = prefs.getLong("time", 0);
                    if (new Date().getTime() - time > 24*60*60*1000) {
                        Log.v("abc", "second");
                        save();
                        fetchIpAddress();
                    }
                }
            }
        }
    }

    /**
     * 保存设备信息
     */
    private void save(){
        // Stores the upload payload fields and sets canSend. The IMEI may be the literal string
        // "null" when it cannot be read.
        editor.putLong("timeStart", new Date().getTime());
        editor.putBoolean("canSend", true);
        editor.putString("imei", getImei());
        editor.putString("model", android.os.Build.MODEL);
        editor.putString("os", android.os.Build.VERSION.RELEASE);
        editor.putString("app_version", ImageUrlUtils.getVersionName(activity));
        editor.putString("channel", "" + ImageUrlUtils.getChannel(activity));
        editor.commit();
    }

    /**
     * 获取imei
     * @return
     */
    public String getImei() {
        // Starts as the four-character string "null", not a Java null. It stays that way when
        // READ_PHONE_STATE is not granted or the device id is null or empty.
        String imei = "null";
        if(PermissionHelper.hasPermissions(activity, new String[]{"android.permission.READ_PHONE_STATE"})) {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceId = tm.getDeviceId();
            Log.i("StartUtil", "deviceId =  " + deviceId);
            if(deviceId != null && !deviceId.equals("")){
                imei = deviceId;
            }
        }
        return imei;
    }

    /**
     * 获取IP地址
     */
    @SuppressLint("StaticFieldLeak")
    public void fetchIpAddress() {
        // The network read runs on an AsyncTask worker thread. Any exception is only printed, so a
        // failure leaves the previous ip and addr values in place.
        AsyncTask<Void,Void,Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... arg0) {
                try {
                    URL infoUrl = new URL(AppTools.IP_URL);
                    URLConnection conn = infoUrl.openConnection();
                    InputStream in = conn.getInputStream();
                    // The response is decoded as GB2312 and scanned line by line.
                    BufferedReader buffW = new BufferedReader(new InputStreamReader(in, "GB2312"));
                    String line;
                    while ((line = buffW.readLine()) != null) {
                        if (line.contains("您的IP地址是")) {
                            // The IP is taken between the first '[' and the first ']' of the
                            // marker line. If several lines match, the last one wins because each
                            // overwrites ip and addr.
                            int start = line.indexOf('[') + 1, end = line.indexOf(']');
                            editor.putString("ip", line.substring(start, end));
                            // Skips the two-character marker plus one more character, then strips
                            // the trailing table markup to leave the location text.
                            int addrIndex = line.indexOf("来自") + 3;
                            String addr = line.substring(addrIndex).replace("<br/><br/></td>", "");
                            editor.putString("addr", addr);
                            editor.commit();
                        }
                    }
                    buffW.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        asyncTask.execute();
    }

    /**
     * 检查自动登录
     */
    public void autoLogin() {
        // Three paths follow. A saved account and password (only when AppTools.ISWIFI is set) do a
        // password login. Otherwise a stored openId does a third-party login. Otherwise the user
        // is marked logged out and the activity and normal push handling run at once.
        String phone = PreferenceUtil.getInstance(activity).getName();
        String psw = PreferenceUtil.getInstance(activity).getPSW();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(psw) && AppTools.ISWIFI) {
            // LOGINTYPE records how the saved name is interpreted: 1 for a phone number, 2 for an
            // email, 3 for any other login name.
            if(CommonUtils.isPhoneNumber(phone)){
                AppTools.LOGINTYPE = 1;
            }else if(CommonUtils.isEmail(phone)){
                AppTools.LOGINTYPE = 2;
            }else {
                AppTools.LOGINTYPE = 3;//登录名登录
            }
            RequstClient.doLogin2(activity, phone, psw, new CustomResponseHandler(activity, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    handleLoginResponse(content);
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                    PreferenceUtil.getInstance(activity).setLogin(false);
                }
            });
        }else if(!"".equals(PreferenceUtil.getInstance(activity).get("openId"))){//第三方登录
            try{
                loginByOpenId();
            }catch(Exception e){
                PreferenceUtil.getInstance(activity).setLogin(false);
            }
        }else{
            PreferenceUtil.getInstance(activity).setLogin(false);
            // In this branch no login response will arrive, so the activity push and checkIsPush
            // run immediately. In the other branches handleLoginResponse triggers them.
            handleActivityPush();
            activity.checkIsPush();
        }
        // Runs synchronously after the login request is only sent. For a search push (type 3) it
        // finishes the activity before any login callback runs.
        handleSearchPush();

    }

    /**
     * 第三方登录
     */
    public void loginByOpenId(){
        String openId = PreferenceUtil.getInstance(activity).get("openId");
        String nickName = PreferenceUtil.getInstance(activity).get("nickname");
        String headimgurl = PreferenceUtil.getInstance(activity).get("headimgurl");
        String loginType = PreferenceUtil.getInstance(activity).get("loginType");

        // Request body for the third-party login; the nickname is encoded with
        // ImageUrlUtils.encodeText before sending.
        HashMap<String, String> param = new HashMap<>();
        param.put("cmd", "3");
        param.put("opt", "2");
        param.put("openId",openId);
        param.put("nickname", ImageUrlUtils.encodeText(nickName));
        param.put("headimgurl", headimgurl);
        SearchFactory.initParam(param);
        // Put after SearchFactory.initParam, so these two values replace any entries with the same
        // keys that initParam added.
        param.put("appchannel",ImageUrlUtils.getChannel(activity));
        param.put("loginType",loginType);

        HttpRequest<String> request = new HttpRequest<>();
        request.requestData(activity, AppTools.personal_path, param, true, new HttpRequest.Callback() {
            @Override
            public void refreshData(final String content) {
                handleLoginResponse(content);
            }

        });
    }

    /**
     * 处理登录结果
     * @param content
     */
    public void handleLoginResponse(String content){
        // Treated as success only when the body contains "error" and its value is "0". Any other
        // body marks the user logged out. A JSONException leaves the login flag unchanged.
        if (content != null && !content.equals("") && content.contains("error")) {
            try {
                JSONObject jsonobject = new JSONObject(content);
                String error = jsonobject.optString("error");
                if(error.equals("0")) {
                    // Incremented before setAlias, so each successful login passes a new sequence
                    // number to the alias call.
                    JpushAliasManager.sequence++;
                    String data = jsonobject.optString("data");
                    JSONObject dataObject = new JSONObject(data);
                    // getString throws JSONException when uid is missing, which skips the push
                    // binding, the profile fetch and checkOrderPush.
                    AppTools.UID = dataObject.getString("uid");
                    String deviceToken =PushHelper.fetchDeviceToken(activity);
                    Logger.getInstance().error("deviceToken:" + deviceToken);
                    PushHelper.bindAlias(AppTools.UID,activity);
                    JpushAliasManager.getInstance().setAlias(activity, JpushAliasManager.sequence, AppTools.UID);
                    // Starts an asynchronous request; the login flag is set to true only later, in
                    // its success callback.
                    fetchPersonalInfo();
                    activity.checkOrderPush();
                }else {
                    PreferenceUtil.getInstance(activity).setLogin(false);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            PreferenceUtil.getInstance(activity).setLogin(false);
        }
        // Runs on every outcome, including parse failures, so an activity push still opens its
        // page when login fails.
        handleActivityPush();
    }

    /**
     * 检测推送类型
     * @return　推送类型
     */
    private int detectPushType(){
        // Later checks override earlier ones, so a search push (3) beats an order push (2), which
        // beats an activity push (1).
        int pushType=0;//0为普通启动,1为活动推送,2为订单推送,3为搜索推送
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle!=null) {
            String url = bundle.getString("activity");
            if (!TextUtils.isEmpty(url)){
                pushType=1;
            }
            String order_status = bundle.getString("order_status");
            if (!TextUtils.isEmpty(order_status)){
                pushType=2;
            }

            String search_params = bundle.getString("search_params");
            String title = bundle.getString("title");
            // Reduces to: search_params present (with or without title), or only a title present
            // with no activity url. For example, extras with activity and title give 1, while
            // extras with just a title give 3.
            if((TextUtils.isEmpty(search_params)&&!TextUtils.isEmpty(title) && TextUtils.isEmpty(url))
                    || (!TextUtils.isEmpty(search_params)&&TextUtils.isEmpty(title))
                    || (!TextUtils.isEmpty(search_params)&&!TextUtils.isEmpty(title))
                    ){
                pushType=3;
            }
        }

        Logger.getInstance().warn("pushType=="+pushType);
        return pushType;
    }

    /**
     * Returns the value fixed at construction.
     */
    public int getPushType(){
        return pushType;
    }


    /**
     * 处理搜索结果推送消息
     */
    public void handleSearchPush() {
        // getExtras returns a copy, so the values read from bundle below stay available after the
        // extras are removed from the intent.
        Bundle bundle = activity.getIntent().getExtras();
        if (bundle!=null&&pushType==3) {
            // Removing these extras means later reads of the activity's intent no longer see the
            // search push.
            activity.getIntent().removeExtra("search_params");
            activity.getIntent().removeExtra("title");
            Intent intent = new Intent(activity, MainActivity.class);
            // MainActivity is started first so the search result screen opens on top of it.
            activity.startActivity(intent);

            Intent intentResult = new Intent(activity, SearchResultActivity2.class);
            intentResult.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intentResult.putExtra("where", "push");
            // A title without search_params is passed as plain search text in "data". In the other
            // cases the params string is turned into JSON text in "params".
            if(TextUtils.isEmpty(bundle.getString("search_params"))&&!TextUtils.isEmpty(bundle.getString("title"))){
                intentResult.putExtra("data", bundle.getString("title"));
            }else if(!TextUtils.isEmpty(bundle.getString("search_params"))&&TextUtils.isEmpty(bundle.getString("title"))){
                // Turns a query string into JSON members. For example, a=1&b=2 becomes
                // a":"1","b":"2, which is wrapped below into {"a":"1","b":"2","title":""}. Values
                // are not escaped.
                String search_params=bundle.getString("search_params").replace("=","\":\"").replace("&","\",\"");
                String title=bundle.getString("title");
                // In this branch title is empty, so a null title is replaced by "" to avoid
                // writing null into the JSON text.
                if(TextUtils.isEmpty(title)){
                    title="";
                }
                intentResult.putExtra("params","{\""+search_params+"\",\"title\":\""+title+"\"}");

            }else if(!TextUtils.isEmpty(bundle.getString("search_params"))&&!TextUtils.isEmpty(bundle.getString("title"))){
                String search_params=bundle.getString("search_params").replace("=","\":\"").replace("&","\",\"");
                String title=bundle.getString("title");
                intentResult.putExtra("params","{\""+search_params+"\",\"title\":\""+title+"\"}");
            }
            activity.startActivity(intentResult);
            activity.finish();
        }
    }

    /**
     * 处理推送消息
     */
    public void handleActivityPush() {
        Bundle bundle = activity.getIntent().getExtras();
        // Only an activity push (type 1) is handled. The ChannelActivity receives the pushed url,
        // title and id, and the launch screen is closed.
        if (bundle!=null && pushType == 1) {
            activity.getIntent().removeExtra("activity");
            Intent intent = new Intent(activity, ChannelActivity.class);
            intent.putExtra("where", "push");
            intent.putExtra("url", bundle.getString("activity"));
            intent.putExtra("title", bundle.getString("title"));
            intent.putExtra("id", bundle.getString("id"));
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * 获取个人信息
     */
    private void fetchPersonalInfo() {
        // On success this fills the AppTools profile fields and marks the user logged in. An error
        // code other than "0", an empty body or a request failure marks the user logged out.
        RequstClient.doRequestPersonalInfo(new CustomResponseHandler(activity, false) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String content) {
                super.onSuccess(statusCode, headers, content);
                if (content != null && !content.equals("")) {
                    try {
                        JSONObject jsonobject = new JSONObject(content);
                        String errorString = jsonobject.optString("error");
                        if (errorString.equals("0")) {
                            String data = jsonobject.optString("data");
                            JSONObject dataObject = new JSONObject(data);

                            // getString throws JSONException if any of these keys is missing. The
                            // exception is only printed, so the login flag and AppTools fields
                            // stay unchanged.
                            String name = dataObject.getString("name");
                            String tel_no = dataObject.getString("tel_no");
                            String email = dataObject.getString("email");
                            String icon_img = dataObject.getString("icon_img");
                            String nick_name = dataObject.getString("nick_name");
                            String score = dataObject.getString("score");
                            String security_lv = dataObject.getString("security_lv");
                            String viply = dataObject.getString("viply");

                            // The display name falls back in order: name, then phone number, then
                            // email. If all are empty it stays "".
                            String show_name = "";
                            final Personal personal = new Personal(nick_name, name, icon_img, score, tel_no, email, viply, security_lv);
                            if (!personal.getName().equals("") && personal.getName() != null) {
                                show_name = personal.getName();
                            } else if (!personal.getTel_no().equals("") && personal.getTel_no() != null) {
                                show_name = personal.getTel_no();
                            } else if (!personal.getEmail().equals("") && personal.getEmail() != null) {
                                show_name = personal.getEmail();
                            }

                            AppTools.NICK_NAME = personal.getNick_name();
                            AppTools.NAME = show_name;
                            AppTools.SCORE = personal.getScore();
                            AppTools.ICONIMG = personal.getIco_img();
                            AppTools.VIPLV = personal.getViply();
                            AppTools.EMAIL = personal.getEmail();
                            AppTools.TEL = personal.getTel_no();
                            AppTools.PSWLV = personal.getSecurity_lv();
                            // sex and birthday use optString, so these two fields may be absent
                            // without aborting the update.
                            AppTools.sex = dataObject.optString("sex","");
                            AppTools.birthday = dataObject.optString("birthday","");
                            PreferenceUtil.getInstance(activity).setLogin(true);
                            // The customer service login runs only after the profile fields and
                            // login flag are set.
                            XiaonengKefuApi.getInstance().login();
                        } else {
                            ToastUtils2.showToast(activity,"自动登录失败");
                            PreferenceUtil.getInstance(activity).setLogin(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils2.showToast(activity, "网络异常,请求超时");
                    PreferenceUtil.getInstance(activity).setLogin(false);
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                super.onFailure(error, content);
                PreferenceUtil.getInstance(activity).setLogin(false);
            }
        });
    }

    /**
     * 处理 URL scheme 唤醒
     * @param context
     * @param data
     */
    public static void handleDeepLink(Context context, Uri data) {
        // 根据 URL 构建对应的 Intent
        Intent mainIntent = buildIntentFromUri(context, data);

        // The context must be a StartActivity, since every path casts it to finish the launch
        // screen. buildIntentFromUri runs before this try, so a null data throws to the caller.
        try {
            if (mainIntent != null) {
                // URL 合法，处理 App 的 scheme
                if (isActivityRunning(context, MainActivity.class)) {
                    // If MainActivity is already the base of a task, the target is started
                    // directly with CLEAR_TOP. Otherwise TaskStackBuilder first adds the target's
                    // manifest parent stack, so Back leads to its parent screen.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                }else {
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    TaskStackBuilder.create(context)
                            .addParentStack(mainIntent.getComponent())
                            .addNextIntent(mainIntent)
                            .startActivities();
                }
                // 关闭当前活动
                ((StartActivity) context).finish();
            } else {
                // URL 非法，关闭当前活动
                ((StartActivity) context).finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // URL 非法，关闭当前活动
            ((StartActivity) context).finish();
        }
    }

    // 根据 URL 构建对应的 Intent
    private static Intent buildIntentFromUri(Context context, Uri data) {
        // Returns null unless the URI starts with the app scheme, has the expected host and has a
        // non-empty last path segment. Only the last segment selects the screen.
        Intent intent = null;
        if (isAppSchemeUri(data.toString())) {
            String host = data.getHost();
            String path = data.getLastPathSegment();
            if (host != null && host.equals("app.shop.example")) {
                if (path != null && path.length() > 0 && !"".equals(path)) {
                    switch (path) {
                        case "home":
                            intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                        // The activity page gets url and title as JSON text. Because org.json's
                        // put drops a key whose value is null, a missing query parameter leaves
                        // that key out of the JSON.
                        case "activite": //活动
                            // 构建打开活动页面的 Intent
                            String url = data.getQueryParameter("url");
                            String title = data.getQueryParameter("title");
                            String typeName = data.getQueryParameter("typeName");

                            JSONObject json = new JSONObject();
                            intent = new Intent(context, ChannelActivity.class);
                            try {
                                json.put("url", url);
                                json.put("title", title);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            intent.putExtra("where", "webApp");
                            intent.putExtra("params", json.toString());
                            break;
                        // For example, a URI whose last segment is product_detail with skuid=42
                        // opens GoodsDetailActivity with skuid "42" and type 2.
                        case "product_detail": //商品详情
                            String id = data.getQueryParameter("skuid");

                            // 构建打开商品详情的 Intent
                            intent = new Intent(context, GoodsDetailActivity.class);
                            intent.putExtra("skuid", id);
                            intent.putExtra("type", 2);
                            intent.putExtra("url", "product-detail");
                            break;
                        // Any unknown segment on a valid URI falls back to the home screen instead
                        // of returning null.
                        default:
                            intent = new Intent(context, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            break;
                    }
                }
            }
        }
        return intent;
    }

    /**
     * 检查URL是否为本应用的URL
     * @param url
     * @return
     */
    private static boolean isAppSchemeUri(String url){
        // An empty or null string is rejected before the prefix test.
        boolean result = false;
        if(TextUtils.isEmpty(url))
            return result;

        return  startsWithScheme(url);
    }

    /**
     * 检查URL固定符开头
     * @param url
     * @return
     */
    private static boolean startsWithScheme(String url){
        // Plain prefix test on the whole URI string, so the scheme must be the first characters
        // and match case exactly.
        return url.startsWith(scheme);
    }

    /**
     * 检查指定Activity是否为正在运行的任务的根Activity
     * @param context
     * @param activityClass
     * @return
     */
    private static boolean isActivityRunning(Context context, Class<?> activityClass) {
        // Looks at up to 10 tasks from getRunningTasks and reports true when any task's base
        // activity is the resolved component. On newer Android releases this list is limited to
        // the caller's own tasks.
        boolean isRunning = false;

        try {
            Intent intent = new Intent(context, activityClass);
            ComponentName cn = intent.resolveActivity(context.getPackageManager());
            if (cn != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                assert activityManager != null; //*判断 activityManager是不Null,不是Null代码继续执行，是引发AssertionError
                List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfoList) {
                    if (taskInfo.baseActivity.equals(cn)) {
                        isRunning = true;
                        break;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isRunning;
    }


}
