/*
 * Handles only the splash event: it shows no ad and reports CLOSE one second later. The callback
 * is posted on the activity's decor view, so it runs on the UI thread. Every other event uses the
 * BaseHandler defaults.
 */
package com.pritatec.sdk.admob;

import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.utils.Action1;

public class GoogleControlHandler extends BaseHandler {
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    public void eventAdSplash(Option option, final Action1<AdResult> callback) {
        View rootView = getContext().getWindow().getDecorView();
        rootView.postDelayed(new Runnable() {
            public void run() {
                callback.act(AdResult.CLOSE);
            }
        }, 1000);
    }

}
