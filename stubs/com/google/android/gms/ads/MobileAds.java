package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for Google Mobile Ads (no ad network here): an ad loads when it has an ad unit id.
 */
public class MobileAds {

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }

    /**
     * Answers a load later on the main looper: with an empty ad unit id failed, else loaded.
     */
    public static void load(String tag, String adUnitId, Runnable loaded, Runnable failed) {
        Log.i(tag, "loadAd " + adUnitId);
        new Handler(Looper.getMainLooper()).post(TextUtils.isEmpty(adUnitId) ? failed : loaded);
    }
}
