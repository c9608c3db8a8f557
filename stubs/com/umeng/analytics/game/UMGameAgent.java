package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Stand-in for Umeng's game analytics (no Umeng server here): it writes each call to the log.
 */
public class UMGameAgent {
    private static final String TAG = "UMGameAgent";

    /**
     * Every method here only writes to the log, unlike Umeng's SDK, which records the calls and
     * sends them to its server.
     */
    public static void init(Context context) {
        Log.i(TAG, "init");
    }

    public static void setPageCollectionMode(MobclickAgent.PageMode mode) {
        Log.i(TAG, "setPageCollectionMode " + mode);
    }

    public static void onProfileSignIn(String id) {
        Log.i(TAG, "onProfileSignIn " + id);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Context context) {
        Log.i(TAG, "onPause");
    }

    public static void onEvent(Context context, String id) {
        Log.i(TAG, "onEvent " + id);
    }

    public static void onEvent(Context context, String id, String label) {
        Log.i(TAG, "onEvent " + id + " " + label);
    }

    public static void onEvent(Context context, String id, Map<String, String> params) {
        Log.i(TAG, "onEvent " + id + " " + params);
    }

    public static void startLevel(String level) {
        Log.i(TAG, "startLevel " + level);
    }

    public static void finishLevel(String level) {
        Log.i(TAG, "finishLevel " + level);
    }

    public static void failLevel(String level) {
        Log.i(TAG, "failLevel " + level);
    }

    public static void setPlayerLevel(int level) {
        Log.i(TAG, "setPlayerLevel " + level);
    }
}
