/*
 * Result screen without an image: it shows a row of share icons, a vertical list, a preview layer
 * and two ads. The native ad is kept in nativeAd so that onDestroy can destroy it. The
 * interstitial loads in the background and only the home button shows it; that button navigates
 * through goHome once the ad is dismissed or fails to show, or at once when no ad loaded. The
 * visibility of layoutPreview is the preview state, which the preview button sets and the back key
 * clears.
 */
package mirodor.camera.pixel.editor.share;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.activity.MainActivity;
import mirodor.camera.pixel.ads.AdmobNative;
import mirodor.camera.pixel.editor.share.adapter.ShareIconAdapter;

import java.util.List;

public class ShareMainActivity2 extends AppCompatActivity implements View.OnClickListener {

    private Bundle bundle;
    private RecyclerView mShareRecyclerView;
    private ImageView imageBigView;
    private RelativeLayout layoutPreview;
    private ImageView results_page_preview;
    private ConstraintLayout results_page_layout;
    private Handler handler;
    private ShareIconAdapter shareIconAdapter;
    private ImageView btn_home, btn_back;
    private RecyclerView recycler_view;
    /**
     * Set by the preload callback and cleared on failure, so onDestroy releases only an ad that
     * actually loaded.
     */
    private NativeAd nativeAd;
    private RelativeLayout self_ad_layout;
    /**
     * Null until loaded and reset on failure; the home button tests it to choose between showing
     * the ad and leaving at once.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // A native ad holds resources until destroy is called; nulling the field afterwards keeps
        // a late reference from reusing a destroyed ad.
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    /**
     * The single exit to MainActivity; the home branch reaches it from three places, so navigation
     * happens whichever way the interstitial path ends.
     */
    private void goHome() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, which is why the window setup comes before the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activitynewshare2);

        bundle = getIntent().getExtras();

        mShareRecyclerView = findViewById(R.id.share_recycler_view);
        recycler_view = findViewById(R.id.recycler_view);
        imageBigView = findViewById(R.id.imageBigView);
        layoutPreview = findViewById(R.id.layoutPreview);

        results_page_preview = findViewById(R.id.results_page_preview);
        results_page_layout = findViewById(R.id.results_page_layout);
        btn_home = findViewById(R.id.btn_home);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        results_page_preview.setOnClickListener(this);

        self_ad_layout = findViewById(R.id.self_ad_layout);

        AdmobNative.preload(ShareMainActivity2.this, new AdmobNative.NativeListener2() {
            @Override
            public void onAdLoaded(NativeAd loadedAd) {
                nativeAd = loadedAd;
                // The ad is rendered into the adContainer view, not into self_ad_layout.
                AdmobNative.showPreload(ShareMainActivity2.this, findViewById(R.id.adContainer), nativeAd);
            }

            @Override
            public void onAdFailed() {
                nativeAd = null;
            }
        });

        handler = new Handler();

        // The same single sideways row of icons as the other share screen; recycler_view below
        // scrolls vertically instead.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        mShareRecyclerView.setLayoutManager(layoutManager);
        recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        shareIconAdapter = new ShareIconAdapter(this);
        mShareRecyclerView.setAdapter(shareIconAdapter);

        InterstitialAd.load(this, "ca-app-pub-3940256099942544/1033173712", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }

        });

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_home:
                // Result code 2 is set before any ad shows, so it is already in place whichever
                // path finishes the activity.
                setResult(2);
                if (mInterstitialAd != null) {
                    // The callback is attached before show so that both dismissal and a failure to
                    // show lead to goHome; without it the ad would close and leave the user on
                    // this screen.
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            goHome();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            goHome();
                        }
                    });
                    mInterstitialAd.show(ShareMainActivity2.this);
                } else {
                    goHome();
                }
                break;
            case R.id.results_page_preview:

                // beginDelayedTransition is called before the visibility change so the 600 ms fade
                // on R.id.image can be animated between the recorded states.
                Transition transition = new Fade();
                transition.setDuration(600);
                transition.addTarget(R.id.image);
                TransitionManager.beginDelayedTransition(results_page_layout, transition);
                layoutPreview.setVisibility(View.VISIBLE);

                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Unlike the home button, back shows no interstitial: it closes an open preview or leaves
        // directly.
        if (layoutPreview.getVisibility() == View.VISIBLE) {
            layoutPreview.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    private void initShareIntent(String type) {
        boolean found = false;
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(type)
                        || info.activityInfo.name.toLowerCase().contains(type)) {
                    share.putExtra(Intent.EXTRA_SUBJECT, "Created With #Photo Collage Editor App");
                    share.putExtra(Intent.EXTRA_TEXT, "Created With #Photo Collage Editor App");
                    share.setPackage(info.activityInfo.packageName);
                    found = true;
                    break;
                }
            }
            if (!found) {
                Toast.makeText(this,
                        getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
                return;
            }

            startActivity(Intent.createChooser(share, "Select"));
        }
    }
}
