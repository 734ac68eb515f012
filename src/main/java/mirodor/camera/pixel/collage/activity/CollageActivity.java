/*
 * Builds a photo collage from image paths passed in the launching intent: the photos are cropped
 * off the main thread, placed into the first template for their count, and can then be rearranged
 * by choosing other templates from a horizontal grid. Tool panels change spacing, corner radius,
 * background, aspect ratio and cell photos, and add stickers, text and freehand drawing on top.
 * Panels open and close through showView/hideView, and a back press closes the first open panel
 * before it offers to discard. The container size computed in initScreenCor and changeScale is
 * passed to every setCollageStyle call. Saving renders layoutSave to a bitmap, writes it as a PNG
 * in a background task and then opens a share screen whose result can finish this activity.
 */
package mirodor.camera.pixel.collage.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.commit451.nativestackblur.NativeStackBlur;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collage.WB.TemplateRes;
import mirodor.camera.pixel.collage.WB.WBRes;
import mirodor.camera.pixel.collage.adapter.CollageBgAdapter;
import mirodor.camera.pixel.collage.adapter.CollageGredientAdapter;
import mirodor.camera.pixel.collage.adapter.CollageGridAdapter;
import mirodor.camera.pixel.editor.adapter.ColorPickerAdapter;
import mirodor.camera.pixel.collage.asynk.AsyncBitmapsCrop;
import mirodor.camera.pixel.collage.collageUtils.TemplateView;
import mirodor.camera.pixel.collage.listener.ClickLisetnerGridView;
import mirodor.camera.pixel.collage.manager.TemplateManager;
import mirodor.camera.pixel.editor.data.ColorUtils;
import mirodor.camera.pixel.collagetemplate.utils.ScreenInfoUtil;
import mirodor.camera.pixel.editor.adapter.BackgroundAdapter;
import mirodor.camera.pixel.editor.adapter.BackgroundCategotyAdapter;
import mirodor.camera.pixel.editor.adapter.StickerAdapter;
import mirodor.camera.pixel.editor.adapter.StickerCategotyAdapter;
import mirodor.camera.pixel.editor.background.BackgroundCategory;
import mirodor.camera.pixel.editor.data.BackgroundUtils;
import mirodor.camera.pixel.editor.data.StickersUtils;
import mirodor.camera.pixel.editor.draw.brushes.BrushSettings;
import mirodor.camera.pixel.editor.draw.drawing.DrawingView;
import mirodor.camera.pixel.editor.edit.widget.ProgressDialogUtils;
import mirodor.camera.pixel.editor.share.ShareMainActivity;
import mirodor.camera.pixel.editor.stickers.BitmapStickerIcon;
import mirodor.camera.pixel.editor.stickers.DeleteIconEvent;
import mirodor.camera.pixel.editor.stickers.DrawableSticker;
import mirodor.camera.pixel.editor.stickers.FlipHorizontallyEvent;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.stickers.ZoomIconEvent;
import mirodor.camera.pixel.editor.text.TextDialogFragment;
import mirodor.camera.pixel.imgePicker.activity.ImagePickActivity;
import mirodor.camera.pixel.imgePicker.filter.entity.ImageFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One onClick switch, keyed on view id, handles nearly every button wired in initView. onClickGrid
 * handles taps in the template grid, because this activity is registered as that adapter's
 * listener.
 */
public class CollageActivity extends AppCompatActivity implements View.OnClickListener, ClickLisetnerGridView {

    /**
     * Set in onCreate before initView runs, because initView passes it to the adapters and layout
     * managers it builds.
     */
    Context context;
    /**
     * The collage surface that holds the cropped photos, the border spacing, the corner radius,
     * the rotation and the background.
     */
    private TemplateView templateView;
    /**
     * Built for the current photo count in withTemplateAndCollage, so it is null until the first
     * crop succeeds; onClickGrid reads templates from it by position.
     */
    private TemplateManager mtlManager;
    private CollageGridAdapter fiterAdapter;
    private RecyclerView rvCollageGrid;
    private FrameLayout layoutSave;
    private LinearLayout layoutRatio;
    private RecyclerView recyclerBg;
    private RecyclerView recyclerBgCustom;
    private AppCompatSeekBar seekBarCorner;
    private AppCompatSeekBar seekBarSpace;
    private RelativeLayout layoutBg;
    private RelativeLayout layoutCollageGrid;
    private LinearLayout layoutBorder;
    /**
     * Cropped bitmaps returned by AsyncBitmapsCrop. Index 0 is the source for the blurred
     * background, and request 50 swaps an entry in place.
     */
    public List<Bitmap> mSrcBitmaps;
    /**
     * Mutable copies made right after cropping. A replacement under request 50 stores the same
     * decoded bitmap here as in mSrcBitmaps, not a second copy.
     */
    public List<Bitmap> mSrcBitmapsCopy;
    /**
     * Pixel size given to the template view. It is set together with containerWidth by
     * initScreenCor and again by every changeScale call.
     */
    private int containerHeight;
    private int containerWidth;
    /**
     * Pixel height available for the collage: the screen height in dp, minus 250 dp, converted to
     * pixels.
     */
    private int screenHeight;
    private int screenWidth;
    private Button btnLayout, btnBorder, btnBg;
    private ImageView ivCloseColorMenu, ivDoneColorMenu, ivCloseGredientMenu, ivDoneGredientMenu, ivCloseBrushMenu, ivDoneBrushMenu, ivCloseBgCustomMenu, ivDoneBgCustomMenu;
    private Button btnReplace, btnRotate, btnMirror;
    private ImageView btnSave;
    private LinearLayout layoutMenu;
    private ImageView ivCloseMenu;
    CollageBgAdapter collageBgAdapter;


    RecyclerView colorRecyclerView;
    private RecyclerView GredientrRecyclerView;

    private ImageView ivRatio;

    private LinearLayout fragmentColor, fragmentGredient;

    private TextView txtCornerText, txtSpaceText;
    private RelativeLayout stickersLayout;

    private LinearLayout layoutTool;
    private ImageView ivLayout;
    private TextView txtLayout;

    private LinearLayout drawTool;
    private ImageView ivDraw;
    private TextView txtDraw;

    private LinearLayout textTool;
    private ImageView ivText;
    private TextView txtText;

    private LinearLayout stickerTool;
    private ImageView ivSticker;
    private TextView txtSticker;

    private LinearLayout addPhotoTool;
    private ImageView ivAddPhoto;
    private TextView txtAddPhoto;

    private StickerView stickerView;

    private FrameLayout layoutCollage;

    private LinearLayout  bottomBarDraw;

    private ImageView closeCollage;
    private ImageView ivBack, ivManager, ivDone;

    private RecyclerView viewPagerCategory;
    private RecyclerView viewPagerStickers;


    /**
     * Height-to-width ratio of the collage frame. It is 1 after initScreenCor and afterwards holds
     * the ratio last passed to changeScale.
     */
    private float screenscale;
    private DrawingView drawingView;

    private LinearLayout brushSizeLayout, brushColorLayout;
    private SeekBar seekBarSize;
    private RelativeLayout extraTools;
    private RecyclerView color_recycler_view;
    private ImageView ivSize, ivColor;


    private LinearLayout drawCalligraphyTool, drawColorTool, drawEraserTool, drawPenSizeTool, drawPenTool;
    private ImageView ivDrawPen, ivCalligraphy, ivEraser;
    private TextView txtPen, txtColor, txtCalligraphy, txtEraser, txtSize;
    /**
     * Brush settings taken from drawingView. The pen tool selects slot 0, calligraphy selects slot
     * 2 and the eraser selects slot 4.
     */
    private BrushSettings settings;

