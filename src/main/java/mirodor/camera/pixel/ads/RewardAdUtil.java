/*
 * Wraps a single rewarded ad used once. The constructor starts the load, the load callback stores
 * the ad, and showReward uses it up. The reward flag is captured for each show and read when the
 * ad is dismissed. OnClose(false) therefore means the ad was closed before the reward was earned.
 */
package mirodor.camera.pixel.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Loads one rewarded ad when made. showReward shows it and reports on close whether the reward was
 * earned; with no ad loaded (or a context that is no activity) it reports failure.
 */
public class RewardAdUtil {

    public interface Callback {
        void OnClose(boolean isRewarded);

        void OnFailed();
    }

    static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/5224354917";

    private final Context context;
    private RewardedAd rewardedAd;

    public RewardAdUtil(Context context) {
        this.context = context;
        RewardedAd.load(context, AD_UNIT_ID, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewardedAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                rewardedAd = null;
            }
        });
    }

    public void showReward(Callback callback) {
        // Showing needs an Activity, so a context that is not one always takes the failure path,
        // even with an ad loaded.
        if (rewardedAd == null || !(context instanceof Activity)) {
            callback.OnFailed();
            return;
        }
        // A one-element array lets the reward lambda set a flag that the dismissal callback reads
        // later; a local boolean cannot be changed from inside a lambda.
        final boolean[] earned = {false};
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                callback.OnClose(earned[0]);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.OnFailed();
            }
        });
        // The reward listener only flips the flag; the caller hears about it later, in OnClose.
        rewardedAd.show((Activity) context, () -> earned[0] = true);
        // The ad is dropped right after show so it is used only once; another ad needs a new
        // RewardAdUtil.
        rewardedAd = null;
    }
}
