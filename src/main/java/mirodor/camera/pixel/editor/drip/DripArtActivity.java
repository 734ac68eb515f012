/*
 * Places a segmented cut-out of the editor's photo over a drip artwork and background, then writes
 * the composed view back as the editor's source bitmap. onCreate takes
 * EditorActivity.sourceBitmap, picks the first drip item and builds the views. It then starts
 * cutmask, which runs NcnnModel person segmentation on a worker thread and, back on the UI thread,
 * swaps bitmapOrigin for the cut-out and feeds it with the drip asset into the CustomDrip view.
 * The drip and background lists either apply the tapped item or open an unlock dialog, and a
 * rewarded ad records the unlock in TinyDb. The comic button sends the composed image through
 * BitmapCache to ImageviewActivity and reruns segmentation on the image it returns. Done captures
 * rlDraw, pushes the old source onto the undo list and finishes.
 */
package mirodor.camera.pixel.editor.drip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.xpro.camera.lite.utils.AssetUtils;
import com.xpro.camera.lite.utils.NcnnModel;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.data.DripUtils;
import mirodor.camera.pixel.editor.utils.ImageUtils;

import java.util.ArrayList;

public class DripArtActivity extends AppCompatActivity implements CustomDrip.DripDrawCallback, View.OnClickListener {
    /**
     * Mode strings passed to imgBackground.setTab; the bottom tabs switch between them, and
     * applying a drip or background switches them too.
     */
    private static final String TAB_DRIP_VIEW = "dripView";
    private static final String TAB_BACKGROUND = "background";

    private ImageView imgBack;
    private ImageView ivDone;
    private ImageView ivNone;
    private RecyclerView rcColor;
    private RecyclerView rcBackground;
    private RecyclerView rcTitleBackground;
    private RecyclerView rcDrip;
    private RelativeLayout rlDraw;
    private RelativeLayout rlTabBar;
    private ConstraintLayout ctReCycle;
    private ConstraintLayout ctBackground;
    private ProgressBar pgBitmap;
    private View viewDripTouch;
    private LinearLayout layoutAds;
    private LinearLayout txtBackground;
    private LinearLayout txtDrip;
    private TextView txtPortrait;
    private TextView txtcolor;
    private ImageView ivDrip;
    private ImageView ivBackground;
    private LinearLayout scrollView;
    private LinearLayout rlImage;
    DripAdapter backgroundAdapter;
    private DripAdapter dripAdapter;
    private CustomDrip imgBackground;
    private ImageView imageDripBackground;