    private LinearLayout layoutAddPhoto;
    private ImageView layoutCloseAddPhoto;
    private LinearLayout ivAddCollagePhoto, icAddOnPhoto;

    private LinearLayout fragmentCustom;
    private RecyclerView customBgRecyclerView;

    private ImageView ivDoneFitMenu, ivCloseFitMenu;

    private ImageView button11, button32, button23, button43, button34, button45, button57, button169, button916;

    /**
     * Image paths read from the intent extra "uris". Request 101 re-reads this list, appends one
     * path and crops every photo again.
     */
    List<String> uris;
    /**
     * Stays null until the interstitial load callback delivers an ad, and is set back to null on
     * failure. SaveImageAsync shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    /**
     * Gradient drawables. The gradient adapter reports a position that indexes this array
     * directly, so the adapter items and this array must stay in the same order.
     */
    int[] pattern_gredient = {R.drawable.pattern_gradient_01,
            R.drawable.pattern_gradient_02,
            R.drawable.pattern_gradient_03,
            R.drawable.pattern_gradient_04,
            R.drawable.pattern_gradient_05,
            R.drawable.pattern_gradient_06,
            R.drawable.pattern_gradient_07,
            R.drawable.pattern_gradient_08,
            R.drawable.pattern_gradient_09,
            R.drawable.pattern_gradient_10,
            R.drawable.pattern_gradient_11,
            R.drawable.pattern_gradient_12,
            R.drawable.pattern_gradient_13,
            R.drawable.pattern_gradient_14,
            R.drawable.pattern_gradient_15,
            R.drawable.pattern_gradient_16,
            R.drawable.pattern_gradient_17,
            R.drawable.pattern_gradient_18,
            R.drawable.pattern_gradient_19,
            R.drawable.pattern_gradient_20,
            R.drawable.pattern_gradient_21,
            R.drawable.pattern_gradient_22,
            R.drawable.pattern_gradient_23,
    };
    /**
     * Five icons for the background menu. Positions 0 to 4 match the switch in the recyclerBg
     * listener: gallery pick, blur of the first photo, white, color panel and gradient panel.
     * Reordering the icons means reordering that switch too.
     */
    int[] iconBg = {R.drawable.ic_gallery, R.drawable.ic_blur, R.drawable.ic_whitesquare,R.drawable.ic_color_wheel, R.drawable.background_g1};
    private String TAG = CollageActivity.class.getSimpleName();

    /**
     * The order of calls matters here. initView must find the views before initScreenCor edits the
     * layout params of templateView and layoutSave, and uris must be read before initImage, which
     * calls uris.size().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        context = this;
        initView();
        initScreenCor();
        // Precondition: the launching intent carries a string ArrayList under "uris", because
        // initImage dereferences it straight away.
        uris = getIntent().getStringArrayListExtra("uris");
        initImage();
        // A banner ad is requested on every create, and the same AdRequest is reused for the
        // interstitial load below.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Loads the interstitial in the background. The callbacks only set or clear
        // mInterstitialAd, which is checked after a save finishes.
        InterstitialAd.load(this,"YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");


            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });

    }

    /**
     * Starts the background crop of every path in uris, at the size getCollageCropSize picks for
     * that count. It runs from onCreate and again after request 101, and each successful run
     * rebuilds the template manager and the grid adapter.
     */
    public void initImage(){
        AsyncBitmapsCrop.AsyncBitmapCropExecute(this,
                uris,
                getCollageCropSize(uris.size()),
                new AsyncBitmapsCrop.OnBitmapCropListener() {
                    @Override
                    public void onBitmapCropSuccess(List<Bitmap> bitmaps) {
                        mSrcBitmaps = bitmaps;
                        Log.e(TAG, "onCreate: " + bitmaps );
                        // Each bitmap is copied with its own config and marked mutable, so
                        // mSrcBitmapsCopy holds separate pixel buffers from mSrcBitmaps.
                        mSrcBitmapsCopy = new ArrayList<>();
                        for (int i = 0; i < mSrcBitmaps.size(); i++) {
                            mSrcBitmapsCopy.add(mSrcBitmaps.get(i).copy(mSrcBitmaps.get(i).getConfig(), true));
                        }
                        // An empty result only shows a toast, leaving no template applied and no
                        // grid adapter set.
                        if (mSrcBitmaps !=null && mSrcBitmaps.size() >=1) {
                            withTemplateAndCollage();
                        } else {
                            Toast.makeText(context,"Image is not exist!",Toast.LENGTH_LONG).show();
                        }
                    }

                    // The start callback is empty, so the crop runs with no progress shown.
                    @Override
                    public void onBitmapCropStart() {

                    }

                    // The failure callback is empty: if cropping fails, the collage simply stays
                    // blank with no message.
                    @Override
                    public void onBitmapCropFail() {

                    }
                });
    }
    /**
     * Makes the collage frame square. It uses the full screen width when screenHeight is larger,
     * otherwise screenHeight on both sides. For example, width 1080 and height 1500 give
     * 1080x1080, while width 1080 and height 900 give 900x900.
     */
    public void initScreenCor()
    {
        // The 250 dp are subtracted in dp before the value is converted, so the pixels reserved
        // scale with screen density.
        screenHeight = ScreenInfoUtil.dip2px(this, ScreenInfoUtil.screenHeightDp(this) - 250.0f);
        screenWidth = ScreenInfoUtil.screenWidth(this);
        if (screenHeight > (int) (screenWidth + 0.5f))
        {
            // Both the template view and layoutSave get the same size, so the bitmap saved from
            // layoutSave matches the collage on screen. The params are edited in place while
            // onCreate runs, before the first layout pass.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            params.width = screenWidth;
            params.height = (int) (screenWidth + 0.5f);

            RelativeLayout.LayoutParams params_samplesave = (RelativeLayout.LayoutParams) layoutSave.getLayoutParams();
            params_samplesave.width = screenWidth;
            params_samplesave.height = (int) (screenWidth + 0.5f);
            screenscale = 1;
            containerWidth = params.width;
            containerHeight = params.height;
        }
        else
        {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
            params.width = (int) (screenHeight + 0.5f);
            params.height = screenHeight;

            RelativeLayout.LayoutParams params_samplesave = (RelativeLayout.LayoutParams) layoutSave.getLayoutParams();
            params_samplesave.width = (int) (screenHeight  + 0.5f);
            params_samplesave.height = screenHeight;
            screenscale = 1;
            containerWidth = params.width;
            containerHeight = params.height;
        }
    }

