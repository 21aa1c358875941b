/*
 * Fetches ad data and an offline page package from the server, keeps the current ad in
 * SharedPreferences, saves its image into the app files directory and shows ads over the hosting
 * Activity. fetchSplashAd, loadStartAd and loadPopupAd write keys such as imgUrl, startTime,
 * endTime and isShow, and downloadImage writes a file named after the last path segment of imgUrl.
 * showCachedAd reads those keys and that file and shows a dialog, or calls loadPopupAd when it
 * cannot. loadAdByCmd limits popups by a stored counter and, for cmd "12", falls back to cmd "9".
 * checkH5Update starts DownLoadService for a new package version, and installOfflinePackage
 * unpacks dist.zip once downloadComplete is set.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.activity.BaseFragmentActivity;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.HttpRequest;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.service.DownLoadService;
import com.daltafen.aolaigo.ui.home.bean.HomeBean;
import com.daltafen.aolaigo.ui.home.bean.HomeCons;
import com.daltafen.aolaigo.utils.AppLogger;
import com.daltafen.aolaigo.utils.AppTools;
import com.daltafen.aolaigo.utils.CacheUtils;
import com.daltafen.aolaigo.utils.CommonUtils;
import com.daltafen.aolaigo.utils.DateUtil;
import com.daltafen.aolaigo.utils.NetworkUtil;
import com.daltafen.aolaigo.utils.PreferenceUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.apache.http.HttpStatus;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeAdManager {
    /**
     * Cast to Activity by every method except downloadImage and installOfflinePackage, and to
     * BaseFragmentActivity when an ad is clicked, so it must be such an activity.
     */
    public Context context;
    /**
     * Read by checkH5Update, sendAnalytics, fetchSplashAd and installOfflinePackage; the other ad
     * methods read and write through the prefs and prefsEditor they are given instead.
     */
    private SharedPreferences preferences;
    /**
     * Values written here (canSend, endTime, UpdateTime, downloadComplete) are read back through
     * preferences on later calls, so both should belong to the same preferences file.
     */
    private SharedPreferences.Editor editor;

    public HomeAdManager(Context context, SharedPreferences preferences, SharedPreferences.Editor editor) {
        this.context = context;
        this.preferences = preferences;
        this.editor = editor;
    }


    /**
     * Asks the server, with the common request fields plus opt 7 and cmd 3, for the offline
     * package address, and compares the version in it with the stored one; nothing happens without
     * a network connection or on an empty, "-500" or non-zero-error reply.
     */
    public void checkH5Update() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            HashMap<String, String> map = new HashMap<String, String>();
            RequestParamInitializer.initParam(map);
            map.put("opt", "7");
            map.put("cmd", "3");
            String json = new Gson().toJson(map);
            RequstClient.htmlUpdate(json, new CustomResponseHandler((Activity) context, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    if (content != null && !content.equals("") && !content.equals("-500")) {
                        try {
                            JSONObject obj = new JSONObject(content);
                            if (obj.optString("error").equals("0")) {
                                AppLogger.getInstance().warn("" + obj.optString("data"));
                                // The version is the text between the first and second '=' of
                                // data, e.g. "pkg?ver=12" gives "12"; data without '=' throws
                                // here, the catch swallows it and the stored version stays as it
                                // was.
                                String s = obj.optString("data").split("=")[1];
                                // With no stored version yet, the value
                                // CommonUtils.getMetaDataString returns for h5Version is the
                                // baseline.
                                String h5Version = preferences.getString("h5Version", CommonUtils.getMetaDataString(context, "h5Version"));
                                if (!s.equals(h5Version)) {
                                    Intent intent = new Intent(context, DownLoadService.class);
                                    intent.putExtra("url", obj.optString("data"));
                                    intent.putExtra("h5Version", s);
                                    // DownLoadService gets both the full address and the parsed
                                    // version as extras.
                                    context.startService(intent);
                                }
                                // Stored even when the versions already match, and written through
                                // PreferenceUtil rather than editor.
                                PreferenceUtil.getInstance(context).put("h5Version", s);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });


        }
    }
    /**
     * Reports the time elapsed since the stored timeStart, with device details kept in
     * preferences, as opt 7 cmd 4; runs only while canSend is true, and a reply with error "0"
     * clears canSend and sets isSend, so one report goes out each time canSend is set.
     */
    public void sendAnalytics() {
        boolean canSend = preferences.getBoolean("canSend", false);
        if(canSend) {
            long time = new Date().getTime();
            // Without a stored timeStart the default 0 leaves the full epoch time here, which
            // lands in the over-60000 branch.
            time = time - preferences.getLong("timeStart", 0);
            String user_time = "";
            Log.v("", "send" + time + "");
            // Buckets are in milliseconds: 1 to 10 s, over 10 to 30 s, over 30 to 60 s and over 60
            // s; anything under 1000 ms matches none and keeps the initial value.
            if (time >= 1000 && time <= 10000) {
                user_time = "";
            } else if (time > 10000 && time <= 30000) {
                user_time = "";
            } else if (time > 30000 && time <= 60000) {
                user_time = "";
            } else if (time > 60000) {
                user_time = "";
            }
            HashMap<String, String> map1 = new HashMap<String, String>();
            map1.put("user_time", user_time);
            map1.put("imei", preferences.getString("imei", ""));
            map1.put("", "Android " + preferences.getString("", ""));
            map1.put("app_version", preferences.getString("app_version", ""));
            map1.put("model", preferences.getString("model", ""));
            map1.put("channel", preferences.getString("channel", ""));
            map1.put("", preferences.getString("", ""));
            map1.put("addr", preferences.getString("addr", ""));
            map1.put("opt", "7");
            map1.put("cmd", "4");

            // The network is checked only after the map is built; offline, nothing is sent and
            // canSend stays true, so a later call sends again.
            if (NetworkUtil.isNetworkAvailable(context)) {
                String json = new Gson().toJson(map1);
                RequstClient.secondAnalyze(json, new CustomResponseHandler((Activity) context, false) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);

                        if (content != null && !content.equals("") && !content.equals("-500")) {
                            try {
                                JSONObject obj = new JSONObject(content);
                                if (obj.optString("error").equals("0")) {
                                    // commit writes synchronously, so the cleared canSend is on
                                    // disk before the next check.
                                    editor.putBoolean("canSend", false);
                                    editor.putBoolean("isSend", true);
                                    editor.commit();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Requests the splash ad as opt 8 cmd 1 without the common request fields, and saves its
     * details and image when they are new or the cached one has expired.
     */
    public void fetchSplashAd() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("opt", "8");
        map.put("cmd", "1");
        if (NetworkUtil.isNetworkAvailable(context)) {
            String json = new Gson().toJson(map);
            RequstClient.checkAd(json, new CustomResponseHandler((Activity) context, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    try {
                        JSONObject dataList = new JSONObject(content);
                        if (dataList.optString("error").equals("0")) {
                            String data = dataList.optString("data");
                            // optString gives the text "null" for a JSON null, which means no ad;
                            // a missing data key gives an empty string, which fails to parse below
                            // and lands in the catch.
                            if (data.equals("null") || data == null) {
                                AppLogger.getInstance().warn("");
                            } else {
                                JSONObject object = new JSONObject(data);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // All three times use "yyyy-MM-dd HH:mm:ss"; a value that does not
                                // parse throws ParseException, is caught at the end, and nothing
                                // is saved.
                                long recentTime = sdf.parse(object.optString("currentTime")).getTime();//现在时间
                                long adStart = sdf.parse(object.optString("startTime")).getTime();//开始时间
                                long adEnd = sdf.parse(object.optString("endTime")).getTime();//结束时间
                                // The boolean read with default true stays true until this branch
                                // stores false under the same key, so the first successful reply
                                // always saves the ad.
                                if (preferences.getBoolean("", true)) {
                                    ///将结束时间，开始时间 图片链接  更新时间保存起来
                                    editor.putLong("endTime", adEnd);
                                    editor.putLong("startTime", adStart);
                                    editor.putString("url", object.optString("url"));
                                    editor.putString("imgUrl", object.optString("imgUrl"));
                                    editor.putString("title", object.optString("title"));
                                    editor.putString("paramUrl", object.optString("paramUrl"));//带参数链接
                                    editor.putString("UpdateTime", object.optString("UpdateTime"));//更新后的时间

                                    editor.putBoolean("", false);
                                    //下载图片
                                    downloadImage(object.optString("imgUrl"));
                                } else {
                                    // Later replies save only when the server's currentTime has
                                    // passed the stored endTime or UpdateTime differs, e.g. a
                                    // stored endTime of 10:00 with currentTime 10:05 refreshes; a
                                    // refresh also clears isAdClicked and skipClickTime.
                                    if (recentTime > preferences.getLong("endTime", 0) || !preferences.getString("UpdateTime", "").equals(object.optString("UpdateTime"))) {
                                        ///将结束时间，开始时间 图片链接  更新时间 保存起来
                                        editor.putLong("endTime", adEnd);
                                        editor.putLong("startTime", adStart);
                                        editor.putString("url", object.optString("url"));
                                        editor.putString("imgUrl", object.optString("imgUrl"));
                                        editor.putString("title", object.optString("title"));
                                        editor.putString("paramUrl", object.optString("paramUrl"));//带参数链接
                                        editor.putString("UpdateTime", object.optString("UpdateTime"));//更新后的时间
                                        editor.putBoolean("isAdClicked", false);
                                        editor.putLong("skipClickTime", 0);
                                        //下载图片
                                        downloadImage(object.optString("imgUrl"));
                                    }
                                }
                                // apply writes asynchronously, and writes nothing when neither
                                // branch above put a value; downloadImage has already been started
                                // before this point.
                                editor.apply();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }




    /**
     * Requests the start ad as opt 1 cmd 11 from HOME_URL and keeps only the first cons of the
     * first data entry; its times use "yyyy/MM/dd HH:mm:ss", unlike fetchSplashAd.
     */
    public void loadStartAd(final SharedPreferences prefs, final SharedPreferences.Editor prefsEditor) {
        HttpRequest request = new HttpRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("opt", "1");
        map.put("cmd", "11");
        if (NetworkUtil.isNetworkAvailable(context)) {
            CustomResponseHandler o = new CustomResponseHandler((Activity) context, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    switch (statusCode) {
                        case HttpStatus.SC_OK:
                            try {
                                HomeBean bean = new Gson().fromJson(content, HomeBean.class);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                // An absent or empty data list saves nothing; any parse failure
                                // below is caught and logged.
                                if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                                    HomeCons cons = bean.getData().get(0).getCons().get(0);
                                    long startTime = sdf.parse(cons.getMs_s_time()).getTime();
                                    long endTime = sdf.parse(cons.getMs_e_time()).getTime();
                                    String imgUrl = cons.getSrc();
                                    String paramUrl = cons.getHref2();
                                    String typeName = cons.getTypeName();

                                    // Saving is skipped only when the boolean read with default
                                    // true is false, the stored imgUrl is non-empty and equal to
                                    // the new one, and imgExists, set by showCachedAd, is true;
                                    // e.g. the same imgUrl with imgExists false is saved and
                                    // downloaded again.
                                    if (!(!prefs.getBoolean("", true) && !prefs.getString("imgUrl", "").equals("") && prefs.getString("imgUrl", "").equals(imgUrl) && prefs.getBoolean("imgExists", false))) {
                                        //新的图片 存在时间的 保存起来
                                        prefsEditor.putLong("endTime", endTime);
                                        prefsEditor.putLong("startTime", startTime);
                                        prefsEditor.putString("typeName", typeName);
                                        prefsEditor.putString("imgUrl", imgUrl);
                                        prefsEditor.putString("paramUrl", paramUrl);//带参数链接
                                        prefsEditor.putBoolean("", false);
                                        // isShow is reset so showCachedAd treats the saved ad as
                                        // not yet shown.
                                        prefsEditor.putBoolean("isShow", false);
                                        prefsEditor.putString("title", cons.getTitle());
                                        prefsEditor.putString("bname", cons.getBname());
                                        prefsEditor.putString("skuid", cons.getSkuid());

                                        prefsEditor.apply();
                                        //下载图片
                                        downloadImage(imgUrl);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }
            };
            request.requestData(context, AppTools.HOME_URL, map, o);

        }
    }

    /**
     * 加载不同用户身份的广告图
     */
    public void loadAdForLoginState(final SharedPreferences prefs, final SharedPreferences.Editor prefsEditor) {
        if (!PreferenceUtil.getInstance(context).getLogin()) {// 未登录
            loadAdByCmd("", prefs, prefsEditor);
        } else {
            loadAdByCmd("", prefs, prefsEditor);
        }
    }

    /**
     * 加载广告图片
     */
    public void loadAdByCmd(final String cmd, final SharedPreferences prefs, final SharedPreferences.Editor prefsEditor) {
        // Requests a popup ad for the given cmd as opt 1 and shows it with showAdPopup when it is
        // inside its time window and the display counter allows; only cmd "12" falls back to cmd
        // "9" when it cannot show, and cmd "9" never falls back, so the fallback cannot repeat.
        HttpRequest request = new HttpRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("opt", "1");
        map.put("cmd", cmd);
        if (NetworkUtil.isNetworkAvailable(context)) {
            CustomResponseHandler o = new CustomResponseHandler((Activity) context, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    switch (statusCode) {
                        case HttpStatus.SC_OK:
                            try {
                                HomeBean bean = new Gson().fromJson(content, HomeBean.class);
                                HomeCons cons = bean.getData().get(0).getCons().get(0);
                                long startTime = DateUtil.parseTime(cons.getMs_s_time());
                                long endTime = DateUtil.parseTime(cons.getMs_e_time());
                                // The server's time field, in epoch milliseconds, is the clock for
                                // the window check and for the counter key, so device time plays
                                // no part here.
                                long reTime = Long.parseLong(bean.getTime());
                                // The formatted server time is compared with the stored date text;
                                // whenever the two differ the counter starts over at 1.
                                String nowTime = DateUtil.formatDate(reTime);
                                // The display limit comes from subtitle1; if it does not parse,
                                // the limit is 3 for cmd "12" and 5 otherwise.
                                int count = 5;
                                try {
                                    count = Integer.parseInt(cons.getSubtitle1());
                                } catch (Exception e) {
                                    if(cmd.equals("12")) {
                                        count = 3;
                                    }
                                    else
                                        count = 5;
                                }

                                if (cmd.equals("12")) {
                                    String newUserLocalDate = "";
                                    int newUserLocalCount = 1;
                                    newUserLocalDate = prefs.getString("newUserLocalDate", "");
                                    if (newUserLocalDate.equals(nowTime)) {
                                        newUserLocalCount = prefs.getInt("newUserLocalCount", 1);
                                    }
                                    // Example with limit 3: a stored count of 3 under the same
                                    // date text shows the ad and stores 4, and the next reply with
                                    // that date text sees 4 > 3 and loads cmd "9" instead. The ad
                                    // must also lie strictly between startTime and endTime.
                                    if (newUserLocalCount <= count && startTime < reTime && reTime < endTime) {
                                        showAdPopup(cons, cmd, prefs, prefsEditor);
                                        // The count is saved as soon as the popup is opened,
                                        // before its image loads, with commit so it is on disk
                                        // before the next request.
                                        prefsEditor.putString("newUserLocalDate", nowTime);
                                        prefsEditor.putInt("newUserLocalCount", newUserLocalCount + 1);
                                        prefsEditor.commit();
                                    } else {
                                        loadAdByCmd("9", prefs, prefsEditor);
                                    }
                                } else {


                                    // Other cmds use the same counting under the homeAdLocal keys
                                    // but never fall back when the ad is not shown.
                                    String homeAdLocalDate = "";
                                    int homeAdLocalCount = 1;
                                    homeAdLocalDate = prefs.getString("homeAdLocalDate", "");
                                    if (homeAdLocalDate.equals(nowTime)) {
                                        homeAdLocalCount = prefs.getInt("homeAdLocalCount", 1);
                                    }
                                    if (homeAdLocalCount <= count) {
                                        if (startTime < reTime && reTime < endTime) {
                                            showAdPopup(cons, cmd, prefs, prefsEditor);
                                            prefsEditor.putString("homeAdLocalDate", nowTime);
                                            prefsEditor.putInt("homeAdLocalCount", homeAdLocalCount + 1);
                                            prefsEditor.commit();

                                        }
                                    }

                                }

                            } catch (Exception e) {
                                // Any failure while reading the reply, such as an empty data or
                                // cons list or an unparseable time, sends cmd "12" on to cmd "9";
                                // other cmds just stop.
                                if (cmd.equals("12")) {
                                    loadAdByCmd("9", prefs, prefsEditor);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }
            };
            request.requestData(context, AppTools.HOME_URL, map, o);
        }
    }


    /**
     * Shows one ad full-screen in a PopupWindow over the decor view, loading its image with
     * Fresco; tapping the image opens the ad's target through BaseFragmentActivity, and for cmd
     * "12" either the close button or an image tap schedules a cmd "9" request 60 s later.
     */
    private void showAdPopup(final HomeCons cons, final String cmd, final SharedPreferences prefs, final SharedPreferences.Editor prefsEditor) {
        final View view = ((Activity) context).getLayoutInflater().inflate(R.layout.home_ad_img, null, false);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        View rootView = ((Activity) context).getWindow().getDecorView();
        window.setOutsideTouchable(false);
        // Focus is turned off after the constructor's true, before the popup is shown, so it does
        // not take focus and key events stay with the activity.
        window.setFocusable(false);
        window.showAtLocation(rootView, Gravity.CENTER, 0, 0);

        final SimpleDraweeView iv_ad = (SimpleDraweeView) view.findViewById(R.id.iv_ad);
        String imgUrl = "";
        // A src containing "http" is used as is; anything else is treated as a path and appended
        // to icon_img_url.
        if (cons.getSrc() != null && cons.getSrc().contains("http")) {
            imgUrl = cons.getSrc();
        } else {
            imgUrl = AppTools.icon_img_url + cons.getSrc();
        }
        // Both outcomes make the content view visible, so the popup shows a default image when
        // loading fails.
        final BaseControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                showImage(id, (ImageInfo) imageInfo, animatable);
            }

            public void showImage(String id, ImageInfo imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);


                iv_ad.setImageResource(R.drawable.ic_default_empty);
                view.setVisibility(View.VISIBLE);

            }
        };
        Uri uri = Uri.parse(imgUrl);
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setControllerListener(listener)
                .build();
        iv_ad.setController(controller);


        Button bt_close_ad = (Button) view.findViewById(R.id.bt_close_ad);

        bt_close_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                if(cmd.equals("12")) {
                    // Timer runs its task on its own thread, so the request is posted back with
                    // runOnUiThread; 60000 ms is one minute after closing.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadAdByCmd("9", prefs, prefsEditor);
                                }
                            });
                        }
                    }, 60000);
                }
            }
        });
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // Only five fields are copied into a fresh HomeCons for navigation: href2, bname,
                // title, skuid and typeName.
                HomeCons homeCons = new HomeCons();
                homeCons.setHref2(cons.getHref2());
                homeCons.setBname(cons.getBname());
                homeCons.setTitle(cons.getTitle());
                homeCons.setSkuid(cons.getSkuid());
                homeCons.setTypeName(cons.getTypeName());
                ((BaseFragmentActivity) context).goToActivityByType(homeCons, "");
                if(cmd.equals("12")) {
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadAdByCmd("9", prefs, prefsEditor);
                                }
                            });
                        }
                    }, 60000);
                }
            }
        });

    }

    /**
     * 加载后台广告图
     */
    public void loadPopupAd(final SharedPreferences prefs, final SharedPreferences.Editor prefsEditor) {
        // Requests the cmd "9" ad as opt 1 and saves it for showCachedAd with the same rule as
        // loadStartAd; an empty or missing data list throws, is caught, and nothing is saved.
        HttpRequest request = new HttpRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("opt", "1");
        map.put("cmd", "9");
        if (NetworkUtil.isNetworkAvailable(context)) {
            CustomResponseHandler o = new CustomResponseHandler((Activity) context, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    switch (statusCode) {
                        case HttpStatus.SC_OK:
                            try {
                                HomeBean bean = new Gson().fromJson(content, HomeBean.class);
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                                HomeCons cons = bean.getData().get(0).getCons().get(0);
                                long startTime = sdf.parse(cons.getMs_s_time()).getTime();
                                long endTime = sdf.parse(cons.getMs_e_time()).getTime();
                                String imgUrl = cons.getSrc();
                                String paramUrl = cons.getHref2();
                                String typeName = cons.getTypeName();

                                if (!(!prefs.getBoolean("", true) && !prefs.getString("imgUrl", "").equals("") && prefs.getString("imgUrl", "").equals(imgUrl) && prefs.getBoolean("imgExists", false))) {
                                    //新的图片 存在时间的 保存起来
                                    prefsEditor.putLong("endTime", endTime);
                                    prefsEditor.putLong("startTime", startTime);
                                    prefsEditor.putString("typeName", typeName);
                                    prefsEditor.putString("imgUrl", imgUrl);
                                    prefsEditor.putString("paramUrl", paramUrl);//带参数链接
                                    prefsEditor.putBoolean("", false);
                                    prefsEditor.putBoolean("isShow", false);
                                    prefsEditor.putString("title", cons.getTitle());
                                    prefsEditor.putString("bname", cons.getBname());
                                    prefsEditor.putString("skuid", cons.getSkuid());

                                    prefsEditor.apply();
                                    //下载图片
                                    downloadImage(imgUrl);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    super.onFailure(error, content);
                }
            };
            request.requestData(context, AppTools.HOME_URL, map, o);
        }
    }



    /**
     * Downloads the image on an AsyncTask background thread and stores it in the files directory
     * under the last path segment of urlStr; showCachedAd derives the same name from the stored
     * imgUrl, so the two derivations must stay alike.
     */
    public void downloadImage(String urlStr) {
        new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                return doDownload((String[])params) ;
            }

            protected Void doDownload(String... params) {
                String fileName = "";
                // The name keeps its leading slash, e.g. "img/ad/p1.jpg" gives "/p1.jpg"; a string
                // without a slash is used whole.
                if (params[0].contains("/")) {
                    fileName = params[0].substring(params[0].lastIndexOf("/"));
                } else {
                    fileName = params[0];
                }
                try {
                    String xurl = "";
                    // As in showAdPopup, a value containing "http" is a full address and anything
                    // else is relative to icon_img_url.
                    if (params[0].contains("http")) {
                        xurl = params[0];
                    } else {
                        xurl = AppTools.icon_img_url + params[0];
                    }
                    URL url = new URL(xurl);
                    HttpURLConnection con = (HttpURLConnection) url.openConnection();
                    con.setDoInput(true);
                    con.connect();
                    Bitmap btm = BitmapFactory.decodeStream(con.getInputStream());
                    // Data that does not decode as a bitmap writes no file, so showCachedAd later
                    // finds length 0 and sets imgExists to false.
                    if (btm == null) {
                        return null;
                    }
                    FileOutputStream fos = new FileOutputStream(context.getFilesDir().getAbsolutePath() + "/" + fileName);

                    ByteArrayOutputStream os = new ByteArrayOutputStream();
                    // The bitmap is always re-encoded as PNG at quality 100, whatever the source
                    // format or file extension.
                    btm.compress(Bitmap.CompressFormat.PNG, 100, os);
                    byte[] b = os.toByteArray();
                    fos.write(b);
                    fos.close();

                    Log.e("", "download pic succ");

                } catch (IOException e) {
                    e.printStackTrace();
                }

                return null;
            }
        }.execute(new String[]{urlStr});

    }

    //版本更新
    public void installOfflinePackage(final BaseApplication application) {
        // Installs a downloaded offline package: when downloadComplete is true, it deletes the old
        // dist directory, unzips dist.zip into the files directory, clears the flag and caches,
        // and signals the application through setClear and setClearCate.
        try {
            boolean comp=preferences.getBoolean("downloadComplete", false);
            if (comp) {
                // The old dist directory is removed first so files dropped from the new package do
                // not remain.
                CommonUtils.deleteFileOrDirectory(new File(context.getFilesDir().getAbsolutePath() + "/" + "dist/"));
                File f = new File(context.getFilesDir().getAbsolutePath() + "/" + "dist.zip");
                FileInputStream is = new FileInputStream(f);
                CommonUtils.unzip(is, context.getFilesDir().getAbsolutePath() + "/");
                Log.v("", "copy download");

                // The flag is cleared only after unzip returns; if opening or unzipping throws, it
                // stays true and the next call tries again.
                editor.putBoolean("downloadComplete", false);
                editor.commit();

                //清除缓存
                CacheUtils.clearCache(context);
                application.setClear(true);
                application.setClearCate(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Shows the saved ad from the local file in a full-screen dialog, or calls loadPopupAd to
     * fetch a new one when the ad was already shown, device time is outside its window, or the
     * file is missing or empty.
     */
    public void showCachedAd(final SharedPreferences prefs, final SharedPreferences.Editor prefsEditor) {
        long recentTime = new Date().getTime();
        boolean isShow = prefs.getBoolean("isShow", false);
        try {
            String imgUrl = prefs.getString("imgUrl", "");
            String fileName = "";
            if (imgUrl.contains("/")) {
                fileName = imgUrl.substring(imgUrl.lastIndexOf("/"));
            } else {
                fileName = imgUrl;
            }
            File file = null;
            file = new File(context.getFilesDir().getAbsolutePath() + "/" + fileName);
            // File.length is 0 for a missing file, so imgExists is false both when no file exists
            // and when it is empty; it is committed before loadPopupAd can run below, so that
            // method's skip check sees the current value.
            prefsEditor.putBoolean("imgExists", file.length() != 0 ? true : false);
            prefsEditor.commit();
            // Example: startTime 100, endTime 200, device time 150, isShow false and a non-empty
            // file show the dialog; device time 250 or isShow true requests a new ad instead.
            // Unlike loadAdByCmd, this check uses the device clock.
            if (isShow || !(prefs.getLong("startTime", 0) < recentTime && recentTime < prefs.getLong("endTime", 0))
                    || file.length() == 0) {
                loadPopupAd(prefs, prefsEditor);
            } else {
                final View imgLayout = ((Activity) context).getLayoutInflater().inflate(R.layout.home_ad_img, null, false);
                final Dialog dialog = new Dialog(context, R.style.ad_dialog);
                dialog.setContentView(imgLayout);
                FrameLayout frame_adv = (FrameLayout) imgLayout.findViewById(R.id.frame_adv);
                // The frame is sized to the raw display width and height so the ad covers the
                // screen.
                int width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
                int height = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) frame_adv.getLayoutParams();
                params.width = width;
                params.height = height;
                frame_adv.setLayoutParams(params);
                final SimpleDraweeView iv_ad = (SimpleDraweeView) imgLayout.findViewById(R.id.iv_ad);
                // The image comes from the local file, so no download happens here.
                iv_ad.setImageURI(Uri.fromFile(file));
                Button bt_close_ad = (Button) imgLayout.findViewById(R.id.bt_close_ad);
                bt_close_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();


                iv_ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        HomeCons homeCons = new HomeCons();
                        // The click target is rebuilt from the values saved with the ad.
                        homeCons.setHref2(prefs.getString("paramUrl", ""));
                        homeCons.setBname(prefs.getString("bname", ""));
                        homeCons.setTitle(prefs.getString("title", ""));
                        homeCons.setSkuid(prefs.getString("skuid", ""));
                        homeCons.setTypeName(prefs.getString("typeName", ""));
                        ((BaseFragmentActivity) context).goToActivityByType(homeCons, "");
                    }
                });

                // Marking the ad as shown makes the next call fetch instead, until a save in
                // loadStartAd or loadPopupAd resets isShow to false.
                prefsEditor.putBoolean("isShow", true);
                prefsEditor.apply();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
