// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): no ad ever
// fills, so no reward is ever granted.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class RewardedAd {

    /** Never fills: the callback's onAdFailedToLoad runs on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError.postNoFill(callback);
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** The listener is told only when the user earned the reward. */
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward();
    }
}
