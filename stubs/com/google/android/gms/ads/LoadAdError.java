// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Why an ad did not load; every load of this stand-in ends with the "no fill" error. */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }

    /** Reports "no fill" to the callback on the main thread, after the caller returns. */
    public static <T> void postNoFill(AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError("No fill.")));
    }
}
