package com.velnedor.hita.util;

import android.util.Log;

import com.velnedor.hita.log_db.LogDBQuery;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Debug logging to logcat; tagged messages are also kept in the log database the debug page shows.
 */
public class LogUtil {

    private static final String TAG = "HiTA";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
        new LogDBQuery(ApplicationContextUtil.getContext()).add(tag, message);
    }

    /**
     * The stack trace of the exception as text.
     */
    public static String convertExceptionToString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }
}
