package com.daltafen.aolaigo.utils;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 用以为应用程序提供日志接口的类
 */
public class Logger {


    /**
     * Should be used in the Logger interface class for catching the caller's information
     */
    private final static int STACK_START_INDEX = 3;
    /**
     * getStackTraceString cuts longer traces to this length, marker included.
     */
    private final static int MAX_TRACE_LENGTH = 131071;
    private final static int DEFAULT_STACK_DEPTH = 2;//异常栈深度
    private final static String TAG = "aolaigo_am";
    public static final boolean DEBUG = true;
    public static int callerDepth = DEFAULT_STACK_DEPTH;
    public static boolean enabled = false;
    private static Logger instance = new Logger();

    public static Logger getInstance() {
        return instance;
    }

    private Logger() {
    }

    /**
     * First frame not in Thread or Logger, i.e. the call site, as "[ thread: File.java:line ]".
     */
    private String getCallerInfo() {
        String result = null;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace != null) {
            for (int i = 0; i < stackTrace.length; i++) {
                if (!stackTrace[i].isNativeMethod() && !stackTrace[i].getClassName().equals(Thread.class.getName())
                        && !stackTrace[i].getClassName().equals(this.getClass().getName())) {
                    result = "[ " + Thread.currentThread().getName() + ": " + stackTrace[i].getFileName() + ":"
                            + stackTrace[i].getLineNumber() + " ]";
                    break;
                }
            }
        }
        return result;
    }

    /**
     * The instance methods are empty; only the static methods write to logcat.
     */
    public void verbose(String m) {
    }

    public void verboseWithError(String m, Throwable t) {
    }

    public void debug(String m) {
    }

    public void debugWithError(String m, Throwable t) {
    }

    public void info(String m) {
    }

    public void infoWithError(String m, Throwable t) {
    }

    public void warn(String m) {
    }

    public void warnWithError(String m, Throwable t) {
    }

    public void logThrowable(Throwable t) {
    }

    public void error(String m) {
    }

    public void errorWithThrowable(String m, Throwable t) {
    }

    /**
     * @param message message to log
     */
    public static void verboseDefault(String message) {
        // Logs with an empty tag.
        verboseWithTag("", message);
    }

    /**
     * Log as verbose, also log a stack trace with the current method name, for object
     *
     * @param message message to log
     */
    public static void verboseForObject(Object obj, String message) {
        verboseWithTag(obj.getClass().getSimpleName(), message);
    }

    /**
     * Log as verbose, also log a stack trace with the current method name, with a specific tag
     *
     * @param TAG     tag to log
     * @param message message to log
     */
    public static void verboseWithTag(String TAG, String message) {
        // The caller frames from getCallerStack are appended after the message.
        Log.v(TAG, message + getCallerStack());
    }


    /**
     * Logs the whole stack trace for an exception
     */
    public static void logErrorTrace(Throwable t) {
        errorDefault(getStackTraceString(t));
    }

    /**
     * @param message message to log
     */
    public static void errorDefault(String message) {
        errorWithTag("", message);
    }

    /**
     * Log as error, also log a stack trace with the current method name, for object
     *
     * @param message message to log
     */
    public static void errorForObject(Object obj, String message) {
        errorWithTag(obj.getClass().getSimpleName(), message);

    }

    public static void errorForObjectWithTrace(Object obj, Throwable t) {
        errorWithTag(obj.getClass().getSimpleName(), getStackTraceString(t));
    }

    /**
     * Log as error, also log a stack trace with the current method name, with a specific tag
     *
     * @param TAG     tag to log
     * @param message message to log
     */
    public static void errorWithTag(String TAG, String message) {
        Log.e(TAG, message + getCallerStack());
    }


    /**
     * Logs the whole stack trace for an exception
     */
    public static void warnStackTrace(Throwable t) {

        warnDefault(getStackTraceString(t));
    }

    /**
     * @param message message to log
     */
    public static void warnDefault(String message) {
        // An empty string is passed as the object, so the tag becomes its class name, "String".
        warnForObject("", message);
    }

    /**
     * Log as warning, also log a stack trace with the current method name, for object
     *
     * @param message message to log
     */
    public static void warnForObject(Object obj, String message) {
        Log.w(obj.getClass().getSimpleName(), message + getCallerStack());

    }

    public static String getStackTraceString(Throwable e) {
        StringWriter errors = new StringWriter();
        PrintWriter pw = new PrintWriter(errors);
        e.printStackTrace(pw);
        String errorLog = errors.toString();
        // Cut so the result, marker included, is exactly MAX_TRACE_LENGTH chars.
        if (errorLog.length() > MAX_TRACE_LENGTH) {
            errorLog = errorLog.substring(0, MAX_TRACE_LENGTH - " [stack trace too large]".length())
                    + " [stack trace too large]";
        }
        pw.close();
        return errorLog;
    }

    private static String getCallerStack() {
        try {
            StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
            // startingIndex is the last Logger frame, so the frames above it are the callers.
            int startingIndex = findCallerIndex(stackTraces);
            int depth = DEFAULT_STACK_DEPTH;
            // shift the starting index so that
            // the correct  number of elements are printed
            if (startingIndex + depth > stackTraces.length) {
                depth = stackTraces.length - startingIndex - 1;
            }
            StringBuilder sb = new StringBuilder();
            String indentation = "    ";
            // Printed outermost first, each line one indent deeper, ending with the direct caller;
            // with depth 2 the caller's caller comes before the caller.
            for (int i = depth; i > 0; i--) {
                int index = startingIndex + i;
                if (index < stackTraces.length) {
                    sb.append("\n").append(indentation).append(getSimpleClassName(stackTraces[index].getClassName()))
                            .append(".").append(stackTraces[index].getMethodName()).append(" ").append("(")
                            .append(stackTraces[index].getFileName()).append(":")
                            .append(stackTraces[index].getLineNumber()).append(")");
                    indentation += "    ";
                }
            }
            return sb.toString();
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return "";
    }

    /**
     * Finds the index of a stack trace that is the caller of Logger static methods
     */
    private static int findCallerIndex(StackTraceElement[] stackTraces) {
        // Skips the leading stack-walk frames and returns the last Logger frame, one before the
        // first foreign class.
        for (int index = STACK_START_INDEX; index < stackTraces.length; index++) {
            if (!stackTraces[index].getClassName().equals(Logger.class.getName())) {
                return index - 1;
            }
        }
        // this should never happen
        return -1;
    }

    private static String getSimpleClassName(String name) {
        return name.substring(name.lastIndexOf(".") + 1);
    }


    public static void errorChunked(String tag, String text) {
        // Nothing is logged for a null or empty tag or text. Long text goes out in 3072-char
        // pieces so each entry stays within logcat's per-entry size limit.
        if (tag != null && tag.length() != 0 && text != null && text.length() != 0) {
            if ((long) text.length() <= 3072L) {
                Log.e(tag, text);
            } else {
                while (text.length() > 3072) {
                    String pre = text.substring(0, 3072);
                    text = text.replace(pre, "");
                    Log.e(tag, pre);
                }

                Log.e(tag, text);
            }

        }
    }
}
