/*
 * Runs the home screen's background work against the server and local preferences. It checks for a
 * newer h5 home page package and hands its download to DownLoadService, and it reports how long
 * the user stayed. It also fetches ad data and the ad image, unpacks a finished page package, and
 * shows a time-limited ad dialog. Each network call goes through RequstClient with a
 * CustomResponseHandler, and results are stored in SharedPreferences. The methods pass state to
 * each other through preference keys such as canSend, isFirstAd, endTime, imgUrl, isShow and
 * downloadComplete. downLoadPic saves ad images under the activity's files directory, and popAd
 * reads them back by the same name taken from imgUrl; when no ad is due, popAd calls
 * downloadHomeAd to refresh the data.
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

/**
 * 首页工具类～
 */
public class HomesUtils {

    /**
     * Reads go through this object and writes through the separate editor field, so a read here
     * sees a write only when the caller passes an editor of these same preferences.
     */
    private SharedPreferences sharedPref;
    private SharedPreferences.Editor editor;
    /**
     * Context used for connectivity checks, response handlers, starting the service, the files
     * directory and the ad dialog.
     */
    public HomesActivity homeActivity;

    public HomesUtils(HomesActivity homesActivity, SharedPreferences sharedPref,SharedPreferences.Editor editor) {
        this.sharedPref = sharedPref;
        this.editor = editor;
        this.homeActivity = homesActivity;
    }

