package com.game.plugin;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the game box plug-in's start hook (the plug-in can't be had here).
 */
public class protocol {

    public static void r(Activity activity) {
        Log.i("GameBox", "protocol.r " + activity.getClass().getSimpleName());
    }
}
