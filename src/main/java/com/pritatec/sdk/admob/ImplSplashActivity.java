/*
 * Splash activity that names MainActivity as its next screen. In onCreate it calls protocol.r and
 * registers an AdmobControlHandler with MiliControl under the undefined channel, both before
 * super.onCreate runs. onStart calls ProtocolBase.postRequest after super.onStart.
 */
package com.pritatec.sdk.admob;

import android.app.Activity;
import android.os.Bundle;

import com.game.plugin.protocol;
import com.pritatec.sdk.LogOfSplashActivity;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.control.OptionChannel;

import utils.gamebox.req.ProtocolBase;

public class ImplSplashActivity extends LogOfSplashActivity {

    @Override
    protected Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        protocol.r(this);
        MiliControl.GetInstance(this).register(new AdmobControlHandler(),
                OptionChannel.undefined);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onStart() {
        super.onStart();
        ProtocolBase.postRequest(this);
    }
}
