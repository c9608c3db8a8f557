package com.pritatec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.utils.Action1;

/**
 * The launcher: refreshes the config from the control server, initialises the registered
 * handlers, raises the splash event and then opens the main activity.
 */
public abstract class LogOfSplashActivity extends Activity {
    private boolean mainOpened = false;

    protected abstract Class<? extends Activity> getMainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mili_layout_splash_root);
        // updateNetConfig answers on its own thread; the splash goes on on the main thread with
        // the served config, or the one it had when the refresh failed.
        Config.updateNetConfig(this, new Action1<Boolean>() {
            @Override
            public void act(Boolean updated) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initHandlers();
                    }
                });
            }
        });
    }

    private void initHandlers() {
        final MiliControl control = MiliControl.GetInstance(this);
        control.onInit(new Action1<Boolean>() {
            @Override
            public void act(Boolean ready) {
                control.eventAd("splash", new Action1<AdResult>() {
                    @Override
                    public void act(AdResult result) {
                        // The first CLOSE, ERROR or UNDEFINED ends the splash.
                        if (!mainOpened && result != AdResult.OPEN
                                && result != AdResult.COMPLETE) {
                            mainOpened = true;
                            startActivity(new Intent(LogOfSplashActivity.this,
                                    getMainActivity()));
                            finish();
                        }
                    }
                });
            }
        });
    }
}
