/*
 * Downloads the file named by the "url" extra into dist.zip in the app's private files directory,
 * then stores downloadComplete and the "h5Version" extra in the "aolaigo" preferences and
 * broadcasts ACTION_H5_UPDATE_COMPLETED. As an IntentService, start intents are handled one at a
 * time on a worker thread, so a later request overwrites the same file after the earlier one
 * finishes.
 */
package com.daltafen.aolaigo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.daltafen.aolaigo.utils.Logger;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadService extends IntentService {
    
    public static final String ACTION_H5_UPDATE_COMPLETED =  "com.daltafen.aolaigo.updateh5compoleted.ACTION";
    
    public DownLoadService() {
        super("");
    }
    
    
    @Override
    protected void onHandleIntent( Intent intent ) {

        // A missing extra gives a null url, which makes the URL constructor throw
        // MalformedURLException, an IOException caught below.
        String url = intent.getStringExtra("url");
        
        Log.v("abc", "download start");
        
        Logger.getInstance().warn("开始下载h5---");
        
        try {
            URL urlObj = new URL(url);
            URLConnection conection = urlObj.openConnection();
            conection.connect();
            conection.getContentLength();
            
            InputStream input = new BufferedInputStream(conection.getInputStream());
            OutputStream output = new FileOutputStream(getFilesDir().getAbsolutePath() + "/dist.zip");

            byte data[] = new byte[1024];
            int count;
            // Copies in 1024-byte chunks until read returns -1 at end of stream, writing only
            // count bytes because the last read may fill less than the buffer.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }

            output.flush();
            output.close();
            input.close();
            
            
            // Runs only after the file is fully written and closed, so a failed download changes
            // no preference and sends no broadcast.
            SharedPreferences sp = getSharedPreferences("aolaigo", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putBoolean("downloadComplete", true);
            edit.putString("h5Version", intent.getStringExtra("h5Version"));
            edit.commit();
            
            getApplicationContext().sendBroadcast(new Intent(ACTION_H5_UPDATE_COMPLETED));
            Log.v("abc", "download end");
            Logger.getInstance().warn("h5下载完成---");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
