/*
 * Result screen for a saved image: the file path arrives as the "imagePath" intent extra, is shown
 * full size and as a thumbnail, and is wrapped once in a content URI that every share action
 * attaches as EXTRA_STREAM. A single-row horizontal list of share icons maps each tapped position
 * to a generic send or to a fixed target package. A native ad fills self_ad_layout, and an
 * interstitial loads in the background for the back path. The visibility of layoutPreview is the
 * only preview state: the preview button sets it visible and the back key hides it before doing
 * anything else.
 */
package mirodor.camera.pixel.editor.share;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Fade;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.activity.MainActivity;
import mirodor.camera.pixel.ads.AdmobNative;
import mirodor.camera.pixel.editor.share.adapter.RecyclerItemClickListener;
import mirodor.camera.pixel.editor.share.adapter.ShareIconAdapter;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class ShareMainActivity extends AppCompatActivity implements View.OnClickListener {

    private Bundle bundle;
    private RecyclerView mShareRecyclerView;
    /**
     * Null until the load callback delivers an ad and reset to null on failure, so onBackPressed
     * can test it directly.
     */
    private InterstitialAd mInterstitialAd;
    private ImageView imageBigView;
    private RelativeLayout layoutPreview;
    private ImageView results_page_preview;
    private RelativeLayout results_page_layout;
    private Handler handler;
    private ShareIconAdapter shareIconAdapter;
    /**
     * Stays empty when the intent carries no extras; every image load and the content URI below
     * are built from this value.
     */
    private String imagePath = "";
    private ImageView shareImageview, btn_home, btn_back;
    /**
     * Built once in onCreate and reused by every share case.
     */
    private Uri intentPhotoURI;

    private TextView savePath;
    private RelativeLayout self_ad_layout;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears anything still queued on the handler so that no callback runs against a destroyed
        // activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, otherwise the
        // framework throws, so these window calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activitynewshare);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            imagePath = bundle.getString("imagePath");
        }
        Log.e("Savepath", "onCreate: " + imagePath);

        mShareRecyclerView = findViewById(R.id.share_recycler_view);
        imageBigView = findViewById(R.id.imageBigView);
        layoutPreview = findViewById(R.id.layoutPreview);

        results_page_preview = findViewById(R.id.results_page_preview);
        results_page_layout = findViewById(R.id.results_page_layout);
        btn_home = findViewById(R.id.btn_home);
        btn_back = findViewById(R.id.btn_back);
        savePath = findViewById(R.id.savePath);
        btn_back.setOnClickListener(this);
        btn_home.setOnClickListener(this);
        results_page_preview.setOnClickListener(this);


        self_ad_layout = findViewById(R.id.self_ad_layout);

        // The preload result is rendered into self_ad_layout; a failed load leaves that layout
        // untouched.
        AdmobNative.preload(ShareMainActivity.this, new AdmobNative.NativeListener2() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                AdmobNative.showPreload(ShareMainActivity.this, self_ad_layout, nativeAd);
            }

            @Override
            public void onAdFailed() {
            }
        });

        savePath.setText("Path : " + imagePath);

        handler = new Handler();

        // Glide loads the file off the main thread and ties the request to this activity's
        // lifecycle, so the image appears after onCreate returns.
        Glide.with(this)
                .load(new File(imagePath))
                .into(imageBigView);

        // A span count of 1 with horizontal orientation gives one row of icons that scrolls
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        mShareRecyclerView.setLayoutManager(layoutManager);

        // The authority string must match a FileProvider declared in the manifest; getUriForFile
        // throws IllegalArgumentException if the file lies outside that provider's configured
        // paths.
        intentPhotoURI = FileProvider.getUriForFile(Objects.requireNonNull(getApplicationContext()),
                "com.mirodor.comicart.provider",
                new File(imagePath));


        mShareRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                mShareRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions index the icon row: 0 sends through any app that accepts the image, 1
                // to 3 each pin the intent to one fixed package, and any other position does
                // nothing.
                switch (position) {
                    case 0:
                        Intent shareImage0 = new Intent(Intent.ACTION_SEND);
                        shareImage0.setType("image/*");
                        shareImage0.putExtra(Intent.EXTRA_STREAM, intentPhotoURI);
                        startActivity(shareImage0);
                        break;
                    case 1:
                        // With setPackage set, startActivity throws ActivityNotFoundException when
                        // that package is not installed or cannot take the send; the catch turns
                        // this into a toast, and cases 2 and 3 repeat the pattern with their own
                        // package and message.
                        try {
                            Intent shareImage1 = new Intent();
                            shareImage1.setType("image/*");
                            shareImage1.setAction("android.intent.action.SEND");
                            shareImage1.putExtra(Intent.EXTRA_STREAM, intentPhotoURI);
                            shareImage1.setPackage("com.instagram.android");
                            startActivity(shareImage1);
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this,
                                    getString(R.string.no_instagram_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 2:
                        try {
                            Intent shareImage2 = new Intent();
                            shareImage2.setType("image/*");
                            shareImage2.setAction("android.intent.action.SEND");
                            shareImage2.putExtra(Intent.EXTRA_STREAM, intentPhotoURI);
                            shareImage2.setPackage("com.whatsapp");
                            startActivity(shareImage2);
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this,
                                    getString(R.string.no_whatsapp_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 3:
                        try {
                            Intent shareImage3 = new Intent();
                            shareImage3.setType("image/*");
                            shareImage3.setAction("android.intent.action.SEND");
                            shareImage3.putExtra(Intent.EXTRA_STREAM, intentPhotoURI);
                            shareImage3.setPackage("com.facebook.katana");
                            startActivity(shareImage3);
                        } catch (Exception e) {
                            Toast.makeText(ShareMainActivity.this,
                                    getString(R.string.no_facebook_app), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        shareIconAdapter = new ShareIconAdapter(this);
        mShareRecyclerView.setAdapter(shareIconAdapter);
        shareImageview = findViewById(R.id.results_page_thumbnail);

        Glide.with(this)
                .load(new File(imagePath))
                .into(shareImageview);

        // Loads asynchronously; the ad is only used by onBackPressed and is never shown from the
        // home button.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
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
                // The same as the back key: it closes an open preview, else shows the
                // interstitial, if loaded, and leaves.
                onBackPressed();
                break;
            case R.id.btn_home:
                // Result code 2 reaches the caller only if this screen was started for a result;
                // MainActivity is then started fresh and this screen is finished.
                setResult(2);
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.results_page_preview:

                // beginDelayedTransition must run before the visibility change so the framework
                // can record the before and after states; the 600 ms fade applies only to views
                // with id R.id.image.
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
        // An open preview consumes the back press, so one press closes it and a second press
        // leaves.
        if (layoutPreview.getVisibility() == View.VISIBLE) {
            layoutPreview.setVisibility(View.GONE);
        } else {
            if (mInterstitialAd != null) {
                // show is asynchronous and super.onBackPressed runs right after it, so the
                // activity finishes while the ad is on screen rather than after it closes.
                mInterstitialAd.show(ShareMainActivity.this);
            }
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
                    share.putExtra(Intent.EXTRA_STREAM, intentPhotoURI);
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
