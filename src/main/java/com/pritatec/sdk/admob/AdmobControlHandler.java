/*
 * Routes banner, interstitial and rewarded-video requests to Google Mobile Ads, and custom trace
 * events to Firebase Analytics, overriding the default BaseHandler hooks. Each ad method creates
 * or reuses an ad object kept in a field, attaches a listener and starts a load. The listener
 * turns ad lifecycle callbacks into AdResult values for the caller's callback. Interstitial and
 * rewarded ads are shown from their load callbacks, so one request both loads and displays. onInit
 * must run before either eventTraceCustom overload, because it creates the analytics instance they
 * log through.
 */
package com.pritatec.sdk.admob;

import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Option;
import com.pritatec.sdk.utils.Action1;

import java.util.Map;

public class AdmobControlHandler extends BaseHandler {
    /**
     * Current banner, kept so the next eventAdBanner call can detach and destroy it before
     * creating a new one.
     */
    private AdView mAdView;
    /**
     * Replaced on every eventAdInsert call; the listener reads it back to check isLoaded before
     * showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Null until onInit runs, and both eventTraceCustom overloads dereference it.
     */
    private FirebaseAnalytics mFirebaseAnalytics;
    private RewardedVideoAd mRewardedVideoAd;
    /**
     * Set to false when a video starts and to true in onRewarded; onRewardedVideoAdClosed reads it
     * to choose CLOSE (reward earned) or ERROR (closed early). It is one field shared by every
     * video request, so it reflects the most recent playback.
     */
    boolean rewarded = false;

    @Override
    public void eventAdBanner(Option option, final Action1<AdResult> callback) {
        // Tears down the previous banner first so only one AdView sits in the banner container;
        // destroy releases the old view's resources.
        if (mAdView != null) {
            getAdBannerView().removeView(mAdView);
            mAdView.destroy();
            mAdView = null;
        }
        mAdView = new AdView(getContext());
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(option.getAdId());
        getAdBannerView().addView(mAdView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                MiliLog.i("banner-onAdLoaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                MiliLog.d("banner-onAdFailedToLoad:" + errorCode);
                // Only a load failure is reported here; a successful load is just logged, so the
                // caller hears nothing until the ad is opened or closed.
                callback.act(AdResult.ERROR);
            }

            @Override
            public void onAdOpened() {
                MiliLog.i("banner_onAdOpened");
                callback.act(AdResult.OPEN);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                MiliLog.i("banner-onAdClosed");
                callback.act(AdResult.CLOSE);
                // Empties the whole banner container on close; mAdView keeps its reference and is
                // destroyed on the next eventAdBanner call.
                getAdBannerView().removeAllViews();
            }
        });

        mAdView.loadAd(adRequest);
    }

    @Override
    public void eventAdInsert(Option option, final Action1<AdResult> callback) {
        // 插屏广告
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId(option.getAdId());
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                MiliLog.d("insert-onAdPresent");
                callback.act(AdResult.OPEN);
                // OPEN and COMPLETE are sent together as soon as the interstitial opens, so the
                // caller gets COMPLETE before the ad is dismissed; CLOSE follows later from
                // onAdClosed.
                callback.act(AdResult.COMPLETE);
            }

            @Override
            public void onAdClosed() {
                MiliLog.d("insert-onAdDismissed");
                callback.act(AdResult.CLOSE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                MiliLog.e("insert-onAdFailed:" + i);
                callback.act(AdResult.ERROR);
            }

            @Override
            public void onAdLoaded() {
                MiliLog.i("insert-onAdLoaded");
                // Shows the ad as soon as it loads, which is how a single eventAdInsert call both
                // loads and displays it.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }

        });
    }

    @Override
    public void eventAdVideo(Option option, final Action1<AdResult> callback) {
        // The listener set on the next line replaces any listener set by an earlier eventAdVideo
        // call on this instance.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getContext());
        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the video right after it loads; the else branch only logs.
                if (mRewardedVideoAd.isLoaded()) {
                    mRewardedVideoAd.show();
                } else {
                    MiliLog.i("Video-onRewardedVideoAdLoaded");
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                MiliLog.i("Video-onRewardedVideoAdOpened");
                callback.act(AdResult.OPEN);
            }

            @Override
            public void onRewardedVideoStarted() {
                // Clears the reward flag at the start of each playback so a reward from an earlier
                // video cannot count for this one.
                rewarded = false;
                MiliLog.i("Video-onRewardedVideoStarted");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                MiliLog.i("Video-onRewardedVideoAdClosed");
                // Closing without onRewarded having fired reports ERROR. For example, a user who
                // quits halfway gets ERROR, and one who watches until the reward is granted gets
                // CLOSE.
                if (!rewarded) {
                    callback.act(AdResult.ERROR);
                } else {
                    callback.act(AdResult.CLOSE);
                }
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                rewarded = true;
                MiliLog.i("Video-rewardItem");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                MiliLog.i("Video-onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int code) {
                MiliLog.e("Video-onRewardedVideoAdFailedToLoad:" + code);
                callback.act(AdResult.ERROR);
            }

            @Override
            public void onRewardedVideoCompleted() {
                MiliLog.i("Video-onRewarded");
            }
        });

        // A video already loaded by an earlier request is shown at once. Otherwise the video is
        // loaded with the option's ad id and then shown from onRewardedVideoAdLoaded.
        if (mRewardedVideoAd.isLoaded()) {
            mRewardedVideoAd.show();
        } else {
            mRewardedVideoAd.loadAd(option.getAdId(),
                    new AdRequest.Builder().build());
        }
    }

    @Override
    public void eventTraceCustom(String key, String value) {
        // One-entry bundle: the key names both the event and its single parameter.
        Bundle b = new Bundle();
        b.putString(key, value);
        mFirebaseAnalytics.logEvent(key, b);
    }

    @Override
    public void eventTraceCustom(String key, Map<String, String> value) {
        Bundle b = new Bundle();
        // Each map entry becomes a string parameter; an empty map logs the event with no
        // parameters.
        for (Map.Entry<String, String> entry : value.entrySet()) {
            b.putString(entry.getKey(), entry.getValue());
        }
        mFirebaseAnalytics.logEvent(key, b);
    }

    @Override
    public void onInit(Action1<Boolean> callback) {
        // The analytics instance must exist before super.onInit reports success, because the
        // caller may start tracing as soon as the callback fires.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // 先init 再callback
        super.onInit(callback);
    }
}
