// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): no ad ever fills.
package com.google.android.gms.ads.nativead;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

/** A native ad: its texts are laid out by the app. */
public abstract class NativeAd {

    /** Never fills: the callback's onAdFailedToLoad runs on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<NativeAd> callback) {
        LoadAdError.postNoFill(callback);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract void destroy();
}
