package com.umeng.commonsdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

/**
 * Stand-in for Umeng's common SDK (no Umeng server here): it writes each call to the log.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    private static final String TAG = "UMConfigure";

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init " + deviceType + " " + pushSecret);
    }

    /**
     * This device's id: made on the first call, then kept in the app's preferences.
     */
    public static String getUMIDString(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("umeng", Context.MODE_PRIVATE);
        if (!prefs.contains("umid")) {
            prefs.edit().putString("umid", UUID.randomUUID().toString()).apply();
        }
        return prefs.getString("umid", null);
    }
}
