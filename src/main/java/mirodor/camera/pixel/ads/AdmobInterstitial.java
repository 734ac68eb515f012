/*
 * Keeps at most one loaded interstitial. The load callback fills the field asynchronously, and
 * showAd uses it up. A showAd call made before loading finishes takes the failure path. Nothing
 * here loads a second ad, so each instance shows at most one.
 */
package mirodor.camera.pixel.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Loads one interstitial when made; showAd shows it, or reports failure when none loaded. */
public class AdmobInterstitial {

    static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    private final Activity activity;
    private InterstitialAd interstitialAd;

    public AdmobInterstitial(Activity activity) {
        this.activity = activity;
        InterstitialAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // A failed load leaves the field null, so a later showAd reports onAdFailed at
                // once.
                interstitialAd = null;
            }
        });
    }

    public void showAd(InterstitialListener listener) {
        if (interstitialAd == null) {
            listener.onAdFailed();
            return;
        }
        // The callback is set before show, so both dismissal and a failed show reach the listener
        // as onAdClosed or onAdFailed.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                listener.onAdFailed();
            }
        });
        interstitialAd.show(activity);
        // The field is cleared right after show, so the same ad object is never shown twice. The
        // pending show still reports through the callback set above.
        interstitialAd = null;
    }
}
