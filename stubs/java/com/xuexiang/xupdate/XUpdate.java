// Stand-in for XUpdate (not served): fetches the update URL, parses it with the given parser and, if it finds an update, shows a plain dialog that opens the download URL.
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class XUpdate {
    private final Context context;
    private String updateUrl;
    private IUpdateParser parser;

    private XUpdate(Context context) {
        this.context = context;
    }

    public static XUpdate newBuild(Context context) {
        return new XUpdate(context);
    }

    public XUpdate updateUrl(String url) {
        updateUrl = url;
        return this;
    }

    public XUpdate updateParser(IUpdateParser parser) {
        this.parser = parser;
        return this;
    }

    /**
     * Fetching and parsing run on a new thread, and the dialog is posted to the main looper. A
     * failed fetch or parse is only logged.
     */
    public void update() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final UpdateEntity entity = parser.parseJson(fetch(updateUrl));
                    if (entity != null && entity.isHasUpdate()) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                show(entity);
                            }
                        });
                    }
                } catch (Exception e) {
                    Log.w("XUpdate", "update check failed", e);
                }
            }
        }).start();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /**
     * The update button only opens the download URL in whatever app handles it, unlike XUpdate,
     * which downloads the APK itself.
     */
    private void show(final UpdateEntity entity) {
        AlertDialog.Builder b = new AlertDialog.Builder(context)
                .setTitle("发现新版本 " + entity.getVersionName())
                .setMessage(entity.getUpdateContent())
                .setCancelable(!entity.isForce())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(entity.getDownloadUrl())));
                    }
                });
        if (!entity.isForce()) {
            b.setNegativeButton("取消", null);
        }
        b.show();
    }
}