    /**
     * 检测服务器首页h5是否有可用更新，如果有的话下载更新
     */
    public void checkHtmlUpdate(){
        // When offline the whole check is skipped and no retry is scheduled.
        if(NetWork.isConnect(homeActivity)) {
            HashMap<String, String> map = new HashMap<String, String>();
            // opt and cmd are put after the common fields, so these values replace any that
            // initParam stored under the same keys.
            RequestParamInitializer.initParam(map);
            map.put("opt", "7");
            map.put("cmd", "3");
            String params = new Gson().toJson(map);
            RequstClient.htmlUpdate(params, new CustomResponseHandler(homeActivity, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    // A null or empty body, or the literal body -500, is ignored.
                    if (null != content && !content.equals("")) {
                        if (content.equals("-500")) {
                        } else {
                            try {
                                JSONObject object = new JSONObject(content);
                                if (object.optString("error").equals("0")) {
                                    Logger.getInstance().error("h5地址=="+object.optString("data"));
                                    // data is split on '=' and the second segment is split on '#';
                                    // for example "x=3#12-beta" gives bigCode "3" and version
                                    // "12-beta". A data value without '=' or '#' throws, and the
                                    // catch at the end drops the response.
                                    String version = object.optString("data").split("=")[1].split("#")[1];
                                    String bigCode = object.optString("data").split("=")[1].split("#")[0];
                                    // The local major and default minor numbers are read through
                                    // ToolsManager.getMetaInt.
                                    int version_big = ToolsManager.getMetaInt(homeActivity,"bigCode");
                                    int version_small = ToolsManager.getMetaInt(homeActivity,"smallCode");
                                    // An update is only considered when the server's major number
                                    // equals the local one; any other major number is ignored
                                    // here.
                                    if(Integer.parseInt(bigCode)==version_big){
                                        try{
                                            // The value is parsed only to test whether version is
                                            // purely numeric; if not, the text from '-' onward is
                                            // dropped, so "12-beta" becomes "12".
                                            Integer.parseInt(version);
                                        }catch (Exception e){
                                            //版本号带有“-”后缀时，去掉“-”及其以后的内容
                                            version = version.substring(0,version.indexOf("-"));
                                        }
                                        Logger.getInstance().error("服务器版本=1="+Integer.parseInt(version));
                                        // A smallCode saved in preferences takes precedence; the
                                        // metadata value is only the fallback when nothing has
                                        // been saved.
                                        Logger.getInstance().error("本地版本=1="+sharedPref.getInt("smallCode" , version_small));
                                        // The server number must be strictly greater: with 12
                                        // stored, a server value of 12 or "12-beta" downloads
                                        // nothing, while 13 starts the service.
                                        if (Integer.parseInt(version) > sharedPref.getInt("smallCode" , version_small)) {
                                            Log.v("abcd", "can download");
                                            Logger.getInstance().error("服务器版本=2="+Integer.parseInt(version));
                                            Logger.getInstance().error("本地版本=2="+sharedPref.getInt("smallCode" , version_small));
                                            // The whole data string is passed as url, and the
                                            // parsed minor number is passed as smallCode.
                                            Intent it = new Intent(homeActivity, DownLoadService.class);
                                            it.putExtra("url", object.optString("data"));
                                            it.putExtra("smallCode",Integer.parseInt(version));
                                            homeActivity.startService(it);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any parse or format failure ends the check with only a printed
                                // stack trace.
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 发送页面跳出率统计的数据
     */
    public void sendAnalyze(){
        // canSend is cleared below only after a response with error 0, so a send that fails stays
        // pending for a later call.
        if (sharedPref.getBoolean("canSend", false)){
            String userTime = "";
            Date nowTime = new Date();
            long time = nowTime.getTime();
            long timeStart = sharedPref.getLong("timeStart",0);
            // Elapsed milliseconds since timeStart; if timeStart was never stored it defaults to
            // 0, so the span equals the current epoch time and falls in the top bucket.
            long userTimes = time - timeStart;
            Log.v("abc","send"+userTimes+"ms");
            // For example, 5000 ms maps to "1-10秒", 45000 to "30-60秒" and 90000 to "1 分钟以上". Under
            // 1000 ms, including a negative span, leaves userTime empty, and the empty value is
            // still sent.
            if (userTimes >= 1000 && userTimes <= 10000){
                userTime = "1-10秒";
            }else if ( userTimes > 10000 && userTimes <= 30000){
                userTime = "11-30秒";
            }else if (userTimes > 30000 && userTimes <= 60000){
                userTime = "30-60秒";
            }else if (userTimes > 60000){
                userTime = "1 分钟以上";
            }
            HashMap<String,String> value = new HashMap<String, String>();
            value.put("user_time",userTime);
            // Device fields come from preferences and are empty when absent; os still gets the
            // "Android " prefix.
            value.put("imei",sharedPref.getString("imei",""));
            value.put("os","Android "+sharedPref.getString("os",""));
            value.put("app_version",sharedPref.getString("app_version",""));
            value.put("model",sharedPref.getString("model",""));
            value.put("channel",sharedPref.getString("channel",""));
            value.put("ip",sharedPref.getString("ip",""));
            value.put("addr",sharedPref.getString("addr",""));
            value.put("opt","7");
            value.put("cmd","4");
            // The connectivity check comes after the map is built, so an offline call sends
            // nothing and leaves canSend set.
            if(NetWork.isConnect(homeActivity)) {
                String params = new Gson().toJson(value);
                RequstClient.secondAnalyze(params, new CustomResponseHandler(homeActivity, false) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String content) {
                        super.onSuccess(statusCode, headers, content);
                        if (null != content && !content.equals("")) {
                            if (content.equals("-500")) {
                            } else {
                                try {
                                    JSONObject object = new JSONObject(content);
                                    if (object.optString("error").equals("0")) {
                                        // Only a success response clears canSend and sets isSend;
                                        // commit writes synchronously.
                                        editor.putBoolean("canSend", false);
                                        editor.putBoolean("isSend", true);
                                        editor.commit();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 首页广告图片的下载
     */
    public void downloadAd(){
        // Unlike checkHtmlUpdate, this request adds no common params from RequestParamInitializer.
        HashMap<String,String> value = new HashMap<String, String>();
        value.put("opt","8");
        value.put("cmd","1");
        if(NetWork.isConnect(homeActivity)) {
            String params = new Gson().toJson(value);
            RequstClient.checkAd(params, new CustomResponseHandler(homeActivity, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    super.onSuccess(statusCode, headers, content);
                    // A body that is not JSON makes the constructor throw, and the catch below
                    // drops the response.
                    try {
                        JSONObject object = new JSONObject(content);
                        if (object.optString("error").equals("0")) {
                            JSONObject nObject = new JSONObject(object.optString("data"));
                            // All three times use the pattern yyyy-MM-dd HH:mm:ss in the device's
                            // default time zone; a missing or malformed value makes parse throw
                            // before anything is put.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long nowTime = dateFormat.parse(nObject.optString("currentTime")).getTime();
                            long startTime = dateFormat.parse(nObject.optString("startTime")).getTime();
                            long endTime = dateFormat.parse(nObject.optString("endTime")).getTime();
                            // isFirstAd defaults to true, so the first ad ever received is stored
                            // unconditionally and its image is fetched.
                            if (sharedPref.getBoolean("isFirstAd", true)) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", nObject.optString("url"));
                                editor.putString("imgUrl", nObject.optString("imgUrl"));
                                editor.putString("title", nObject.optString("title"));
                                editor.putString("paramUrl", nObject.optString("paramUrl"));
                                editor.putString("UpdateTime", nObject.optString("UpdateTime"));
                                editor.putBoolean("isFirstAd", false);
                                downLoadPic(nObject.optString("imgUrl"));
                            } else if (nowTime > sharedPref.getLong("endTime", 0)||!sharedPref.getString("UpdateTime","")
                                    .equals(nObject.optString("UpdateTime"))) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", nObject.optString("url"));
                                editor.putString("imgUrl", nObject.optString("imgUrl"));
                                editor.putString("title", nObject.optString("title"));
                                editor.putString("paramUrl", nObject.optString("paramUrl"));
                                editor.putString("UpdateTime", nObject.optString("UpdateTime"));
                                editor.putBoolean("isAdClicked", false);
                                editor.putLong("skipClickTime", 0);
                                downLoadPic(nObject.optString("imgUrl"));
                            }
                            // apply persists asynchronously whatever was put; if neither branch
                            // matched, nothing new was put.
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
     * 首页广告图片的下载
     */
    public void downloadHomeAd(final SharedPreferences pref, final SharedPreferences.Editor editor){
        // Same flow as downloadAd but with checkHomeAd and caller-supplied preferences. The editor
        // parameter shadows the field, so every write inside goes to the caller's editor, and
        // every read goes to pref rather than sharedPref.
        HashMap<String,String> value = new HashMap<String, String>();
        value.put("opt","2");
        value.put("cmd","4");
        if(NetWork.isConnect(homeActivity)) {
            String params = new Gson().toJson(value);
            RequstClient.checkHomeAd(params, new CustomResponseHandler(homeActivity, false) {
                @Override
                public void onSuccess(int statusCode, Header[] headers, String content) {
                    // This handler does not call super.onSuccess, and it logs the raw body before
                    // parsing.
                    Log.e("home",content);
                    try {
                        JSONObject object = new JSONObject(content);
                        if (object.optString("error").equals("0")) {
                            JSONObject nObject = new JSONObject(object.optString("data"));
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long nowTime = dateFormat.parse(nObject.optString("currentTime")).getTime();
                            long startTime = dateFormat.parse(nObject.optString("startTime")).getTime();
                            long endTime = dateFormat.parse(nObject.optString("endTime")).getTime();
                            // The first ad is stored without touching isShow, so popAd's default
                            // of false still applies unless isShow was already set.
                            if (pref.getBoolean("isFirstAd", true)) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", nObject.optString("url"));
                                editor.putString("imgUrl", nObject.optString("imgUrl"));
                                editor.putString("title", nObject.optString("title"));
                                editor.putString("paramUrl", nObject.optString("paramUrl"));
                                editor.putString("UpdateTime", nObject.optString("UpdateTime"));
                                editor.putBoolean("isFirstAd", false);
                                downLoadPic(nObject.optString("imgUrl"));
                            } else if (nowTime > pref.getLong("endTime", 0)||!pref.getString("UpdateTime","")
                                    .equals(nObject.optString("UpdateTime"))) {
                                editor.putLong("endTime", endTime);
                                editor.putLong("startTime", startTime);
                                editor.putString("url", nObject.optString("url"));
                                editor.putString("imgUrl", nObject.optString("imgUrl"));
                                editor.putString("title", nObject.optString("title"));
                                editor.putString("paramUrl", nObject.optString("paramUrl"));
                                editor.putString("UpdateTime", nObject.optString("UpdateTime"));
                                // Clearing isShow lets popAd display the replaced ad once more.
                                editor.putBoolean("isShow",false);
                                downLoadPic(nObject.optString("imgUrl"));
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
     * 开启异步下载图片
     * @param url 要下载的图片的url
     */
    public void downLoadPic(String url){
        AsyncTask<String,Void,Void> task = new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... params) {
                // fileName keeps the leading '/': a url ending in /img/a.png gives "/a.png", the
                // same name popAd derives from imgUrl to find the file.
                String fileName = params[0].substring(params[0].lastIndexOf("/"));
                try {
                    URL url = new URL(params[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    InputStream input = connection.getInputStream();
                    // If the stream does not decode as an image, nothing is written.
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    if (myBitmap == null) {
                        return null;
                    }
                    FileOutputStream out = new FileOutputStream(homeActivity.getFilesDir().getAbsolutePath()+"/"+fileName);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The image is re-encoded as JPEG at quality 100 whatever its source format,
                    // saved under the original name, and replaces any earlier file with that name.
                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    byte[] buffer = baos.toByteArray();
                    out.write(buffer);
                    out.close();
                    Log.e("abc","download pic succ");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        // execute returns at once, and the caller is not told when or whether the file was saved.
        task.execute(url);
    }

    /**
     * 拷贝已经下载完成的首页更新包
     */
    public void copyUpdae(BaseApplication app){
        // Any failure, such as a missing dist.zip, is caught and printed, leaving downloadComplete
        // true so the next call tries again.
        try{
            if(sharedPref.getBoolean("downloadComplete",false)){
                // The old dist directory is removed first so that files absent from the new
                // package do not linger after unzipping.
                ToolsManager.deleteRecursive(new File(homeActivity.getFilesDir().getAbsolutePath()+"/dist/"));
                File file = new File(homeActivity.getFilesDir().getAbsolutePath() + "/dist.zip");
                FileInputStream fis = new FileInputStream(file);
                ToolsManager.unzip(fis, homeActivity.getFilesDir().getAbsolutePath() + "/");
                Log.v("abc", "copy download");
                Toast.makeText(homeActivity, "更新首页完成", Toast.LENGTH_SHORT).show();
                // The flag is cleared only after the unzip succeeds, and commit stores it
                // synchronously.
                editor.putBoolean("downloadComplete", false);
                editor.commit();
                // The WebView cache is cleared, and both clear flags are raised on app, only after
                // the new files are in place.
                Toolkit.clearWebViewCache(homeActivity);
                app.setClear(true);
                app.setClearCate(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 弹出广告
     */

    public void popAd(final SharedPreferences pref, final SharedPreferences.Editor editor){
        // Uses the device clock, whereas the ad fetchers compare against the server's currentTime.
        Date date = new Date();
        long nowTime = date.getTime();
        boolean isShow = pref.getBoolean("isShow",false);
        try {
            // The ad shows only when isShow is false and the current time is strictly inside
            // startTime to endTime. With no stored times both default to 0, so the window is empty
            // and the else branch fetches ad data instead.
            if(!isShow&&pref.getLong("startTime",0)<nowTime&&nowTime<pref.getLong("endTime",0)) {
                String url = pref.getString("imgUrl", "");
                // Derives the same "/name" file name that downLoadPic saved under, inside the same
                // files directory.
                String imgName = url.substring(url.lastIndexOf("/"));
                View v = homeActivity.getLayoutInflater().inflate(R.layout.home_ad_img,null,false);
                final AlertDialog dialog = new AlertDialog.Builder(homeActivity).setView(v).create();
                ImageView iv_ad = (ImageView) v.findViewById(R.id.iv_ad);
                iv_ad.setImageURI(Uri.fromFile(new File(homeActivity.getFilesDir().getAbsolutePath()+"/"+imgName)));
                Button back = (Button) v.findViewById(R.id.bt_close_ad);
                back.setOnClickListener(new View.OnClickListener() {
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
                        // Only a stored url of exactly "activity" opens ChannelActivity; any other
                        // value just closes the dialog.
                        if (pref.getString("url", "").equals("activity")) {
                            Intent intent = new Intent(homeActivity,ChannelActivity.class);
                            // Builds the JSON text from the stored title and paramUrl as is; for
                            // example, T and P give {"title":"T","url":"P"}.
                            String params ="{\"title\":\""+pref.getString("title","")+
                                    "\",\"url\":\""+pref.getString("paramUrl","")+"\"}";
                            intent.putExtra("params",params);
                            homeActivity.startActivity(intent);
                        }
                    }
                });
                // isShow is set as soon as the dialog opens, so the ad appears once until
                // downloadHomeAd stores a replacement and clears the flag.
                editor.putBoolean("isShow",true);
                editor.apply();
            }else{
                // When the ad was already shown or is outside its window, fresh ad data is fetched
                // instead; nothing is shown in this call.
                downloadHomeAd(pref,editor);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