    /**
     * Finds every view, wires the click and seek-bar listeners, and builds the adapters for
     * backgrounds, colors, gradients, stickers and brushes. It runs before initScreenCor, which
     * needs templateView and layoutSave.
     */
    private void initView() {
        ivBack = findViewById(R.id.ivBack);
        closeCollage = findViewById(R.id.closeCollage);
        templateView = findViewById(R.id.templateView);
        rvCollageGrid = findViewById(R.id.rvCollageGrid);
        layoutSave = findViewById(R.id.layoutSave);
        recyclerBg = findViewById(R.id.recyclerBg);
        recyclerBgCustom = findViewById(R.id.recyclerBgCustom);
        layoutCollageGrid = findViewById(R.id.layoutCollageGrid);
        colorRecyclerView = findViewById(R.id.colorRecyclerView);
       GredientrRecyclerView = findViewById(R.id.GredientrRecyclerView);
        layoutBorder = findViewById(R.id.layoutBorder);
        layoutBg = findViewById(R.id.layoutBg);
        layoutMenu = findViewById(R.id.layoutMenu);
        ivCloseMenu = findViewById(R.id.ivCloseMenu);
        btnReplace = findViewById(R.id.btnReplace);
        btnRotate = findViewById(R.id.btnRotate);
        btnMirror = findViewById(R.id.btnMirror);
        btnSave = findViewById(R.id.btnSave);
        btnLayout = findViewById(R.id.btnLayout);
        btnBorder = findViewById(R.id.btnBorder);
        btnBg = findViewById(R.id.btnBg);
        seekBarCorner = findViewById(R.id.seekBarCorner);
        seekBarSpace = findViewById(R.id.seekBarSpace);
        fragmentColor = findViewById(R.id.fragmentColor);
        ivDoneColorMenu = findViewById(R.id.ivDoneColorMenu);
        ivCloseColorMenu = findViewById(R.id.ivCloseColorMenu);
        fragmentGredient = findViewById(R.id.fragmentGredient);
        ivDoneGredientMenu = findViewById(R.id.ivDoneGredientMenu);
        ivCloseGredientMenu = findViewById(R.id.ivCloseGredientMenu);
        txtCornerText = findViewById(R.id.txtCornerText);
        txtSpaceText = findViewById(R.id.txtSpaceText);

        layoutRatio = findViewById(R.id.layoutRatio);
        button11 = findViewById(R.id.button11);
        button32 = findViewById(R.id.button32);
        button23 = findViewById(R.id.button23);
        button43 = findViewById(R.id.button43);
        button34 = findViewById(R.id.button34);
        button45 = findViewById(R.id.button45);
        button57 = findViewById(R.id.button57);
        button169 = findViewById(R.id.button169);
        button916 = findViewById(R.id.button916);
        ivRatio = findViewById(R.id.ivRatio);




        layoutTool = findViewById(R.id.layout_tool);
        ivLayout = findViewById(R.id.ivLayout);
        txtLayout = findViewById(R.id.txtLayout);

        drawTool = findViewById(R.id.draw_tool);
        ivDraw = findViewById(R.id.ivDraw);
        txtDraw = findViewById(R.id.txtDraw);

        textTool = findViewById(R.id.text_tool);
        ivText = findViewById(R.id.ivText);
        txtText = findViewById(R.id.txtText);

        stickerTool = findViewById(R.id.sticker_tool);
        ivSticker = findViewById(R.id.ivSticker);
        txtSticker = findViewById(R.id.txtSticker);

        addPhotoTool = findViewById(R.id.add_photo_tool);
        ivAddPhoto = findViewById(R.id.ivAddPhoto);
        txtAddPhoto = findViewById(R.id.txtAddPhoto);

        stickerView = findViewById(R.id.sticker_view);
        stickersLayout = findViewById(R.id.stickers_layout);
        layoutCollage = findViewById(R.id.layoutCollage);

        drawingView = findViewById(R.id.drawing_view);
        // Drawing stays off until the draw tool is opened in myClickHandler, and it is switched
        // off again whenever the draw bar closes.
        drawingView.setTouch(false);
        bottomBarDraw = findViewById(R.id.bottom_bar_draw);
        ivDoneBrushMenu = findViewById(R.id.ivDoneBrushMenu);
        ivCloseBrushMenu = findViewById(R.id.ivCloseBrushMenu);
        drawPenTool = findViewById(R.id.draw_pen_tool);
        ivDrawPen = findViewById(R.id.ivDrawPen);
        txtPen = findViewById(R.id.txtPen);
        drawCalligraphyTool = findViewById(R.id.draw_calligraphy_tool);
        ivCalligraphy = findViewById(R.id.ivCalligraphy);
        txtCalligraphy = findViewById(R.id.txtCalligraphy);
        drawEraserTool = findViewById(R.id.draw_eraser_tool);
        ivEraser = findViewById(R.id.ivEraser);
        txtEraser = findViewById(R.id.txtEraser);

        drawPenSizeTool = findViewById(R.id.draw_pen_size_tool);
        ivSize = findViewById(R.id.ivSize);
        txtSize = findViewById(R.id.txtSize);
        drawColorTool = findViewById(R.id.draw_color_tool);
        ivColor = findViewById(R.id.ivColor);
        txtColor = findViewById(R.id.txtColor);


        extraTools = findViewById(R.id.extra_tools);
        brushSizeLayout = findViewById(R.id.brush_size_layout);
        seekBarSize = findViewById(R.id.seek_bar_size);
        brushColorLayout = findViewById(R.id.brush_color_layout);
        color_recycler_view = findViewById(R.id.color_recycler_view);

        layoutAddPhoto = findViewById(R.id.layoutAddPhoto);
        layoutCloseAddPhoto = findViewById(R.id.layoutCloseAddPhoto);
        ivAddCollagePhoto = findViewById(R.id.ivAddCollagePhoto);
        icAddOnPhoto = findViewById(R.id.icAddOnPhoto);

        fragmentCustom = findViewById(R.id.fragmentCustom);
        ivDoneBgCustomMenu = findViewById(R.id.ivDoneBgCustomMenu);
        ivCloseBgCustomMenu = findViewById(R.id.ivCloseBgCustomMenu);
        customBgRecyclerView = findViewById(R.id.customBgRecyclerView);

        ivDoneFitMenu = findViewById(R.id.ivDoneFitMenu);
        ivCloseFitMenu = findViewById(R.id.ivCloseFitMenu);

        // The custom background list gets its layout manager here, but its adapter is only set
        // later, when a background category is tapped.
        customBgRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        // Sets up the sticker handle icons and listeners, then loads sticker category 0 into the
        // grid.
        initStickerView();
        initViewSticker();

        // At this point layoutCollage has not been laid out, so showView makes it visible at once
        // instead of animating it.
        showView(layoutCollage);

        // The value labels start from the seek bars' XML progress, and both listeners below
        // rewrite both labels on each change.
        txtCornerText.setText(""+seekBarCorner.getProgress());
        txtSpaceText.setText(""+seekBarSpace.getProgress());

        ivDoneBgCustomMenu.setOnClickListener(this);
        ivCloseBgCustomMenu.setOnClickListener(this);
        ivRatio.setOnClickListener(this);
        button11.setOnClickListener(this);
        button23.setOnClickListener(this);
        button32.setOnClickListener(this);
        button43.setOnClickListener(this);
        button34.setOnClickListener(this);
        button45.setOnClickListener(this);
        button57.setOnClickListener(this);
        button169.setOnClickListener(this);
        button916.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        closeCollage.setOnClickListener(this);
        ivCloseMenu.setOnClickListener(this);
        btnReplace.setOnClickListener(this);
        btnRotate.setOnClickListener(this);
        btnMirror.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnBg.setOnClickListener(this);
        btnBorder.setOnClickListener(this);
        btnLayout.setOnClickListener(this);
        ivDoneColorMenu.setOnClickListener(this);
        ivCloseColorMenu.setOnClickListener(this);
        ivDoneGredientMenu.setOnClickListener(this);
        ivCloseGredientMenu.setOnClickListener(this);
        ivDoneBrushMenu.setOnClickListener(this);
        ivCloseBrushMenu.setOnClickListener(this);
        layoutCloseAddPhoto.setOnClickListener(this);
        ivAddCollagePhoto.setOnClickListener(this);
        icAddOnPhoto.setOnClickListener(this);
        ivDoneFitMenu.setOnClickListener(this);
        ivCloseFitMenu.setOnClickListener(this);

        // Base sizes for brush slots 0, 2 and 4. The selected size is replaced by seekBarSize
        // progress divided by 100 whenever a tool is picked.
        settings = drawingView.getBrushSettings();
        settings.setBrushSize(0, 0.1f);
        settings.setBrushSize(2, 0.25f);
        settings.setBrushSize(4, 0.25f);

        rvCollageGrid.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerBg.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerBgCustom.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        GredientrRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        seekBarCorner.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Corner progress is treated as dp and converted to pixels before it is applied.
                templateView.changeCornerRadius(ScreenInfoUtil.dip2px(context, i));
               txtCornerText.setText(""+seekBarCorner.getProgress());
                txtSpaceText.setText(""+seekBarSpace.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        seekBarSpace.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The space progress is passed once and also doubled, for example 10 gives 10 and
                // 20. The current rotation is then applied again so that rotated cells keep their
                // angle after the relayout.
                templateView.Changelayout(progress, progress * 2, -1);
                templateView.setRotationDegree(templateView.getRotaitonDegree());
                txtCornerText.setText(""+seekBarCorner.getProgress());
                txtSpaceText.setText(""+seekBarSpace.getProgress());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // The background menu: each position maps to one of the cases in the switch below.
        collageBgAdapter = new CollageBgAdapter(context, iconBg);
        recyclerBg.setAdapter(collageBgAdapter);
        collageBgAdapter.setClickLisetnerView(new ClickLisetnerGridView() {
            @Override
            public void onClickGrid(int position) {
                switch (position)
                {
                    // Request 102 comes back in onActivityResult, where the first picked file
                    // becomes the background.
                    case 0:
                        Intent mIntent = new Intent(CollageActivity.this, ImagePickActivity.class);
                        mIntent.putExtra("IsTakenAutoSelected", true);
                        mIntent.putExtra("MaxNumber", 1);
                        mIntent.putExtra("isNeedFolderList", true);
                        startActivityForResult(mIntent, 102);
                        break;
                    case 1:
                        // Blurs the first cropped photo with radius 50. Any exception is
                        // swallowed, so tapping this before cropping has finished, or with no
                        // photos, does nothing.
                        try {
                            Bitmap w_bitmap = NativeStackBlur.process(mSrcBitmaps.get(0), 50);
                            templateView.setBackgroundImageBitmap(w_bitmap, false);
                        } catch (Exception e) {

                        }
                        break;
                    case 2:
                        templateView.setBackgroundColor(Color.WHITE);
                        break;
                    // Opens the color panel; the colors picked there are applied by
                    // colorPickerAdapter below.
                    case 3:
                       showView(fragmentColor);
                        break;
                    case 4:
                       showView(fragmentGredient);
                        break;

                    default:
                        break;
                }
            }
        });

        // Each picked color is applied at once. Done keeps it, while the panel's close button or a
        // back press resets the background to white, not to the previous background.
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(context, ColorUtils.getColors(context));
        colorRecyclerView.setAdapter(colorPickerAdapter);
        colorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                templateView.setBackgroundColor(colorCode);
            }
        });

        // The gradient image is decoded from resources again on every tap.
        CollageGredientAdapter collageGredientAdapter = new CollageGredientAdapter(context,pattern_gredient);
        GredientrRecyclerView.setAdapter(collageGredientAdapter);
        collageGredientAdapter.setClickLisetnerView(new ClickLisetnerGridView() {
            @Override
            public void onClickGrid(int position) {
                Bitmap w_bitmap = BitmapFactory.decodeResource(getResources(),pattern_gredient[position]);
                templateView.setBackgroundImageBitmap(w_bitmap, false);
            }
        });




        // Tapping a category opens the custom panel and gives it a new BackgroundAdapter with that
        // category's strings. Bitmaps picked there are applied with the flag set to true, unlike
        // every other background path here, which passes false.
        BackgroundCategotyAdapter stickerCategotyAdapter =
                new BackgroundCategotyAdapter(context,
                        BackgroundUtils.getBackgrounds(),
                        new BackgroundCategotyAdapter.StickerCallback() {
                            @Override
                            public void onStickerCategory(BackgroundCategory items, int position) {
                                showView(fragmentCustom);
                                customBgRecyclerView.setAdapter(new BackgroundAdapter(context,
                                        items.getStrings(),
                                        new BackgroundAdapter.StickerCallback() {
                                            @Override
                                            public void onSticker(Bitmap bitmap, String id, int position) {
                                                templateView.setBackgroundImageBitmap(bitmap, true);
                                            }
                                        },
                                        position));
                            }
                        });
        recyclerBgCustom.setAdapter(stickerCategotyAdapter);

        // seekBarSize is set to 25 before its listener is attached, so no size is applied yet. The
        // first pen, calligraphy or eraser tap then sets the selected size to 25/100 = 0.25.
        drawingView.clear();
        seekBarSize.setProgress(25);
        drawPenTool.setOnClickListener(this);
        drawCalligraphyTool.setOnClickListener(this);
        drawEraserTool.setOnClickListener(this);
        drawPenSizeTool.setOnClickListener(this);
        drawColorTool.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        color_recycler_view.setLayoutManager(linearLayoutManager);
        color_recycler_view.setHasFixedSize(true);
        ColorPickerAdapter brushColorPickerAdapter = new ColorPickerAdapter(this, ColorUtils.getColors(this));
        brushColorPickerAdapter.setOnColorPickerClickListener(new ColorPickerAdapter.OnColorPickerClickListener() {
            @Override
            public void onColorPickerClickListener(int colorCode) {
                settings.setColor(colorCode);
            }
        });
        color_recycler_view.setAdapter(brushColorPickerAdapter);
        seekBarSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 to 100 maps to a size fraction, for example 40 gives 0.4.
                settings.setSelectedBrushSize(((float) i / (float) 100));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Applies the first template for the current photo count (index 0), loads the bitmaps into the
     * template view, and fills the template grid with every template for that count. It also makes
     * a tap on a cell open the photo menu.
     */
    private void withTemplateAndCollage() {
        TemplateRes tlRes;
        mtlManager = new TemplateManager(this, mSrcBitmaps.size());
        tlRes = ((TemplateManager) mtlManager).getRes(0);
        HashMap<String, Object> mHashMap = new HashMap<>();
        if (tlRes == null) {
            mHashMap.put("TemplateResIsNull", "TemplateResIsNull_" + mSrcBitmaps.size());
        }
        // When there is no template for this count, the template view is left unchanged, but the
        // grid is still built from getCount.
        if (tlRes != null && mSrcBitmaps.size() > 0) {
            // The image count is set first. Then the style is sized to the current container, and
            // after that the bitmap list and images are assigned.
            templateView.imagecount = mSrcBitmaps.size();
            templateView.setCollageStyle(tlRes, containerHeight,containerWidth);
            templateView.setBitmapList(mSrcBitmaps);
            templateView.setCollageImages(mSrcBitmaps, true);
        }
        final int _count = mtlManager.getCount();
        Log.e(TAG, "onBitmapCropSuccess: " +_count );
        WBRes[] pairs = new WBRes[_count];
        for (int i = 0; i < _count; ++i) {
            pairs[i] = mtlManager.getRes(i);
        }
        fiterAdapter = new CollageGridAdapter(context, pairs);
        // Grid taps are routed to onClickGrid, which applies the template at the tapped position.
        fiterAdapter.setClickLisetnerView(this);
        rvCollageGrid.setAdapter(fiterAdapter);
        // Tapping a cell opens layoutMenu, which holds the replace, rotate and mirror buttons for
        // the selected photo.
        templateView.setmItemlistener(new TemplateView.OnItemClickListener() {
            @Override
            public void ItemClick(View view, String imgPath) {
                showView(layoutMenu);
            }
        });
    }

    /**
     * Closes only the first open panel, in this order: ratio, photo menu, color, gradient,
     * collage, stickers, draw bar, add photo, custom background. The discard dialog appears only
     * when none of them is visible.
     */
    @Override
    public void onBackPressed() {
        if (layoutRatio.getVisibility() == View.VISIBLE) {
            // The ratio panel is hidden at once, while the other panels animate out through
            // hideView.
            layoutRatio.setVisibility(View.GONE);
        }
        else if (layoutMenu.getVisibility() == View.VISIBLE) {
            hideView(layoutMenu);
        }

        else if ((fragmentColor.getVisibility()) == View.VISIBLE) {
            // Leaving the color or gradient panel this way resets the background to white, the
            // same as their close buttons do.
            hideView(fragmentColor);
            templateView.setBackgroundColor(Color.WHITE);
        }
        else if ((fragmentGredient.getVisibility()) == View.VISIBLE) {
            hideView(fragmentGredient);
            templateView.setBackgroundColor(Color.WHITE);
        }

        else if ((layoutCollage.getVisibility()) == View.VISIBLE) {
            hideView(layoutCollage);

        } else if ((stickersLayout.getVisibility()) == View.VISIBLE) {
            hideView(stickersLayout);

        } else if ((bottomBarDraw.getVisibility()) == View.VISIBLE) {
            hideView(bottomBarDraw);
            // Closing the draw bar also switches off touch drawing, so strokes can't be added
            // while the bar is hidden.
            drawingView.setTouch(false);

        } else if ((layoutAddPhoto.getVisibility()) == View.VISIBLE) {
            hideView(layoutAddPhoto);
        }

        else if ((fragmentCustom.getVisibility())==View.VISIBLE) {
            hideView(fragmentCustom);
        }
        else {
            // setup the alert builder
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            // Discard finishes the activity without saving; Cancel only dismisses the dialog.
            builder.setMessage("Are you sure want to Discard ?");


            builder.setPositiveButton("Discard", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // create and show the alert dialog
            AlertDialog dialog = builder.create();



            dialog.show();

        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back arrow goes through the same panel-by-panel logic as the system back button.
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.closeCollage:
                hideView(layoutCollage);
                break;
            case R.id.ivManager:
            // ivManager and ivDone both close the sticker panel.
            case R.id.ivDone:
                hideView(stickersLayout);
                break;
            // The three tabs inside the collage panel; each case shows its own section and hides
            // the other two.
            case R.id.btnBg:
                layoutBg.setVisibility(View.VISIBLE);
                layoutCollageGrid.setVisibility(View.GONE);
                layoutBorder.setVisibility(View.GONE);
                break;
            case R.id.btnLayout:
                layoutCollageGrid.setVisibility(View.VISIBLE);
                layoutBorder.setVisibility(View.GONE);
                layoutBg.setVisibility(View.GONE);
                break;
            case R.id.btnBorder:
                layoutBorder.setVisibility(View.VISIBLE);
                layoutCollageGrid.setVisibility(View.GONE);
                layoutBg.setVisibility(View.GONE);
                break;
            case R.id.layoutCloseAddPhoto:
                hideView(layoutAddPhoto);
                break;
            // Request 100: the picked image is added as a sticker and does not become a collage
            // cell.
            case R.id.icAddOnPhoto: {
                hideView(layoutAddPhoto);
                Intent mIntent = new Intent(CollageActivity.this, ImagePickActivity.class);
                mIntent.putExtra("IsTakenAutoSelected", true);
                mIntent.putExtra("MaxNumber", 1);
                mIntent.putExtra("isNeedFolderList", true);
                startActivityForResult(mIntent, 100);
                break;
            }
            // Request 101: the picked path is appended to the photo list, and the whole collage is
            // cropped and built again.
            case R.id.ivAddCollagePhoto: {
                hideView(layoutAddPhoto);
                Intent mIntent = new Intent(CollageActivity.this, ImagePickActivity.class);
                mIntent.putExtra("IsTakenAutoSelected", true);
                mIntent.putExtra("MaxNumber", 1);
                mIntent.putExtra("isNeedFolderList", true);
                startActivityForResult(mIntent, 101);
                break;
            }

            // Request 50: the picked image replaces the photo in the currently selected cell.
            case R.id.btnReplace: {
                Intent mIntent = new Intent(CollageActivity.this, ImagePickActivity.class);
                mIntent.putExtra("IsTakenAutoSelected", true);
                mIntent.putExtra("MaxNumber", 1);
                mIntent.putExtra("isNeedFolderList", true);
                startActivityForResult(mIntent, 50);
                break;
            }
            case R.id.btnRotate:
                templateView.doRotation(90);
                break;
            case R.id.btnMirror:
                templateView.doReversal(180);
                break;
            // Sticker handles and the cell selection rectangle are cleared first so they are not
            // drawn into the snapshot. The view is rendered on the main thread, and only the PNG
            // write runs in the background.
            case R.id.btnSave:
                stickerView.clearHandlingStickers();
                templateView.clearDrowRectangle();
                Bitmap bitmap = getBitmapFromView(layoutSave);
                new SaveImageAsync(this, bitmap).execute();
                break;

            case R.id.ivRatio:
                layoutRatio.setVisibility(View.VISIBLE);
                break;
            case R.id.ivCloseMenu:
                // The photo menu's close button hides it at once, without the animation that a
                // back press uses.
                layoutMenu.setVisibility(View.GONE);
                break;
            case R.id.ivCloseColorMenu:
                hideView(fragmentColor);
                templateView.setBackgroundColor(Color.WHITE);
                 break;
            case R.id.ivCloseGredientMenu:
                hideView(fragmentGredient);
                templateView.setBackgroundColor(Color.WHITE);
                break;
            case R.id.ivCloseBgCustomMenu:
                hideView(fragmentCustom);
                break;

            case R.id.ivDoneColorMenu:
                hideView(fragmentColor);
                break;
            case R.id.ivDoneGredientMenu:
                hideView(fragmentGredient);
                break;
            // Done and close behave the same way: they first close the size or color sub-panel if
            // it is open, and only otherwise close the draw bar and switch off drawing.
            case R.id.ivDoneBrushMenu:
            case R.id.ivCloseBrushMenu:
                if (extraTools.getVisibility() == View.VISIBLE) {
                    hideView(extraTools);
                } else {
                    hideView(bottomBarDraw);
                    drawingView.setTouch(false);
                }
                break;
            case R.id.ivDoneFitMenu:
            case R.id.ivCloseFitMenu:
                layoutRatio.setVisibility(View.GONE);
                break;
            case R.id.ivDoneBgCustomMenu:
                hideView(fragmentCustom);
                break;

            // Each value passed to changeScale is height over width, for example 3/2 makes the
            // frame 1.5 times taller than it is wide. resetRatio clears every highlight before the
            // tapped button gets its highlighted image.
            case R.id.button11:
                changeScale(1);
                resetRatio();
                button11.setImageResource(R.drawable.ratio_1_1_click);
                break;
            case R.id.button23:
                changeScale((float) (3.0 / 2.0));
                resetRatio();
                button23.setImageResource(R.drawable.ratio_2_3_click);
                break;
            case R.id.button32:
                changeScale((float) (2.0 / 3.0));
                resetRatio();
                button32.setImageResource(R.drawable.ratio_3_2_click);
                break;
            case R.id.button43:
                changeScale((float) (3.0 / 4.0));
                resetRatio();
                button43.setImageResource(R.drawable.ratio_4_3_click);
                break;
            case R.id.button34:
                changeScale((float) (4.0 / 3.0));
                resetRatio();
                button34.setImageResource(R.drawable.ratio_3_4_click);
                break;
            case R.id.button45:
                changeScale((float) (5.0 / 4.0));
                resetRatio();
                button45.setImageResource(R.drawable.ratio_4_5_click);
                break;
            case R.id.button57:
                changeScale((float) (4.0 / 5.0));
                resetRatio();
                button57.setImageResource(R.drawable.ratio_5_4_click);
                break;
            case R.id.button169:
                changeScale((float) (9.0 / 16.0));
                resetRatio();
                button169.setImageResource(R.drawable.ratio_16_9_click);
                break;
            case R.id.button916:
                changeScale((float) (16.0 / 9.0));
                resetRatio();
                button916.setImageResource(R.drawable.ratio_9_16_click);
                break;

            // The pen, calligraphy and eraser tools select brush slots 0, 2 and 4, apply the
            // current size (progress 25 gives 0.25) and close any open sub-panel.
            case R.id.draw_pen_tool:
                resetBottom(ivDrawPen, txtPen);
                settings.setSelectedBrush(0);
                settings.setSelectedBrushSize((float) seekBarSize.getProgress() / (float) 100);
                defaultLayoutVisibility();
                break;
            case R.id.draw_calligraphy_tool:
                resetBottom(ivCalligraphy, txtCalligraphy);
                settings.setSelectedBrush(2);
                settings.setSelectedBrushSize((float) seekBarSize.getProgress() / (float) 100);
                defaultLayoutVisibility();
                break;
            case R.id.draw_eraser_tool:
                resetBottom(ivEraser, txtEraser);
                settings.setSelectedBrush(4);
                settings.setSelectedBrushSize((float) seekBarSize.getProgress() / (float) 100);
                defaultLayoutVisibility();
                break;
            // The size and color tools each open the extra tools area showing only their own
            // sub-panel.
            case R.id.draw_pen_size_tool:
                resetBottom(ivSize, txtSize);
                sizeChooser();
                break;
            case R.id.draw_color_tool:
                resetBottom(ivColor, txtColor);
                colorChooser();
                break;

        }
    }

    /**
     * The bitmap takes the view's current laid-out size, so the view must already be measured;
     * Bitmap.createBitmap throws for a width or height of zero.
     */
    public Bitmap getBitmapFromView(View view) {
        //Define a bitmap with the same size as the view
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        //Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);
        view.getBackground();
        canvas.drawColor(Color.TRANSPARENT);
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return returnedBitmap;
    }

    /**
     * Sets all nine ratio buttons back to their normal images, so that exactly one is highlighted
     * after each ratio tap.
     */
    public void resetRatio() {
        button11.setImageResource(R.drawable.ratio_1_1);
        button23.setImageResource(R.drawable.ratio_2_3);
        button32.setImageResource(R.drawable.ratio_3_2);
        button43.setImageResource(R.drawable.ratio_4_3);
        button34.setImageResource(R.drawable.ratio_3_4);
        button45.setImageResource(R.drawable.ratio_4_5);
        button57.setImageResource(R.drawable.ratio_5_4);
        button169.setImageResource(R.drawable.ratio_16_9);
        button916.setImageResource(R.drawable.ratio_9_16);
    }

    // ratio is the height-to-width ratio of the collage area
    public void changeScale(float ratio) {
        // Fits the frame to the screen width unless the height that results would exceed
        // screenHeight, in which case it fits the height. With width 1080 and height 1500, ratio
        // 9/16 gives 1080x608, while 16/9 needs 1920 in height, so it gives (int)(1500/1.778+0.5)
        // = 844 wide by 1500 high.
        try {
            screenscale = ratio;
            if (screenHeight > (int) (screenWidth * screenscale + 0.5f)) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                params.width = screenWidth;
                params.height = (int) (screenWidth * screenscale + 0.5f);

                // layoutSave is resized the same way as the template view so that saved images
                // keep the chosen ratio.
                RelativeLayout.LayoutParams params_samplesave = (RelativeLayout.LayoutParams) layoutSave.getLayoutParams();
                params_samplesave.width = screenWidth;
                params_samplesave.height = (int) (screenWidth * screenscale + 0.5f);
                containerWidth = params.width;
                containerHeight = params.height;

            } else {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
                params.width = (int) (screenHeight / screenscale + 0.5f);
                params.height = screenHeight;

                RelativeLayout.LayoutParams params_samplesave = (RelativeLayout.LayoutParams) layoutSave.getLayoutParams();
                params_samplesave.width = (int) (screenHeight / screenscale + 0.5f);
                params_samplesave.height = screenHeight;
                containerWidth = params.width;
                containerHeight = params.height;
            }
            // Passes the new container size to the template view, with null in place of a template
            // resource.
            templateView.setCollageStyle(null, containerHeight,containerWidth);

            // Rotation is applied now and again after 10 ms on the main thread, once the new
            // layout params have had a chance to be laid out.
            templateView.setRotationDegree(templateView.getRotaitonDegree());

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    templateView.setRotationDegree(templateView.getRotaitonDegree());
                }
            }, 10);
        } catch (Exception e) {
            Log.e("changeScale", e.toString());
        }

    }
    /**
     * Draws the view into a bitmap of the caller's chosen size instead of the view's own size;
     * anything outside that size is clipped.
     */
    public Bitmap viewToBitmap(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a null Intent is checked here; resultCode is read for request 1000 alone, and every
        // picker case expects at least one entry in the returned list.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Code 51 reads a "data" string list, not the picker's "ResultPickImage" list that 50
            // and 100 to 102 read.
            case 50:
                // The selected cell is found by identity (==) against the list entries, and that
                // slot in both lists gets the new bitmap.
                if (data != null) {
                    ArrayList<ImageFile> w_imagePath = data.getParcelableArrayListExtra("ResultPickImage");
                    Bitmap w_bitmap = BitmapFactory.decodeFile(w_imagePath.get(0).getPath());
                    for (int i = 0; i < mSrcBitmaps.size(); i++) {
                        if (mSrcBitmaps.get(i) == templateView.getSelBitmap()) {
                            mSrcBitmaps.set(i, w_bitmap);
                            mSrcBitmapsCopy.set(i, w_bitmap);
                        }
                    }
                    // The selected cell lives in static fields of TemplateView. mResourceBmp is
                    // set from getSelBitmap, then the cell's image is cleared, replaced and
                    // redrawn.
                    TemplateView.mResourceBmp = templateView.getSelBitmap();
                    TemplateView.m_vSel.setImageBitmapWithStatKeep(null);
                    TemplateView.m_vSel.setImageBitmap(w_bitmap, false);
                    TemplateView.m_vSel.invalidate();
                }
                break;

            case 51:
                if (data != null) {
                    ArrayList<String> w_imagePath = data.getStringArrayListExtra("data");
                    Bitmap w_bitmap = BitmapFactory.decodeFile(w_imagePath.get(0));
                    // The first returned path is decoded and set as the background.
                    templateView.setBackgroundImageBitmap(w_bitmap, false);
                }
                break;

            case 102:
                if (data != null) {
                    ArrayList<ImageFile> w_imagePath = data.getParcelableArrayListExtra("ResultPickImage");
                    // All picked paths are collected, but only the first one is decoded as the
                    // background.
                    List<String> mPath = new ArrayList<>(w_imagePath.size());
                    for (int i = 0; i < w_imagePath.size(); i++) {
                        mPath.add(w_imagePath.get(i).getPath());
                    }
                    Bitmap w_bitmap = BitmapFactory.decodeFile(mPath.get(0));
                    templateView.setBackgroundImageBitmap(w_bitmap, false);
                }
                break;

            case 100:
                if (data != null) {
                    ArrayList<ImageFile> w_imagePath = data.getParcelableArrayListExtra("ResultPickImage");

                    List<String> mPath = new ArrayList<>(w_imagePath.size());
                    for (int i = 0; i < w_imagePath.size(); i++) {
                        mPath.add(w_imagePath.get(i).getPath());
                    }
                    // addSticker(String) decodes the file at this path into a drawable sticker.
                    addSticker(mPath.get(0));
                }
                break;

            case 101:
                if (data != null) {
                    ArrayList<ImageFile> w_imagePatha = data.getParcelableArrayListExtra("ResultPickImage");
                    // The list is read from the launching intent again, the new path is appended,
                    // and initImage crops all the photos and rebuilds the template and grid.
                    uris = getIntent().getStringArrayListExtra("uris");
                    uris.add(w_imagePatha.get(0).getPath());
                    initImage();
                }
                break;

            // Result from the share screen. Code 323 passes isShare and the category on to this
            // activity's caller and finishes; code 2 just finishes; any other code keeps the
            // editor open. The 323 branch expects a non-null Intent.
            case 1000:
                if (resultCode == 323) {
                    int isShare = data.getIntExtra("isCategory",0);

                    Intent intent = new Intent();
                    intent.putExtra("isShare", true);
                    intent.putExtra("isCategory", isShare);
                    setResult(323, intent);
                    finish();
                } else if (resultCode == 2) {
                    finish();
                }

                break;
        }
    }

    /**
     * Applies the template at the tapped grid position at the current container size. The grid
     * only has an adapter once a crop has succeeded, which is also when mtlManager is set.
     */
    @Override
    public void onClickGrid(int position) {
        TemplateRes tlRes = ((TemplateManager) mtlManager).getRes(position);
        templateView.setCollageStyle(tlRes, containerHeight,containerWidth);

    }


    /**
     * Wraps a bitmap from the sticker grid in a drawable sticker and adds it with the flag value
     * 1.
     */
    public void addSticker(Bitmap bitmap) {
        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(d), 1);
    }
    /**
     * The String is a file path: BitmapDrawable decodes the image from that path.
     */
    public void addSticker(String bitmap) {
        BitmapDrawable d = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(d), 1);
    }
    /**
     * Attaches delete, zoom and flip handles to stickers, each paired with its event. Stickers
     * stay movable, with constrained mode turned on.
     */
    private void initStickerView() {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_delete), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_resize), 3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_flip), 1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());
        stickerView.setIcons(java.util.Arrays.asList(deleteIcon, zoomIcon, flipIcon));

        stickerView.setLocked(false);
        stickerView.setConstrained(true);

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
                // A plain click on a text sticker replaces it with itself and redraws it.
                if (sticker instanceof TextSticker) {
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
                stickerView.getStickerCount();
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            // A double tap on a text sticker opens the editor filled with its text, color and
            // typeface. Text that is blank after trimming leaves the sticker unchanged.
            @Override
            public void onStickerDoubleTapped(final Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    final TextDialogFragment textDialogFragment = TextDialogFragment.show(CollageActivity.this,
                            ((TextSticker) sticker).getText(),
                            ((TextSticker) sticker).getTextColor(),
                            ((TextSticker) sticker).getTypeface());
                    textDialogFragment.setOnTextEditorListener(new TextDialogFragment.TextEditor() {
                        @Override
                        public void onDone(String inputText, int colorCode, Typeface fontStyle) {
                            if (!inputText.trim().equals("")) {
                                replaceSticker(sticker, inputText, colorCode, fontStyle);
                            }
                        }
                    });
                }
            }

            @Override
            public void onStickerUPClicked() {
            }

            @Override
            public void onStickerNotClicked() {
            }
        });
    }

    /**
     * Updates the text sticker in place, then calls replace so the view lays it out and draws it
     * again. Its only caller passes a sticker already checked to be a TextSticker.
     */
    private void replaceSticker(Sticker sticker, String inputText, int colorCode, Typeface fontStyle) {
        ((TextSticker) sticker).setText(inputText);
        ((TextSticker) sticker).setTextColor(colorCode);
        ((TextSticker) sticker).setTypeface(fontStyle);
        stickerView.replace(sticker);
    }

    /**
     * Acts only on a VISIBLE view. A laid-out view shrinks and fades to zero over 250 ms and
     * becomes GONE when the animation ends; otherwise it becomes GONE at once. The scale and alpha
     * are left at zero, which showView checks for.
     */
    public void hideView(final View dottLayout) {
        if (dottLayout.getVisibility() == View.VISIBLE) {
            if (ViewCompat.isLaidOut(dottLayout) && !dottLayout.isInEditMode()) {
                dottLayout.animate()
                        .scaleX(0.0f)
                        .scaleY(0.0f)
                        .alpha(0.0f)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                dottLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                dottLayout.setVisibility(View.GONE);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }
                        });
            } else {
                dottLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A new text sticker is centered and sized to its text before it is added.
     */
    public void addTextSticker(String inputText, int colorCode, Typeface fontStyle) {
        TextSticker sticker = new TextSticker(CollageActivity.this);
        sticker.setText(inputText);
        sticker.setTextColor(colorCode);
        sticker.setTypeface(fontStyle);
        sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        sticker.resizeText();
        stickerView.addSticker(sticker);
    }


    /**
     * Also runs when the view is VISIBLE with alpha below 1, for example after a hide animation
     * that was cut short. The view starts at zero scale and alpha and grows to full over 250 ms; a
     * view that is not laid out is shown at full size at once.
     */
    public void showView(final View dottLayout) {
        if (dottLayout.getVisibility() != View.VISIBLE || dottLayout.getAlpha() < 1f) {
            if (ViewCompat.isLaidOut(dottLayout) && !dottLayout.isInEditMode()) {
                dottLayout.setAlpha(0.0f);
                dottLayout.setScaleY(0.0f);
                dottLayout.setScaleX(0.0f);

                dottLayout.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1.0f)
                        .setDuration(250)
                        .setInterpolator(new FastOutSlowInInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                dottLayout.setVisibility(View.VISIBLE);
                            }
                        });
            } else {
                dottLayout.setVisibility(View.VISIBLE);
                dottLayout.setAlpha(1.0f);
                dottLayout.setScaleY(1.0f);
                dottLayout.setScaleX(1.0f);
            }
        }
    }

    /**
     * Opens the panel for one of the five main tools. The ids are distinct, so at most one branch
     * runs per call.
     */
    public void myClickHandler(View view) {


        int itemID = view.getId();
        if (itemID == R.id.text_tool) {
            // Opens an empty text editor; a non-blank result becomes a new text sticker.
            final TextDialogFragment textDialogFragment = TextDialogFragment.show(CollageActivity.this);
            textDialogFragment.setOnTextEditorListener(new TextDialogFragment.TextEditor() {
                @Override
                public void onDone(String inputText, int colorCode, Typeface fontStyle) {
                    if (!inputText.trim().equals("")) {
                        addTextSticker(inputText, colorCode, fontStyle);
                    }
                }
            });
        }
        if (itemID == R.id.sticker_tool) {
            showView(stickersLayout);
        }
        if (itemID == R.id.layout_tool) {
            showView(layoutCollage);
        }
        if (itemID == R.id.draw_tool) {
            showView(bottomBarDraw);
            // Touch drawing is switched on only while the draw bar is open.
            drawingView.setTouch(true);
        }
        if (itemID == R.id.add_photo_tool) {
            showView(layoutAddPhoto);
        }
    }
    /**
     * Categories scroll horizontally and stickers sit in a five-column grid. Tapping a category
     * swaps in a new sticker adapter, and category 0 is loaded up front.
     */
    private void initViewSticker() {
        ivManager = findViewById(R.id.ivManager);
        ivDone = findViewById(R.id.ivDone);
        viewPagerCategory = findViewById(R.id.viewPagerCategory);
        viewPagerStickers = findViewById(R.id.viewPagerStickers);

        ivManager.setOnClickListener(this);
        ivDone.setOnClickListener(this);
        viewPagerCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        viewPagerStickers.setLayoutManager(new GridLayoutManager(this, 5));

        StickerCategotyAdapter stickerCategotyAdapter =
                new StickerCategotyAdapter(
                        this,
                        StickersUtils.getStickerCategory(),
                        new StickerCategotyAdapter.StickerCallback() {
                            @Override
                            public void onStickerCategory(int index) {
                                setAdapter(index);
                            }
                        });
        viewPagerCategory.setAdapter(stickerCategotyAdapter);
        setAdapter(0);
    }

    /**
     * A new adapter is built for each category, and a picked sticker is added through
     * addSticker(Bitmap).
     */
    public void setAdapter(int index) {
        StickerAdapter stickerAdapter =
                new StickerAdapter(this,
                        StickersUtils.getSticker(index),
                        new StickerAdapter.StickerCallback() {
                            @Override
                            public void onSticker(Bitmap bitmap, String id, int position) {
                                addSticker(bitmap);
                            }
                        },
                        index);
        viewPagerStickers.setAdapter(stickerAdapter);
    }

    /**
     * Puts all five draw tools in the normal color first, so that only the chosen icon and label
     * are left tinted.
     */
    public void resetBottom(ImageView imageView, TextView textView) {
        txtPen.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtCalligraphy.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtEraser.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtSize.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtColor.setTextColor(getResources().getColor(R.color.iconBlueColor));

        ivDrawPen.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivCalligraphy.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivEraser.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivSize.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivColor.setColorFilter(getResources().getColor(R.color.iconBlueColor));

        imageView.setColorFilter(getResources().getColor(R.color.tintColor));
        textView.setTextColor(getResources().getColor(R.color.tintColor));
    }

    /**
     * Inside extraTools, only one of the size and color sub-layouts is visible at a time. The
     * container is animated in only if it is GONE.
     */
    private void sizeChooser() {
        if (brushColorLayout.getVisibility() == View.VISIBLE) {
            brushColorLayout.setVisibility(View.GONE);
        }
        if (brushSizeLayout.getVisibility() == View.GONE) {
            brushSizeLayout.setVisibility(View.VISIBLE);
        }
        if (extraTools.getVisibility() == View.GONE) {
            showView(extraTools);
        }
    }

    private void colorChooser() {
        if (brushColorLayout.getVisibility() == View.GONE) {
            brushColorLayout.setVisibility(View.VISIBLE);
        }
        if (brushSizeLayout.getVisibility() == View.VISIBLE) {
            brushSizeLayout.setVisibility(View.GONE);
        }
        if (extraTools.getVisibility() == View.GONE) {
            showView(extraTools);
        }
    }

    /**
     * The container animates out, while both sub-layouts become GONE at once.
     */
    private void defaultLayoutVisibility() {
        if (extraTools.getVisibility() == View.VISIBLE) {
            hideView(extraTools);
        }

        if (brushColorLayout.getVisibility() == View.VISIBLE) {
            brushColorLayout.setVisibility(View.GONE);
        }

        if (brushSizeLayout.getVisibility() == View.VISIBLE) {
            brushSizeLayout.setVisibility(View.GONE);
        }

    }
    /**
     * onPreExecute shows a progress dialog, doInBackground writes the PNG, and onPostExecute opens
     * the share screen after a short delay.
     */
    public class SaveImageAsync extends AsyncTask<String, String, String> {

        private Bitmap mBitmap;
        private Context mContext;
        /**
         * Stays empty if writing throws, and onPostExecute then skips the share screen.
         */
        private String path = "";
        private ProgressDialogUtils progressDialogUtils;

        public SaveImageAsync(Context context, Bitmap bitmap) {
            this.mContext = context;
            this.mBitmap = bitmap;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialogUtils = new ProgressDialogUtils(CollageActivity.this, "");
            progressDialogUtils.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            // The whole PNG is encoded in memory first so that its length is known for the
            // percentage updates.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100/*ignored for PNG*/, outputStream);
            byte[] bitmapByte = outputStream.toByteArray();
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bitmapByte);

            // The folder is named after the app_name string inside the public Pictures folder.
            // mkdir creates only that last level; if the folder can't be created, opening the
            // output stream throws and the exception is caught.
            File w_file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getResources().getString(R.string.app_name));
            if (!w_file.exists()) {
                w_file.mkdir();
            }
            // A millisecond timestamp keeps each saved file name distinct, giving
            // Editor_<millis>.png.
            String fileName = System.currentTimeMillis() + ".png";
            File destination = new File(w_file, "Editor_" + fileName);
            try (OutputStream fileOuputStream = new FileOutputStream(destination)) {
                byte[] buf = new byte[128];

                long total = 0;
                int count = 0;
                int lenghtOfFile = bitmapByte.length;
                // Copies the data in 128-byte chunks and publishes a percentage after each one.
                // For 1000 bytes, the first chunk reports 128*100/1000 = 12.
                while ((count = inputStream.read(buf)) > 0) {
                    total += count;
                    publishProgress("" + (total * 100 / lenghtOfFile));
                    fileOuputStream.write(buf, 0, count);
                }

                // path is set only after every chunk has been written.
                if (destination.getAbsolutePath() != null) {
                    path = destination.getAbsolutePath();
                } else {
                    path = "";
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // The return value is not used; the path field carries the outcome to onPostExecute.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // The percentage is set through a static method, not through this task's dialog
            // instance.
            ProgressDialogUtils.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        protected void onPostExecute(String result) {
            // Waits 600 ms, then closes the dialog, asks the media scanner to index the file, and
            // opens the share screen with request 1000. The interstitial is shown only if one has
            // loaded.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialogUtils.dismiss();
                    progressDialogUtils = null;

                    MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, null,
                            null);
                    if (!path.equals("")) {
                        Intent mIntent = new Intent(CollageActivity.this, ShareMainActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mIntent.putExtra("imagePath", path);
                        startActivityForResult(mIntent, 1000);
                        if (mInterstitialAd != null) {
                            mInterstitialAd.show(CollageActivity.this);
                        }
                    }

                }
            }, 600);
        }
    }

    /**
     * Crop size per photo, which shrinks as the count grows: 1 photo gives 960 and 9 give 400. Any
     * other count, including 0 or more than 9, gets 612.
     */
    public int getCollageCropSize(int imgCount) {
        switch (imgCount) {
            case 1:
                return 960;
            case 2:
                return 800;
            case 3:
                return 700;
            case 4:
                return 600;
            case 5:
                return 520;
            case 6:
                return 460;
            case 7:
                return 450;
            case 8:
                return 430;
            case 9:
                return 400;
            default:
                return 612;
        }
    }
}
