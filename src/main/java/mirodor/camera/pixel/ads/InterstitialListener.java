/*
 * Result of AdmobInterstitial.showAd: closed after showing, or not shown.
 */
package mirodor.camera.pixel.ads;

public interface InterstitialListener {
    void onAdClosed();

    void onAdFailed();
}
