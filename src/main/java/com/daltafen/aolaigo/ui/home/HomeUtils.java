/*
 * Drives background work for the home screen: checks for a newer web bundle and hands its URL to
 * DownLoadService, sends a one-time usage-duration report, fetches ad metadata into
 * SharedPreferences, saves the ad image under the app files directory, unpacks a finished
 * dist.zip, and shows a popup ad. The methods share state only through preference keys such as
 * "smallCode", "canSend", "isFirstAd", "startTime", "endTime", "UpdateTime", "isShow", "imgUrl"
 * and "downloadComplete". The ad fetchers store "imgUrl" and call downLoadPic, which names the
 * cached file after the URL's last path segment; popAd derives the same file name from the same
 * key to display it. When popAd has nothing to show it calls downloadHomeAd, so fresh ad data is
 * only used on a later popAd call.
 */
package com.daltafen.aolaigo.ui.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.daltafen.aolaigo.BaseApplication;
import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.common.params.RequestParamInitializer;
import com.daltafen.aolaigo.request.CustomResponseHandler;
import com.daltafen.aolaigo.request.RequstClient;
import com.daltafen.aolaigo.service.DownLoadService;
import com.daltafen.aolaigo.utils.Logger;
import com.daltafen.aolaigo.utils.NetWork;
import com.daltafen.aolaigo.utils.Toolkit;
import com.daltafen.aolaigo.utils.ToolsManager;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeUtils {

    /**
     * Preferences and editor used by checkHtmlUpdate, sendAnalyze, downloadAd and copyUpdae;
     * downloadHomeAd and popAd take their own instances as parameters, which shadow these fields.
     * Edits staged on the editor are only stored when commit or apply runs.
     */
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;

    /**
     * Serves as the Context for network checks, starting the download service, locating
     * getFilesDir, inflating the ad dialog and reloading after an update.
     */
    public HomeActivity homeActivity;

    public HomeUtils(HomeActivity activity, SharedPreferences sharedPref, SharedPreferences.Editor editor) {
        this.homeActivity = activity;
        this.sharedPref = sharedPref;
        this.editor = editor;
    }

    /*================检查H5更新=====================*/
    public void checkHtmlUpdate() {
        // Offline calls do nothing; the request carries the common parameters added by
        // RequestParamInitializer plus opt=7 and cmd=3.
        if (NetWork.isConnect(homeActivity)) {
            HashMap<String, String> map = new HashMap<String, String>();
            RequestParamInitializer.initParam(map);
            map.put("opt", "7");
            map.put("cmd", "3");

            String json = new Gson().toJson(map);
            RequstClient.htmlUpdate(json, new CustomResponseHandler(homeActivity, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    // An empty body or the literal "-500" is treated as no usable answer and
                    // ignored.
                    if (content == null || content.equals("")) {
                        return;
                    }
                    if (content.equals("-500")) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(content);

                        if (jsonObject.optString("error").equals("0")) {
                            Logger.getInstance().error("h5地址==" + jsonObject.optString("data"));
                            // The version is read from the part of "data" after the first '=', as
                            // "big#small". For example "...?v=3#12" gives code ["3","12"]. With no
                            // '=' the index 1 access throws and the outer catch skips the update.
                            String sliptUrl = jsonObject.optString("data").split("=")[1];
                            String code[] = sliptUrl.split("#");

                            // Local versions come from ToolsManager.getMetaInt; they are compared
                            // against the two numbers parsed from the server URL.
                            int bigCode = ToolsManager.getMetaInt(homeActivity, "bigCode");
                            int smallCode = ToolsManager.getMetaInt(homeActivity, "smallCode");

                            //是同一个应用
                            if (Integer.parseInt(code[0]) == bigCode) {
                                try {
                                    Integer.parseInt(code[1]);
                                } catch (Exception e) {
                                    // A small code with a suffix, such as "12-beta", is cut to
                                    // "12". If it contains no '-', indexOf returns -1, substring
                                    // throws, and the outer catch ends the check without
                                    // downloading.
                                    code[1] = code[1].substring(0, code[1].indexOf("-"));
                                }
                                Logger.getInstance().error("服务器版本=1=" + Integer.parseInt(code[1]));
                                Logger.getInstance().error("本地版本=1=" + sharedPref.getInt("smallCode", smallCode));

                                // The stored "smallCode" preference takes precedence; the meta
                                // value is only the default when none is stored. Example: server
                                // 12, stored 11 gives a download; server 12, stored 12 does not.
                                if (Integer.parseInt(code[1]) > sharedPref.getInt("smallCode", smallCode)) {
                                    Log.v("abcd", "can download");
                                    Logger.getInstance().error("服务器版本=2=" + Integer.parseInt(code[1]));
                                    Logger.getInstance().error("本地版本=2=" + sharedPref.getInt("smallCode", smallCode));

                                    // The service receives the full "data" URL and the parsed
                                    // small code as extras; this class does not track the download
                                    // itself.
                                    Intent intent = new Intent(homeActivity, DownLoadService.class);
                                    intent.putExtra("url", jsonObject.optString("data"));
                                    intent.putExtra("smallCode", Integer.parseInt(code[1]));
                                    homeActivity.startService(intent);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /*=====================发送二次分析=====================*/
    public void sendAnalyze() {
        // Runs only while "canSend" is true; elapsed time is measured from the stored "timeStart"
        // in milliseconds.
        if (sharedPref.getBoolean("canSend",false)) {
            long time = new Date().getTime();
            time -= sharedPref.getLong("timeStart", 0l);
            Log.v("abc","send"+time+"ms");
            String timeStatus = "";
            // Buckets the elapsed time: 25000 ms gives "11-30秒" and 90000 ms gives "1 分钟以上". Under
            // 1000 ms, including negative values, leaves an empty string, which is still sent. A
            // missing "timeStart" defaults to 0, so the elapsed value is the whole epoch time and
            // lands in the last bucket.
            if (time>=1000&&time<=10000){
                timeStatus = "1-10秒";
            }else if (time>10000&&time<=30000){
                timeStatus = "11-30秒";
            }else if (time>30000&&time<=60000){
                timeStatus = "30-60秒";
            }else if (time>60000){
                timeStatus = "1 分钟以上";
            }

            // Payload fields come from stored device and app values, each defaulting to an empty
            // string if absent.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("user_time", timeStatus);
            map.put("imei", sharedPref.getString("imei", ""));
            map.put("os", "Android" + " " + sharedPref.getString("os", ""));
            map.put("app_version", sharedPref.getString("app_version", ""));
            map.put("model", sharedPref.getString("model", ""));
            map.put("channel", sharedPref.getString("channel", ""));
            map.put("ip", sharedPref.getString("ip", ""));
            map.put("addr", sharedPref.getString("addr", ""));
            map.put("opt", "7");
            map.put("cmd", "4");
            // The connectivity check comes after building the payload; when offline nothing is
            // sent and "canSend" stays true, so a later call tries again.
            if (NetWork.isConnect(homeActivity)) {
                String json = new Gson().toJson(map);
                RequstClient.secondAnalyze(json, new CustomResponseHandler(homeActivity, false) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);

                        if (content == null || content.equals("")) {
                            return;
                        }


                        if (content.equals("-500")) {
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(content);
                            // Only a server "error" of "0" clears "canSend" and sets "isSend".
                            // commit writes synchronously, so any later sendAnalyze call skips the
                            // report. Failed responses leave the flag set for a retry.
                            if (jsonObject.optString("error").equals("0")) {
                                editor.putBoolean("canSend", false);
                                editor.putBoolean("isSend", true);
                                editor.commit();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }

        }

    }

    /**
     * Fetches ad data with opt=8 and cmd=1, without RequestParamInitializer. There is no empty or
     * "-500" check, so an unparsable body throws into the catch and nothing is stored.
     */
    public void downloadAd() {
        HashMap<String, String> param = new HashMap<>();
        param.put("opt", "8");
        param.put("cmd", "1");
        if (NetWork.isConnect(homeActivity)) {
            String json = new Gson().toJson(param);
            RequstClient.checkAd(json, new CustomResponseHandler(homeActivity, false) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if (jsonObject.optString("error").equals("0")) {
                            JSONObject data = new JSONObject(jsonObject.optString("data"));
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // All three times must parse as "yyyy-MM-dd HH:mm:ss"; any parse
                            // failure aborts the whole update through the catch.
                            long currentTime = formatter.parse(data.optString("currentTime")).getTime();
                            long startTime = formatter.parse(data.optString("startTime")).getTime();
                            long endTime = formatter.parse(data.optString("endTime")).getTime();
                            // "isFirstAd" defaults to true, so the first successful response
                            // always stores the ad. After that, the ad is replaced only when the
                            // server's currentTime is past the stored endTime or "UpdateTime"
                            // differs. Example: stored end 10:00 and server time 10:05 causes a
                            // refresh.
                            if (sharedPref.getBoolean("isFirstAd", true)) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", data.optString("url"));
                                editor.putString("imgUrl", data.optString("imgUrl"));
                                editor.putString("title", data.optString("title"));
                                editor.putString("paramUrl", data.optString("paramUrl"));
                                editor.putString("UpdateTime", data.optString("UpdateTime"));
                                editor.putBoolean("isFirstAd", false);
                                // The image download starts on a background task while these edits
                                // are still only staged; both finish independently of each other.
                                downLoadPic(data.optString("imgUrl"));
                            } else if (currentTime > sharedPref.getLong("endTime", 0l) || !sharedPref.getString("UpdateTime","").equals(data.optString("UpdateTime"))) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", data.optString("url"));
                                editor.putString("imgUrl", data.optString("imgUrl"));
                                editor.putString("title", data.optString("title"));
                                editor.putString("paramUrl", data.optString("paramUrl"));
                                editor.putString("UpdateTime", data.optString("UpdateTime"));
                                // A replaced ad also resets "isAdClicked" and "skipClickTime"; the
                                // first-time branch leaves those keys untouched.
                                editor.putBoolean("isAdClicked", false);
                                editor.putLong("skipClickTime", 0l);
                                downLoadPic(data.optString("imgUrl"));
                            }
                            // apply writes asynchronously; if neither branch matched, nothing is
                            // staged and this has no effect.
                            editor.apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Follows the same flow as downloadAd with opt=2 and cmd=4, using the caller's preferences. It
     * writes the same key names, so given the same preferences the two methods overwrite each
     * other's ad entries. It does not call super.onSuccess.
     */
    public void downloadHomeAd(final SharedPreferences sharedPref, final SharedPreferences.Editor editor) {
        HashMap<String, String> map = new HashMap<>();
        map.put("opt", "2");
        map.put("cmd", "4");

        if (NetWork.isConnect(homeActivity)) {
            String json = new Gson().toJson(map);
            RequstClient.checkHomeAd(json, new CustomResponseHandler(homeActivity, false) {

                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    Log.e("home", content);
                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        if (jsonObject.optString("error").equals("0")) {
                            JSONObject data = new JSONObject(jsonObject.optString("data"));
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long currentTime = formatter.parse(data.optString("currentTime")).getTime();
                            long startTime = formatter.parse(data.optString("startTime")).getTime();
                            long endTime = formatter.parse(data.optString("endTime")).getTime();
                            // Same first-time and refresh rules as in downloadAd.
                            if (sharedPref.getBoolean("isFirstAd", true)) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", data.optString("url"));
                                editor.putString("imgUrl", data.optString("imgUrl"));
                                editor.putString("title", data.optString("title"));
                                editor.putString("paramUrl", data.optString("paramUrl"));
                                editor.putString("UpdateTime", data.optString("UpdateTime"));
                                editor.putBoolean("isFirstAd", false);
                                downLoadPic(data.optString("imgUrl"));
                            } else if (currentTime > sharedPref.getLong("endTime", 0l) || !sharedPref.getString("UpdateTime","").equals(data.optString("UpdateTime"))) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", data.optString("url"));
                                editor.putString("imgUrl", data.optString("imgUrl"));
                                editor.putString("title", data.optString("title"));
                                editor.putString("paramUrl", data.optString("paramUrl"));
                                editor.putString("UpdateTime", data.optString("UpdateTime"));
                                // Clearing "isShow" lets popAd show the replacement ad once; the
                                // first-time branch does not touch it, and popAd's default for it
                                // is false.
                                editor.putBoolean("isShow", false);
                                downLoadPic(data.optString("imgUrl"));
                            }
                            editor.apply();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Runs on an AsyncTask so the network and file work stays off the calling thread; the URL is
     * passed as the task's single argument.
     */
    public void downLoadPic(String url) {
        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                // The file name keeps the leading '/'. For example ".../ads/b.png" gives "/b.png",
                // so the path becomes filesDir + "//b.png", which names the same file popAd opens.
                int index = strings[0].lastIndexOf("/");
                String picName = strings[0].substring(index);
                URL ulrn = null;
                try {
                    ulrn = new URL(strings[0]);
                    HttpURLConnection con = null;
                    con = (HttpURLConnection) ulrn.openConnection();
                    con.setDoInput(true);

                    con.connect();

                    InputStream is = con.getInputStream();
                    Bitmap myBitmap = BitmapFactory.decodeStream(is);
                    // A response that is not a decodable image yields null, and any previously
                    // saved picture is left in place.
                    if (myBitmap == null) {
                        return null;
                    }
                    // An existing file with the same name is overwritten.
                    FileOutputStream fos = new FileOutputStream(homeActivity.getFilesDir().getAbsolutePath() + "/"
                            + picName);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The image is always re-encoded as JPEG at quality 100, whatever the source
                    // format or the name's extension.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] byteArray = baos.toByteArray();
                    fos.write(byteArray);
                    fos.close();
                    Log.e("abc", "download pic succ");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }.execute(url);
    }

    /**
     * Acts only when "downloadComplete" is true; otherwise it returns without touching files.
     */
    public void copyUpdae(BaseApplication myApp){

        try {
            if (sharedPref.getBoolean("downloadComplete", false)) {
                // The old dist directory is deleted before unzipping, so files dropped from the
                // new bundle do not survive.
                ToolsManager.deleteRecursive(new File(homeActivity.getFilesDir().getAbsolutePath()
                        + "/dist/"));
                File zipFile = new File(homeActivity.getFilesDir().getAbsolutePath()
                        + "/dist.zip");
                FileInputStream fis;

                fis = new FileInputStream(zipFile);
                // The archive is extracted into the files directory root; the archive's own paths
                // determine where the entries land.
                ToolsManager.unzip(fis, homeActivity.getFilesDir().getAbsolutePath() + "/");

                Log.v("abc", "copy download");

                Toast.makeText(homeActivity, "更新首页完成", Toast.LENGTH_SHORT).show();
                // The flag is cleared only after a successful unzip. If an exception occurs
                // earlier, it stays true and the next call repeats the whole copy.
                editor.putBoolean("downloadComplete", false);
                editor.commit();

                // The web view cache is cleared and the application clear flags are set before
                // reLoading, so the reload follows the cleanup.
                Toolkit.clearWebViewCache(homeActivity);
                myApp.setClear(true);
                myApp.setClearCate(true);
                homeActivity.reLoading();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The stored window uses the device clock here, while the fetchers compare server times. With
     * default 0 for both start and end, the window is empty and the method falls through to
     * downloadHomeAd.
     */
    public void popAd(SharedPreferences sharedPref, SharedPreferences.Editor editor) {
        Date date = new Date();
        long current = date.getTime();

        boolean isAdShow = sharedPref.getBoolean("isShow", false);
        try {
            // Shows the ad only when it has not been shown yet and now lies strictly between the
            // stored startTime and endTime. Example: start 9:00, end 18:00, now 12:00, with
            // "isShow" false, shows it.
            if (!isAdShow && sharedPref.getLong("startTime", 0l) < current
                    && current < sharedPref.getLong("endTime", 0l)) {
                String imgUrl = sharedPref.getString("imgUrl", "");
                int index = imgUrl.lastIndexOf("/");
                // The file name is derived exactly as in downLoadPic, leading '/' included, so the
                // dialog loads the cached picture.
                final String picName = imgUrl.substring(index);
                View v = homeActivity.getLayoutInflater().inflate(R.layout.home_ad_img, null, false);
                final AlertDialog dialog = new AlertDialog.Builder(homeActivity)
                        .setView(v).create();
                ImageView ivAd = (ImageView) v.findViewById(R.id.iv_ad);
                ivAd.setImageURI(Uri.fromFile(new File(homeActivity.getFilesDir().getAbsolutePath() + "/"
                        + picName)));
                Button btClose = (Button) v.findViewById(R.id.bt_close_ad);
                btClose.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                ivAd.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Tapping the image always dismisses the dialog. ChannelActivity opens
                        // only when the stored url is exactly "activity". Its params are a JSON
                        // string built by concatenation: title "Sale" and paramUrl "x.html" give
                        // {"title":"Sale","url":"x.html"}.
                        if (sharedPref.getString("url", "").equals("activity")) {
                            Intent intent = new Intent(homeActivity,
                                    ChannelActivity.class);
                            String params = "{\"title\":\"" + sharedPref.getString("title", "")
                                    + "\",\"url\":\""
                                    + sharedPref.getString("paramUrl", "") + "\"}";
                            intent.putExtra("params", params);
                            homeActivity.startActivity(intent);
                        }
                    }
                });
                // Marks the ad as shown, so later calls take the refresh branch until
                // downloadHomeAd stores a new ad and clears "isShow".
                editor.putBoolean("isShow", true);
                editor.apply();
            } else {
                // A refresh here does not show anything in this call; the newly stored window and
                // image only take effect on a later popAd call.
                downloadHomeAd(sharedPref, editor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
