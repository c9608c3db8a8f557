package com.google.android.gms.ads.reward;

/**
 * Stand-in for Google Mobile Ads' reward of a rewarded video (no ad network here).
 */
public interface RewardItem {
}
