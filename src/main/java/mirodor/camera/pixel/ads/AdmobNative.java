/*
 * Loading and showing a native ad are two separate steps. preload hands the load result to a
 * NativeListener2. The caller later passes that ad to showPreload or to HomeNativeAdAdapter, and
 * both build the view with adView. The built view holds only the headline and body as plain
 * TextViews.
 */
package mirodor.camera.pixel.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads a native ad ahead of time and lays one out in a container. */
public class AdmobNative {

    static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/2247696110";

    public interface NativeListener2 {
        void onAdLoaded(NativeAd nativeAd);

        void onAdFailed();
    }

    /**
     * Each call starts a new load and nothing is cached, so callers must keep the ad they get from
     * onAdLoaded.
     */
    public static void preload(Activity activity, NativeListener2 listener) {
        NativeAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                listener.onAdLoaded(ad);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The load error is dropped; listeners only learn that the load failed.
                listener.onAdFailed();
            }
        });
    }

    /** Puts the ad's texts into the container; with no ad the container is emptied and hidden. */
    public static void showPreload(Activity activity, RelativeLayout container, NativeAd nativeAd) {
        // A null container is ignored, so callers need no check of their own before passing it.
        if (container == null) {
            return;
        }
        // Clearing first makes repeated calls replace the ad view instead of stacking a second
        // one.
        container.removeAllViews();
        if (nativeAd == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.addView(adView(activity, nativeAd));
        container.setVisibility(View.VISIBLE);
    }

    /**
     * This is package-private so HomeNativeAdAdapter can build the same layout for its ad row.
     * Each call makes new views, so one result is never shared between containers.
     */
    static View adView(Activity activity, NativeAd nativeAd) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView headline = new TextView(activity);
        headline.setText(nativeAd.getHeadline());
        TextView body = new TextView(activity);
        body.setText(nativeAd.getBody());
        layout.addView(headline);
        layout.addView(body);
        return layout;
    }
}
