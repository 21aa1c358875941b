/*
 * A started service that downloads an APK with HttpURLConnection inside an AsyncTask and saves it
 * to the app cache directory. onStartCommand reads the URL, name, version and size from the intent
 * and starts at most one running download. The task posts percentage progress notifications
 * straight from its background thread. It reports the result through handler messages: completion
 * opens the installer, and failure posts an error notification. APP_NAME and APK_PATH are shared
 * through the cache map. The notification builder and manager are created lazily and reused under
 * a single notification id, so each notification replaces the one before.
 */
package com.daltafen.aolaigo.ui.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.zone.FileUtils;
import com.daltafen.aolaigo.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

@Deprecated
public class UpdateService extends Service {
    /**
     * The message codes for handler. DOWNLOAD_NOTIFICATION_ID is the notification id, not a
     * message.
     */
    private final static int UPDATE_NOTIFICATION_PROGRESS = 1;
    private final static int COMPLETE_DOWNLOAD_APK = 2;
    private final static int DOWNLOAD_NOTIFICATION_ID = 3;
    private final static int UPDATE_DOWNLOAD_ERROR = 4;
    private int titleId = 0;
    private String url = null;
    private NotificationCompat.Builder ntfBuilder;
    private NotificationManager notificationManager;
    private AsyncDownLoad asyncDownLoad;
    /**
     * While this is true, a finished download opens the installer at once instead of posting a
     * tap-to-install notification.
     */
    private boolean isAutoInstall = true;
    /**
     * This starting value is replaced with the cache path before the file is written.
     */
    private String  PATH = Environment.getExternalStorageDirectory().getPath();
    private String SUFFIX = ".apk";
    private String APK_PATH = "APK_PATH";
    private String APP_NAME = "APP_NAME";
    private int TIMEOUT = 10000;
    private Intent updateIntent;
    /**
     * Keyed by APP_NAME and APK_PATH. The download task writes it and handler reads it to title
     * notifications and locate the file.
     */
    private HashMap<String, String> cache = new HashMap<>();
    String apkName;//apk名称
    String appsize, versions;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The expected extras are titleId (a string resource id), href, versions and appsize. A
     * missing versions or appsize throws on trim, and a titleId of 0 fails the resource lookup.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            titleId = intent.getIntExtra("titleId", 0);
            url = intent.getStringExtra("href");//下载地址
            apkName = getResources().getString(titleId);
            versions = intent.getStringExtra("versions").trim();//版本号
            appsize = intent.getStringExtra("appsize").trim();//文件大小
            // Dots are removed before building the file name. For example, versions "2.1.3"
            // becomes "213" and appsize "12.5" becomes "125".
            if (versions.contains(".")) {
                versions = versions.replace(".", "");
            }
            if (appsize.contains(".")) {
                appsize = appsize.replace(".", "");
            }
            // A start request while a download is RUNNING is ignored. A finished or pending task
            // is replaced by a new one.
            if (null == asyncDownLoad) {
                asyncDownLoad = new AsyncDownLoad();
                asyncDownLoad.execute(url, apkName, appsize, versions);
            } else {
                AsyncTask.Status status = asyncDownLoad.getStatus();
                if (!AsyncTask.Status.RUNNING.equals(status)) {
                    asyncDownLoad = new AsyncDownLoad();
                    asyncDownLoad.execute(url, apkName, appsize, versions);
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * params arrive in order as URL, app name, size, then version.
     */
    private class AsyncDownLoad extends AsyncTask<String, Integer, Boolean> {
        private HttpURLConnection httpURLConnection;
        private File apkFile;

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                URL URLs = new URL(params[ 0 ]);
                httpURLConnection = (HttpURLConnection) URLs.openConnection();
                // A 10-second limit applies to both connecting and each read.
                httpURLConnection.setConnectTimeout(TIMEOUT);
                httpURLConnection.setReadTimeout(TIMEOUT);
                if (httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {//连接成功
                    InputStream inputStream = httpURLConnection.getInputStream();
                    long fileLength = httpURLConnection.getContentLength();
                    // With size "125" and version "213", the name is "aolaigo125213.apk", so the
                    // same size and version reuse the same file.
                    String fileName = "aolaigo" + params[ 2 ] + params[ 3 ] + SUFFIX;
                    cache.put(APP_NAME, params[ 1 ]);
                    PATH = FileUtils.getCachePath(getApplicationContext());
                    File file = new File(PATH);
                    String apkPath = PATH + File.separator + fileName;
                    cache.put(APK_PATH, apkPath);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    apkFile = new File(file, fileName);
                    // If the file already exists at exactly the server's content length, the
                    // download is skipped and completion is signalled. A file of any other length
                    // is deleted and fetched again.
                    if (apkFile.exists() && apkFile.length() == httpURLConnection.getContentLength()) {//文件存在，且完整则自动安装
                        handler.obtainMessage(COMPLETE_DOWNLOAD_APK).sendToTarget();
                        return true;
                    } else if (apkFile.exists() && apkFile.length() != httpURLConnection.getContentLength()) {//文件存在不完整，则删除重新下载
                        apkFile.delete();
                    }
                    FileOutputStream os = new FileOutputStream(apkFile);
                    int len = 0;
                    // The buffer holds 5000 × 1024 = 5,120,000 bytes per read.
                    byte[] buff = new byte[5000 * 1024];
                    long current = 0;
                    while ((len = inputStream.read(buff)) != -1) {
                        os.write(buff, 0, len);
                        current += len;
                        // Float division keeps the fraction. For example, 2,560,000 of 10,240,000
                        // bytes gives 25, while integer division would give 0 until the end.
                        int position = (int) (((float) current) / fileLength * 100);
                        showDownloadNotificationUI(params[ 1 ], position);
                    }
                    inputStream.close();
                    os.close();
                } else {
                    Logger.getInstance().error("IllegalArgumentException" + "APK路径出错，请检查服务端配置接口。");
                    return false;
                }
            } catch (Exception e) {
                // This error message is followed by another one from onPostExecute for the false
                // result. Both use the same id, so the second replaces the first.
                handler.obtainMessage(UPDATE_DOWNLOAD_ERROR).sendToTarget();
                e.printStackTrace();
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                // The length check is repeated before reporting completion, so a truncated file is
                // reported as an error.
                if (apkFile.exists() && apkFile.length() == httpURLConnection.getContentLength()) {
                    handler.obtainMessage(COMPLETE_DOWNLOAD_APK).sendToTarget();
                } else {
                    handler.obtainMessage(UPDATE_DOWNLOAD_ERROR).sendToTarget();
                }
            } else {
                Logger.getInstance().warn("Error下载失败。");
                handler.obtainMessage(UPDATE_DOWNLOAD_ERROR).sendToTarget();
            }
        }

    }

    /**
     * Posts "N%" text with a 0–100 progress bar. The builder is made on the first call, and its
     * title is the name from that call. The content intent is empty.
     */
    private void showDownloadNotificationUI(String apkName, int position) {
        String result = new StringBuffer().append(position).append("%").toString();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (ntfBuilder == null) {
            ntfBuilder = new NotificationCompat.Builder(UpdateService.this)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setTicker("开始下载...")
                    .setContentTitle(apkName)
                    .setContentIntent(pendingIntent);

        }
        ntfBuilder.build().flags |= Notification.FLAG_NO_CLEAR;
        ntfBuilder.setContentText(result);
        ntfBuilder.setProgress(100, position, false);
        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
    }

    /**
     * Created while the service object is constructed, so messages are handled on that thread's
     * looper.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_NOTIFICATION_PROGRESS:
                    showDownloadNotificationUI((String) msg.obj, msg.arg1);
                    break;
                case COMPLETE_DOWNLOAD_APK:
                    if (isAutoInstall) {
                        installApk(Uri.parse("file://" + cache.get(APK_PATH)));
                        Logger.getInstance().error("UpdateService自动安装");
                    } else {
                        // A builder reused from the progress notification has its icon, title,
                        // text and ticker replaced here.
                        if (ntfBuilder == null) {
                            ntfBuilder = new NotificationCompat.Builder(UpdateService.this);
                        }
                        ntfBuilder.setSmallIcon(R.drawable.ic_launcher)
                                .setContentTitle(cache.get(APP_NAME))
                                .setContentText("下载完成，点击安装")
                                .setTicker("任务下载完成");
                        ntfBuilder.setAutoCancel(true);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse("file://" + cache.get(APK_PATH)), "application/vnd.android.package-archive");
                        PendingIntent pending = PendingIntent.getActivity(UpdateService.this, 0, intent, 0);
                        ntfBuilder.setContentIntent(pending);
                        if (notificationManager == null) {
                            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        }
                        notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
                        Logger.getInstance().error("UpdateService点击安装");
                    }
                    break;
                // A tap on the error notification opens an empty intent and dismisses it through
                // auto-cancel.
                case UPDATE_DOWNLOAD_ERROR:
                    Logger.getInstance().error("UpdateService异常推送开始");
                    if (ntfBuilder == null) {
                        ntfBuilder = new NotificationCompat.Builder(UpdateService.this);
                    }
                    ntfBuilder.setSmallIcon(R.drawable.ic_launcher)
                            .setContentTitle(cache.get(APP_NAME))
                            .setContentText("下载失败，点击取消")
                            .setTicker("任务下载异常");
                    ntfBuilder.setAutoCancel(true);
                    PendingIntent pending = PendingIntent.getActivity(UpdateService.this, 0, new Intent(), 0);
                    ntfBuilder.setContentIntent(pending);
                    if (notificationManager == null) {
                        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    }
                    notificationManager.notify(DOWNLOAD_NOTIFICATION_ID, ntfBuilder.build());
                    break;
            }
        }
    };

    /**
     * The installer starts in a new task because a Service has no activity task of its own. The
     * progress notification is cancelled only if a manager was already created.
     */
    private void installApk(Uri uri) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
        if(notificationManager != null){
            notificationManager.cancel(DOWNLOAD_NOTIFICATION_ID);
        }
    }

}
