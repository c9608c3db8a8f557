package com.pritatec.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * The game's activity: every handler draws on it, and it passes its lifecycle and key events to
 * them through MiliControl.
 */
public class LogOfMainActivity extends Activity {
    private MiliControl control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        control = MiliControl.GetInstance(this);
        control.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        control.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        control.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        control.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A key goes on to the activity only while every handler lets it.
        return control.dispatchKeyEvent(event) && super.dispatchKeyEvent(event);
    }
}
