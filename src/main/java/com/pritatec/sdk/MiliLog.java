/*
 * Sends each sdk message to the Android log under the one tag MiliLog, at info, debug or error
 * level.
 */
package com.pritatec.sdk;

import android.util.Log;

/**
 * The sdk's log; a message with arguments is a String.format pattern (%s).
 */
public class MiliLog {
    private static final String TAG = "MiliLog";

    public static void i(String msg, Object... args) {
        Log.i(TAG, format(msg, args));
    }

    public static void d(String msg, Object... args) {
        Log.d(TAG, format(msg, args));
    }

    public static void e(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    public static void e(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    private static String format(String msg, Object... args) {
        // With no arguments the message is logged as it is, so a stray % never reaches
        // String.format and throws.
        return args.length == 0 ? msg : String.format(msg, args);
    }
}
