// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads): no ad ever fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Why an ad did not load; every load of this stand-in ends with the "no fill" error. */
public class LoadAdError {

    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** Reports "no fill" to the callback on the main thread, after the caller returns. */
    public static <T> void postNoFill(AdLoadCallback<T> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.")));
    }
}
