/*
 * Forwards messages to android.util.Log at info, error, debug or warn level, but only while
 * Config.logEnabled is true.
 */
package symeto.appdataanalysis.util;

import android.util.Log;

/**
 * Every method ignores its tag and logs under "symeto". Filtering the log by the caller's tag
 * finds nothing.
 */
public class Logger {

    public static void info(String tag, String msg) {
        // The flag is read on every call, so changing it takes effect from the next message.
        if (Config.logEnabled) {
            Log.i("symeto", msg);
        }
    }

    public static void error(String tag, String msg) {
        if (Config.logEnabled) {
            Log.e("symeto", msg);
        }
    }

    /**
     * Passing the Throwable lets Log append its stack trace to the entry.
     */
    public static void error(String tag, String msg, Throwable tr) {
        if (Config.logEnabled) {
            Log.e("symeto", msg, tr);
        }
    }

    public static void debug(String tag, String msg) {
        if (Config.logEnabled) {
            Log.d("symeto", msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (Config.logEnabled) {
            Log.w("symeto", msg);
        }
    }

    public static void warn(String tag, String msg, Throwable tr) {
        if (Config.logEnabled) {
            Log.w("symeto", msg, tr);
        }
    }
}
