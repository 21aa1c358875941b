/*
 * Returns the absolute path of a cache directory. It uses the external cache when external storage
 * is mounted and the context provides that directory, and the internal cache directory otherwise.
 */
package com.daltafen.aolaigo.ui.zone;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 图片缓存目录：SD卡可用时用外部缓存目录，否则用应用内缓存目录
 */
public class FileUtils {

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getCachePath(Context context) {
        File dir = isSdCardMounted() ? context.getExternalCacheDir() : null;
        // Also falls back to the internal cache when getExternalCacheDir returns null, even with
        // storage mounted.
        return (dir != null ? dir : context.getCacheDir()).getAbsolutePath();
    }
}
