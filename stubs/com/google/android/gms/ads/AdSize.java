package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' banner sizes (no ad network here).
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