    /**
     * Latest cut-out produced by cutmask.
     */
    Bitmap mCropped = null;
    /**
     * The bitmap always handed to imgBackground.setBitmap as its first argument. It starts as the
     * editor source and is replaced by each cut-out and by each comic result.
     */
    Bitmap bitmapOrigin;
    /**
     * Currently applied drip item; it is set before any load, so later reloads use the last
     * choice.
     */
    private Driptem driptem;
    /**
     * Currently applied background item; it stays null until a background is tapped.
     */
    private Driptem dripBackground;
    private ProgressBar progressBar;
    private Button btnUnlockStart;
    private Button btnUnlock;
    /**
     * A fresh instance is created after every ad close or failure, so each unlock attempt uses a
     * new one.
     */
    RewardAdUtil rewardAdUtil;
    private Button btnComic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);
        // cutmask reads this bitmap's size, so the editor must have set the static bitmap before
        // this screen opens.
        bitmapOrigin = EditorActivity.sourceBitmap;
        rewardAdUtil = new RewardAdUtil(this);


        // The first drip item is the default, so initView has an overlay to draw before the user
        // picks anything.
        driptem = DripUtils.DriptemCategories().get(0);
        initView();
        // This runs after initView because the worker's UI callback uses imgBackground, pgBitmap
        // and viewDripTouch, which initView assigns.
        cutmask();

    }


    /**
     * Segmentation is kept off the UI thread. The worker builds the model, computes a mask and a
     * cut-out, and posts the result to the UI thread.
     */
    public void cutmask() {
        new Thread(new Runnable() {
            public void run() {
                NcnnModel model = initNcnnModel();
                // The rectangle covers the whole image; for example, a 1080x1440 source gives {0,
                // 0, 1080, 1440}.
                int[] rect = new int[4];
                rect[0] = 0;
                rect[1] = 0;
                rect[2] = bitmapOrigin.getWidth();
                rect[3] = bitmapOrigin.getHeight();
                int width = bitmapOrigin.getWidth();
                int height = bitmapOrigin.getHeight();
                int[] pixels = new int[(width * height)];
                bitmapOrigin.getPixels(pixels, 0, width, 0, 0, width, height);
                // The model's output is held one int per pixel, then copied into an ARGB_8888
                // bitmap using row stride width.
                int[] maskPixels = new int[(width * height)];
                model.GetPersonRectRefineContour(bitmapOrigin, rect, maskPixels);
                Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                maskBitmap.setPixels(maskPixels, 0, width, 0, 0, width, height);
                // ImageUtils.getMask combines the source and the mask bitmap; a null result is
                // handled on the UI thread.
                Bitmap mask = ImageUtils.getMask(DripArtActivity.this, bitmapOrigin, maskBitmap, width, height);

                DripArtActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // A screen left while the model ran takes no load.
                        if (isDestroyed()) {
                            return;
                        }
                        // On a null mask nothing is replaced, and the progress bar stays visible.
                        if (mask != null) {
                            mCropped = mask;
                            // Replacing bitmapOrigin lets later drip changes reuse the cut-out
                            // instead of running the model again.
                            bitmapOrigin = mCropped;
                            Glide.with(DripArtActivity.this).asBitmap().load("file:///android_asset/" + driptem.getIvImage()).into((new CustomTarget<Bitmap>() {


                                @Override
                                public void onLoadCleared(Drawable placeholder) {

                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                                    imgBackground.setTab(TAB_DRIP_VIEW);

                                    // The overlay is decoded right here with getBitmapFromAsset,
                                    // while the drip bitmap comes from Glide.
                                    imgBackground.setBitmap(bitmapOrigin, resource, driptem.getBitmapFromAsset(DripArtActivity.this, driptem.getOverlayImage()), pgBitmap, viewDripTouch);
                                    findViewById(R.id.progress_bar).setVisibility(View.GONE);

                                }

                            }));

                            // The progress bar is hidden as soon as the request is queued, and
                            // again when the bitmap arrives.
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);

                        }
                    }
                });
            }
        }).start();
    }


    /**
     * Copies person.bin and person.proto from the "modle" asset folder into the directory that
     * copyAssets returns, then loads them with InitPerson. This runs on every cutmask call.
     */
    public NcnnModel initNcnnModel() {
        NcnnModel ncnnModel = new NcnnModel();
        String modelDir = AssetUtils.copyAssets(this, "modle", new String[]{"person.bin", "person.proto"});
        Boolean initialized = Boolean.valueOf(ncnnModel.InitPerson(modelDir + "/person.proto", modelDir + "/person.bin"));
        return ncnnModel;
    }

    private void initView() {
        rlDraw = findViewById(R.id.rlDraw);
        imageDripBackground = findViewById(R.id.imageDripBackground);
        imgBackground = findViewById(R.id.imgBackground);
        pgBitmap = findViewById(R.id.pgBitmap);
        rlTabBar = findViewById(R.id.rlTabBar);
        imgBack = findViewById(R.id.imgBack);
        ivDone = findViewById(R.id.ivDone);
        ivNone = findViewById(R.id.ivNone);
        ctReCycle = findViewById(R.id.ctReCycle);
        rcColor = findViewById(R.id.rcColor);
        rcDrip = findViewById(R.id.rcDrip);
        viewDripTouch = findViewById(R.id.viewDripTouch);
        ctBackground = findViewById(R.id.ctBackground);
        rcTitleBackground = findViewById(R.id.rcTitleBackground);
        rcBackground = findViewById(R.id.rcBackground);
        layoutAds = findViewById(R.id.layoutAds);
        rlImage = findViewById(R.id.rlImage);
        txtDrip = findViewById(R.id.txtDrip);
        txtBackground = findViewById(R.id.txtBackground);
        ivDrip = findViewById(R.id.ivDrip);
        txtPortrait = findViewById(R.id.txtPortrait);
        ivBackground = findViewById(R.id.ivBackground);
        txtcolor = findViewById(R.id.txtcolor);
        // imgBackground reports touch, drag, scale and size changes through the DripDrawCallback
        // methods below.
        imgBackground.setOnTouchView(rlDraw);
        imgBackground.setOnDripListener(this);
        progressBar = findViewById(R.id.progress_bar);
        btnUnlockStart = findViewById(R.id.btnUnlockStart);
        btnUnlock = findViewById(R.id.btnUnlock);
        btnComic  = findViewById(R.id.btnComic);
        scrollView  =findViewById(R.id.scrollView);

        btnComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The drawing cache captures rlDraw as it is composed on screen. createBitmap
                // copies it before the cache is turned off.
                rlDraw.setDrawingCacheEnabled(true);
                Bitmap bitmapFinal = Bitmap.createBitmap(rlDraw.getDrawingCache());
                rlDraw.setDrawingCacheEnabled(false);


                // The image travels through the BitmapCache singleton rather than the Intent; the
                // Intent carries only "isEdit" set to true and an empty "path".
                BitmapCache.getInstance().setBitmap(bitmapFinal);

                Intent intent = new Intent(getApplicationContext(), ImageviewActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("path", "");
                someActivityResultLauncher.launch(intent);

            }
        });


        // The uncut source is shown with no drip bitmap until segmentation finishes.
        imgBackground.setBitmap(bitmapOrigin, null, driptem.getBitmapFromAsset(DripArtActivity.this, driptem.getOverlayImage()), pgBitmap, viewDripTouch);


        imgBackground.setTab(TAB_DRIP_VIEW);
        resetBottom(ivDrip, txtPortrait);
        txtDrip.setOnClickListener(this);
        txtBackground.setOnClickListener(this);
        ivDone.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        ivNone.setOnClickListener(this);
        rcDrip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcColor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcTitleBackground.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Taps are routed three ways: a pro item with its TinyDb flag true is applied, a pro item
        // without it opens the unlock dialog, and a non-pro item is applied directly.
        dripAdapter = new DripAdapter(new DripAdapter.INeonItemClick() {
            @Override
            public void onclick(Driptem album, int pos) {

                if (album.isPro()) {

                    TinyDb tinyDb = new TinyDb(DripArtActivity.this);

                    if (tinyDb.getBoolean(album.getIvImage()) == true) {
                        setDrip(album);
                    } else
                        setNEon(album, pos);
                } else
                    setDrip(album);


            }
        }, this, DripUtils.DriptemCategories());
        rcDrip.setAdapter(dripAdapter);


        setBackgroundAdapter(DripUtils.DriptemBackGoundCategories());


        // A color tap parses a color string with Color.parseColor, and a pattern tap sets a
        // drawable resource. In both cases setItemPlayingPosition records the chosen row.
        ColorAdapter pa = new ColorAdapter();
        pa.setOnColorClick(new ColorAdapter.ColorAdapterListener() {
            @Override
            public void colorClick(int position, String colorCode) {
                pa.setItemPlayingPosition(position);
                rlDraw.setBackgroundColor(Color.parseColor(colorCode));

            }

            @Override
            public void bgClick(int resourceId, int position) {

                pa.setItemPlayingPosition(position);
                rlDraw.setBackgroundResource(resourceId);

            }

        });


        // pattern_01 is the starting background behind the composition.
        rlDraw.setBackgroundResource(R.drawable.pattern_01);


        rcColor.setAdapter(pa);
    }

    /**
     * Uses the same unlock routing as the drip list, but unlocked items are applied as the
     * background layer.
     */
    public void setBackgroundAdapter(ArrayList<Driptem> backgoround) {
        backgroundAdapter = new DripAdapter(new DripAdapter.INeonItemClick() {
            @Override
            public void onclick(Driptem album, int pos) {

                if (album.isPro()) {

                    TinyDb tinyDb = new TinyDb(DripArtActivity.this);

                    if (tinyDb.getBoolean(album.getIvImage()) == true) {
                        setBackground(album);

                    } else
                        setNEon(album, pos);
                } else
                    setBackground(album);
            }
        }, this, backgoround);
        rcBackground.setAdapter(backgroundAdapter);

    }

    /**
     * Loads the drip artwork and redraws it with the current bitmapOrigin, which is the cut-out
     * once cutmask has finished.
     */
    public void setDrip(Driptem album) {

        driptem = album;
        if (dripBackground != null) {
            if (dripBackground.isPro()) {

                TinyDb tinyDb = new TinyDb(DripArtActivity.this);

                tinyDb.getBoolean(dripBackground.getIvImage());
            }
        }

        // The drip bitmap arrives asynchronously; the overlay is decoded synchronously inside the
        // callback.
        Glide.with(this).asBitmap().load("file:///android_asset/" + album.getIvImage()).into((new CustomTarget<Bitmap>() {


            @Override
            public void onLoadCleared(Drawable placeholder) {

            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {


                imgBackground.setTab(TAB_DRIP_VIEW);

                imgBackground.setBitmap(bitmapOrigin, resource, album.getBitmapFromAsset(DripArtActivity.this, album.getOverlayImage()), pgBitmap, viewDripTouch);
                findViewById(R.id.progress_bar).setVisibility(View.GONE);

            }

        }));

    }

    /**
     * The background image goes straight into imageDripBackground through Glide, and the view is
     * switched to background mode.
     */
    public void setBackground(Driptem album) {

        dripBackground = album;
        if (driptem != null) {
            if (driptem.isPro()) {

                TinyDb tinyDb = new TinyDb(DripArtActivity.this);

                tinyDb.getBoolean(driptem.getIvImage());
            }
        }
        imgBackground.setTab(TAB_BACKGROUND);
        Glide.with(this).load("file:///android_asset/" + album.getIvImage()).into(imageDripBackground);

    }


    /**
     * Opens the unlock dialog with a preview of the item; "yes" shows a rewarded ad. On close,
     * wasRewarded is stored under the item's image path, so an unrewarded close stores false and
     * the item stays locked. Row pos is refreshed in both adapters so the pro badge is redrawn.
     */
    public void setNEon(Driptem album, int pos) {
        new UnLockDialog().createRateDialog(DripArtActivity.this, album.getBitmapFromAsset(DripArtActivity.this, album.getIvImage()))
                .setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {

                rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean wasRewarded) {


                        TinyDb tinyDb = new TinyDb(DripArtActivity.this);

                        tinyDb.putBoolean(album.getIvImage(), wasRewarded);

                        dripAdapter.notifyItemChanged(pos);
                        backgroundAdapter.notifyItemChanged(pos);

                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        rewardAdUtil = new RewardAdUtil(DripArtActivity.this);


                    }

                    @Override
                    public void OnFailed() {
                        rewardAdUtil = new RewardAdUtil(DripArtActivity.this);
                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        // On a failed ad the unlock buttons are hidden and nothing is stored.
                        Toast.makeText(DripArtActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                    }
                });
            }

            @Override
            public void noClicked() {

            }
        }).show();

    }

    /**
     * First paints both tab icons and labels in iconColor, then tints the given pair with
     * tintColor. For example, resetBottom(ivDrip, txtPortrait) highlights the drip tab.
     */
    public void resetBottom(ImageView imageView, TextView textView) {
        txtPortrait.setTextColor(DripArtActivity.this.getResources().getColor(R.color.iconColor));
        txtcolor.setTextColor(DripArtActivity.this.getResources().getColor(R.color.iconColor));
        ivDrip.setColorFilter(DripArtActivity.this.getResources().getColor(R.color.iconColor));
        ivBackground.setColorFilter(DripArtActivity.this.getResources().getColor(R.color.iconColor));

        imageView.setColorFilter(DripArtActivity.this.getResources().getColor(R.color.tintColor));
        textView.setTextColor(DripArtActivity.this.getResources().getColor(R.color.tintColor));

    }

    /**
     * The old source is pushed onto Glob's undo list before the static bitmap is overwritten;
     * reversing these steps would push the new image instead.
     */
    public final void saveFile() {
        Glob.getInstance(this).addUndoArray(EditorActivity.sourceBitmap);
        rlDraw.setDrawingCacheEnabled(true);
        Bitmap bitmapFinal = Bitmap.createBitmap(rlDraw.getDrawingCache());
        rlDraw.setDrawingCacheEnabled(false);
        EditorActivity.sourceBitmap = bitmapFinal;
        finish();
    }





    /**
     * Drag offsets move the whole imgBackground view.
     */
    @Override
    public void onBackgroundDrag(float x, float y) {
        imgBackground.setTranslationX(x);
        imgBackground.setTranslationY(y);
    }

    @Override
    public void onScaleBackground(float sx, float sy) {
        imgBackground.setScaleX(sx);
        imgBackground.setScaleY(sy);
    }

    /**
     * While the background is touched (enable true) the panel fades out, and it fades back in when
     * enable is false.
     */
    @Override
    public void onTouchBackground(boolean enable) {
        if (!enable) {
            setAnimationVisibility(ctBackground);
        } else {
            setAnimationGone(ctBackground);
        }
    }

    /**
     * Same pattern as onTouchBackground, applied to the drip panel.
     */
    @Override
    public void onTouchDrip(boolean enable) {
        if (!enable) {
            setAnimationVisibility(ctReCycle);
        } else {
            setAnimationGone(ctReCycle);
        }
    }

    @Override
    public void onUpdateSize(float width, float height) {
        // The floats are truncated to int, so 720.9 becomes 720.
        rlDraw.getLayoutParams().width = (int) width;
        rlDraw.getLayoutParams().height = (int) height;
        // set during layout: the new size takes effect on a layout pass after this one
        rlDraw.post(rlDraw::requestLayout);
    }

    /**
     * Left empty, so errors reported by CustomDrip have no visible effect.
     */
    @Override
    public void errorAddFile() {

    }

    /**
     * The launcher is registered in a field initializer, which runs before onCreate; this meets
     * the rule that registration happens before the activity is started.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {

                    // 0 - 1 is -1, the value of Activity.RESULT_OK; any other result code leaves
                    // the current image unchanged.
                    if (result.getResultCode() == 0 - 1) {

                        // The edited image comes back through BitmapCache and is segmented again.
                        bitmapOrigin = BitmapCache.getInstance().getBitmap();

                        cutmask();
                    }

                }
            });

    /**
     * Fades the view in over 400 ms; visibility is set right after the animation starts.
     */
    public final void setAnimationVisibility(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(400L);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Fades the view out over 300 ms, and the view is set to GONE at once.
     */
    public final void setAnimationGone(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(300L);
        view.startAnimation(alphaAnimation);
        view.setVisibility(View.GONE);
    }

    /**
     * Back and done leave the screen; done saves first. ivNone clears the background image.
     * txtDrip and txtBackground swap the two bottom panels and the CustomDrip mode.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();

                break;
            case R.id.ivDone:
                saveFile();
                break;
            case R.id.ivNone:
                imgBackground.setTab(TAB_BACKGROUND);
                // A null bitmap leaves imageDripBackground empty, while dripBackground keeps the
                // last chosen item.
                imageDripBackground.setImageBitmap(null);
                break;

            case R.id.txtDrip:
                imgBackground.setTab(TAB_DRIP_VIEW);
                resetBottom(ivDrip, txtPortrait);
                setAnimationGone(ctBackground);
                setAnimationVisibility(ctReCycle);
                return;
            case R.id.txtBackground:

                imgBackground.setTab(TAB_BACKGROUND);
                resetBottom(ivBackground, txtcolor);
                setAnimationGone(ctReCycle);
                setAnimationVisibility(ctBackground);

                return;


        }
    }


    /**
     * Defers entirely to the default back handling, which finishes without saving.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
