/*
 * Static helpers for reading a string resource and filling a pattern.
 */
package com.pritatec.sdk;

import android.content.Context;

import java.text.MessageFormat;

public class Utils {

    public static String GetResString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * Fills {0}, {1}, … with the arguments.
     */
    public static String Format(String pattern, Object... args) {
        // A single quote in pattern starts quoted text, so write '' for an apostrophe.
        return MessageFormat.format(pattern, args);
    }
}
