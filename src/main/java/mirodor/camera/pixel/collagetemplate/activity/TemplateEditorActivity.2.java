package mirodor.camera.pixel.collagetemplate.activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.devsmart.android.ui.HorizontalListView;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.collagetemplate.ClickLisetnerView;
import mirodor.camera.pixel.collagetemplate.ColorFunctionAdapter;
import mirodor.camera.pixel.collagetemplate.FontAdapter;
import mirodor.camera.pixel.collagetemplate.LibCollege.LibMaskImageViewTouch;
import mirodor.camera.pixel.collagetemplate.TextureAdapter;
import mirodor.camera.pixel.collagetemplate.Utils;
import mirodor.camera.pixel.collagetemplate.WB.TemplateFile;
import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImageAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImagePatternAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.ColorPickerAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.MyRecylceAdapterBase;
import mirodor.camera.pixel.collagetemplate.collageUtils.TemplateView_new;
import mirodor.camera.pixel.comic.motion.MotionEntity;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.comic.motion.TextEntity;
import mirodor.camera.pixel.editor.share.ShareMainActivity;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.stickers.TextSticker1;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;
import mirodor.camera.pixel.editor.view.DottedSeekbar;
import mirodor.camera.pixel.editor.widget.text.config.TextFontConfig;
import mirodor.camera.pixel.view.loadpopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Screen for editing one collage template. onCreate reads a JSON template from assets (the "path"
 * extra) and scales it to the screen width. It wires the collage background, text sticker and
 * text-bubble panels, and saves the composed editorView as an image.
 */
public class TemplateEditorActivity extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback  {
    SeekBar seekBarRound;
    SeekBar seekbarBlur;
    private StickerView stickerView;
    private FrameLayout editorView;
    SeekBar seekBarPadding;
    private LinearLayout sticker_framelayout;
    public ImageView close;
    private RelativeLayout rlview;
    private TemplateView_new templateView;
    private TemplateModel templateModel;

    private ImageView textDone;
    private TextView txtRound, txtSpace, txtBackground;
    private FrameLayout fg_editor_text_control_rl;
    private LinearLayout linear_seekbar;
    /**
     * Index 0 is a drawable name, not a colour, so pickers backed by this array open a colour
     * wheel for position 0 and only call Color.parseColor for positions 1 to 10.
     */
    public static String[] mcolors = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    private String[] fontpath;
    private EditText edtText;
    private TextView txtDone;
    private TextView txtCancel;
    private ImageButton fBorrar;


    LinearLayout pattern_color_container, colorContainer;
    RecyclerView recyclerViewPattern, recyclerViewColor;
    RecyclerView recyclerImages;
    private RecyclerView RvFontlist;
    private RecyclerView Rvcolorlist;
    private ImageView firstColor;
    private ImageView secondColor;
    private LinearLayout framelinecolorpicker;
    LinearLayout layoutSize;
    HorizontalListView gridBackground;
    RecyclerView gridFont;
    private LinearLayout Gredient;
    private LinearLayout FrameColor;
    private LinearLayout bottomtextfunction;
    private Gallery color_function, shadow_function;
    private HorizontalListView texture, picker;
    private Button iv_opacity, ivKeyboard, ivRight, ivPattern;
    static Button ivFont;
    private FrameLayout frameFunction;
    /*App Ads global variables*/
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private LinearLayout arrowLayout;
    private SeekBar shadowblurSeekbar;
    private SeekBar seekbar_opacity;
    private LinearLayout Llcolor;
    private DottedSeekbar seekBarshadowcolor;
    private SeekBar seekBarColorPicker;
    private SeekBar borderSeekbar;
    private AppCompatSeekBar seekbartextpadding;

    ArrayList<MyRecylceAdapterBase> patternAdapterList = new ArrayList<>();

    MyRecylceAdapterBase myRecylceAdapterBase;
    int patterncatPositi = 0;
    FloatingActionButton reset_shadow;
    private ImageView imgdown;
    ImageView icdown;

    private LinearLayout llBackBubble;
    private FrameLayout layoutAddBubble;
    private Button buttonBubbleAdd;
    private LinearLayout layoutBubbleSelectMode;
    //GPU
    private GPUImage gpuImage;

    private LinearLayout mainMotionBubbleEditPanel;

    private AppCompatButton editBubbleMirrorH;
    private AppCompatButton editBubbleMirrorV;
    private AppCompatButton editBubbleSizeIncrease;
    private AppCompatButton editBubbleSizeDecrease;
    private AppCompatButton editBubbleTextOptions;

    RelativeLayout layout_text;
    public String TAG = "action";
    // motion view
    protected MotionView motionView;

    FontAdapter fOntaAdapter;
    private LinearLayout textfullscreen;
    private LinearLayout layout_mainTextborder;
    private LinearLayout collageContextMenu;
    /**
     * Shadow offsets written by seekBarShadowcolor and read when updateResultData runs.
     */
    int x = 2;
    int y = 2;

    private Button ic_leftarrow;
    private Button ic_rightarrow;
    private Button ic_uparrow;
    private Button ic_downarrow;
    /**
     * Border stroke width, kept as border seek bar progress / 10; the 1.5f start value equals
     * progress 15.
     */
    float borderProgress = 1.5f;

    private ImageView ivDoneSticker;
    private ImageView ivCloseSticker;
    private ImageView ivDoneSpace;
    private ImageView ivCloseSpace;
    private ImageView ivDoneBg;
    private ImageView ivCloseBg;

    /**
     * Order matters: color_function positions 0, 1 and 2 switch to the colour, gradient and
     * texture panels in that order.
     */
    String[] color_functiontext = {"Color", "Gredient", "Texture"};

    /**
     * Indexed by the tapped position in the texture list, so this array must stay in the same
     * order as the TextureAdapter built from it.
     */
    int[] pattern_texture = {R.drawable.basic_1, R.drawable.basic_2, R.drawable.basic_3, R.drawable.basic_14, R.drawable.basic_15, R.drawable.basic_13, R.drawable.basic_12, R.drawable.basic_6, R.drawable.basic_9, R.drawable.basic_10};

    private LinearLayout llTextColor, txtscrollView;
    private LinearLayout llTextalign, llTextstyle, llback, llAddText, llCahngeText;
    private LinearLayout llTextshadow, llremovetext;
    private LinearLayout llTextbackground;
    private LinearLayout llborder, lltextureshader;

    private TemplateModel templateModelNew;
    private Button ivColor;
    RewardAdUtil rewardAdUtil;
    Button btnUnlock, btnUnlockStart;
    /**
     * Opaque black, used as the text border colour and passed to updateResultData for the shadow.
     */
    private int color = 0xFF000000;

    /*--------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_template_editor);
        rewardAdUtil = new RewardAdUtil(TemplateEditorActivity.this);

        /*--------------comic-----------------------*/
        layoutAddBubble = (FrameLayout) findViewById(R.id.layoutAddBubble);
        buttonBubbleAdd = (Button) findViewById(R.id.buttonBubbleAdd);
        llBackBubble = (LinearLayout) findViewById(R.id.llBackBubble);
        layoutBubbleSelectMode = (LinearLayout) findViewById(R.id.layoutBubbleSelectMode);

        mainMotionBubbleEditPanel = (LinearLayout) findViewById(R.id.main_motion_bubble_edit_panel);

        editBubbleMirrorH = (AppCompatButton) findViewById(R.id.edit_bubble_mirrorH);

        editBubbleMirrorV = (AppCompatButton) findViewById(R.id.edit_bubble_mirrorV);

        editBubbleSizeIncrease = (AppCompatButton) findViewById(R.id.edit_bubble_size_increase);

        editBubbleSizeDecrease = (AppCompatButton) findViewById(R.id.edit_bubble_size_decrease);

        editBubbleTextOptions = (AppCompatButton) findViewById(R.id.edit_bubble_text_options);

        btnUnlock = (Button) findViewById(R.id.btnUnlock);
        btnUnlockStart = (Button) findViewById(R.id.btnUnlockStart);
        txtscrollView = (LinearLayout) findViewById(R.id.txtscrollView);
        llback = (LinearLayout) findViewById(R.id.llback);
        llremovetext = (LinearLayout) findViewById(R.id.llremovetext);
        llAddText = (LinearLayout) findViewById(R.id.llAddText);
        llCahngeText = (LinearLayout) findViewById(R.id.llCahngeText);

        llTextstyle = (LinearLayout) findViewById(R.id.llTextstyle);
        llTextColor = (LinearLayout) findViewById(R.id.llTextColor);
        llTextbackground = (LinearLayout) findViewById(R.id.llTextbackground);
        llTextshadow = (LinearLayout) findViewById(R.id.llTextshadow);
        llborder = (LinearLayout) findViewById(R.id.llborder);
        lltextureshader = (LinearLayout) findViewById(R.id.lltextureshader);

        textfullscreen = (LinearLayout) findViewById(R.id.textfullscreen);

        llTextalign = (LinearLayout) findViewById(R.id.llTextalign);

        Llcolor = (LinearLayout) findViewById(R.id.Llcolor);

        seekBarColorPicker = (SeekBar) findViewById(R.id.seekBarColorPicker);
        seekbartextpadding = (AppCompatSeekBar) findViewById(R.id.seekbartextpadding);
        seekBarshadowcolor = (DottedSeekbar) findViewById(R.id.seekBarshadowcolor);
        borderSeekbar = (SeekBar) findViewById(R.id.borderSeekbar);
        Rvcolorlist = (RecyclerView) findViewById(R.id.Rvcolorlist);
        imgdown = (ImageView) findViewById(R.id.imgdown);
        rlview = (RelativeLayout) findViewById(R.id.rlview);
        RvFontlist = (RecyclerView) findViewById(R.id.RvFontlist);


        btnUnlock.setOnClickListener(view -> {
            setUnlock();
        });
        btnUnlockStart.setOnClickListener(view -> {
            setUnlock();
        });

        // The banner and the interstitial share one AdRequest. The interstitial loads in the
        // background, so mInterstitialAd stays null until onAdLoaded runs.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        // Left null on failure, so the save handler skips the interstitial.
                        mInterstitialAd = null;
                    }
                });

        buttonBubbleAdd.setOnClickListener(this);
        llBackBubble.setOnClickListener(this);
        imgdown.setOnClickListener(this);

        llTextColor.setOnClickListener(this);
        llTextstyle.setOnClickListener(this);
        llTextalign.setOnClickListener(this);
        llTextshadow.setOnClickListener(this);
        textfullscreen.setOnClickListener(this);
        llTextbackground.setOnClickListener(this);
        llAddText.setOnClickListener(this);
        llback.setOnClickListener(this);
        llCahngeText.setOnClickListener(this);
        llremovetext.setOnClickListener(this);
        lltextureshader.setOnClickListener(this);
        llborder.setOnClickListener(this);

        /*---------------comic End-----------------------*/
        loadpopup.getInstance().getfont(this);
        // Read after getfont so the adapter below gets the loaded font list.
        fontpath = loadpopup.getInstance().fontpath;

        RvFontlist.setLayoutManager(new GridLayoutManager(this, 4));
        RvFontlist.setHasFixedSize(true);
        RvFontlist.setAdapter(new HorizontalRecyclerAdapter(TemplateEditorActivity.this, fontpath, TemplateEditorActivity.this));

        Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        Rvcolorlist.setAdapter(new HorizontalcolorRecyclerAdapter(TemplateEditorActivity.this, loadpopup.COLORS));

        seekBarColorPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress works as a transparency percentage: 0 gives alpha 255 and 100 gives 0.
                // In between, 40 gives 255 - (int) (0.4 * 255) = 255 - 102 = 153.
                if (progress == 100) {
                    setAlpha(0);
                } else if (progress == 0) {
                    setAlpha(255);
                } else {
                    setAlpha(255-(int) (progress / (float) 100 * 255));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        borderSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {

                    // Border changes need a selected sticker; with none, a toast is shown and
                    // nothing changes.
                    if (stickerView.getCurrentSticker() != null) {

                        // Progress is in tenths of a pixel-width unit: progress 15 gives stroke
                        // 1.5.
                        borderProgress = (float) progress / 10;
                        // The catch below also covers a current sticker that is not a
                        // TextSticker1.
                        TextSticker1 tSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        tSticker1.setBorderTextColor(color);
                        tSticker1.setStrokeWidth(borderProgress);
                        tSticker1.resizeText();
                        stickerView.invalidate();
                    } else {
                        showAToast();
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
                // Maps progress to diagonal shadow offsets in four segments, with 10, 20 and 30
                // resetting to no offset. Below 10, x = y = p - 10 (p 5 gives -5, -5). From 11 to
                // 19, x = 10 - p and y = p - 10 (p 15 gives -5, 5). From 21 to 29, x = p - 20 and
                // y = 20 - p (p 25 gives 5, -5). Above 30, x = y = p - 30 (p 35 gives 5, 5).
                if (p < 10) {
                    x = p - 10;
                    y = p - 10;
                } else if (p == 10 || p == 20 || p == 30) {
                    x = 0;
                    y = 0;
                } else if (p < 20 && p > 10) {
                    x = 10 - p;
                    y = p - 10;
                } else if (p < 30 && p > 20) {
                    x = p - 20;
                    y = 20 - p;
                } else {
                    x = p - 30;
                    y = p - 30;
                }
                // x and y are fields, so updateResultData reads the offsets just set.
                updateResultData(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        fBorrar = (ImageButton) findViewById(R.id.fBorrar);
        // Removes the selected motion entity and hides the delete button until another text entity
        // is selected.
        fBorrar.setOnClickListener(v -> {
            motionView.deletedSelectedEntity();
            fBorrar.setVisibility(View.GONE);
        });
        motionView = (MotionView) findViewById(R.id.main_motion_view);


        motionView.setMotionViewCallback(new MotionView.MotionViewCallback() {
            @Override
            public void onEntitySelected(MotionEntity entity) {
                // Only text entities bring up the bubble edit panel and the delete button; other
                // entity types leave them as they are.
                if (entity instanceof TextEntity) {
                    ((TextEntity) entity).getLayer().getFont().refresh();

                    mainMotionBubbleEditPanel.setVisibility(View.VISIBLE);

                    fBorrar.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onEntityDoubleTap(MotionEntity entity) {

            }
        });

        editBubbleMirrorH.setOnClickListener(view -> {
            // Each bubble button acts on the current selection and does nothing when none is
            // selected.
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                if (textEntity.getLayer().isFlippedHorizontally()) {
                    textEntity.getLayer().setFlippedHorizontally(false);
                } else {
                    textEntity.getLayer().setFlippedHorizontally(true);
                }

                textEntity.updateEntity();
                motionView.invalidate();
            }
        });

        editBubbleMirrorV.setOnClickListener(view -> {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                if (textEntity.getLayer().isFlippedVertically()) {
                    textEntity.getLayer().setFlippedVertically(false);
                } else {
                    textEntity.getLayer().setFlippedVertically(true);
                }

                textEntity.updateEntity();
                motionView.invalidate();
            }
        });

        editBubbleSizeIncrease.setOnClickListener(view -> {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                TextFontConfig textFontConfig = textEntity.getLayer().getFont();
                // Each tap changes the font size by the font's own size step, so repeated taps
                // scale linearly.
                textFontConfig.setSize(textFontConfig.getSize() + textFontConfig.getSizeStep());
                textEntity.updateEntity();
                motionView.invalidate();
            }
        });

        editBubbleSizeDecrease.setOnClickListener(view -> {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                TextFontConfig textFontConfig = textEntity.getLayer().getFont();
                textFontConfig.setSize(textFontConfig.getSize() - textFontConfig.getSizeStep());
                textEntity.updateEntity();
                motionView.invalidate();
            }
        });

        editBubbleTextOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PopupMenu popup = new PopupMenu(TemplateEditorActivity.this, view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.bubble_text_menu, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {

                        switch (menuItem.getItemId()) {
                            case R.id.edit_bubble_text_content:
                                // Opens a dialog prefilled with the selected entity's text. OK
                                // hands the edited text to startTextTask.
                                TextEntity textEntity = (TextEntity) getSelectedTextOrImage();

                                AlertDialog.Builder builder = new AlertDialog.Builder(TemplateEditorActivity.this);
                                final EditText edittext = new EditText(TemplateEditorActivity.this);

                                builder.setTitle("Enter Your Text");

                                edittext.setText(textEntity.getTextLayer().getText());

                                builder.setView(edittext);

                                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        String YouEditTextValue = edittext.getText().toString();

                                        startTextTask(YouEditTextValue, false, 0f, 0f, 0f, 0f, "");
                                        dialog.dismiss();
                                    }
                                });

                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });

                                builder.show();

                                return true;
                            case R.id.edit_bubble_text_bold:
                                TextEntity textEntity1 = (TextEntity) getSelectedTextOrImage();
                                if (textEntity1 != null) {
                                    if (textEntity1.getLayer().getFont().isBold()) {
                                        textEntity1.getLayer().getFont().setBold(false);
                                    } else {
                                        textEntity1.getLayer().getFont().setBold(true);
                                    }

                                    textEntity1.updateEntity();
                                    motionView.invalidate();
                                }
                                return true;
                            case R.id.edit_bubble_text_italic:
                                TextEntity textEntity2 = (TextEntity) getSelectedTextOrImage();
                                if (textEntity2 != null) {
                                    if (textEntity2.getLayer().getFont().isItalic()) {
                                        textEntity2.getLayer().getFont().setItalic(false);
                                    } else {
                                        textEntity2.getLayer().getFont().setItalic(true);
                                    }

                                    textEntity2.updateEntity();
                                    motionView.invalidate();
                                }
                                return true;
                            case R.id.edit_bubble_text_color:
                                // A one-element array, because the anonymous listener can only
                                // capture effectively final locals but must write the picked
                                // colour.
                                final Integer[] selectedColor = {Color.WHITE};
                                ColorPickerDialogBuilder
                                        .with(TemplateEditorActivity.this)
                                        .setTitle("Choose color")
                                        .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                                        .density(12)
                                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                                            @Override
                                            public void onColorSelected(int selectedColor) {

                                            }
                                        })
                                        .setPositiveButton("ok", new ColorPickerClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int selectedColorr, Integer[] allColors) {
                                                selectedColor[0] = selectedColorr;

                                                TextEntity textEntity3 = (TextEntity) getSelectedTextOrImage();
                                                if (textEntity3 != null) {
                                                    textEntity3.getLayer().getFont().setColor(selectedColor[0]);

                                                    textEntity3.updateEntity();
                                                    motionView.invalidate();
                                                }
                                            }
                                        })

                                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .build()
                                        .show();

                                return true;

                            case R.id.edit_bubble_text_font:
                                showFontPickerDialog();
                                return true;

                            // Unknown items are still reported as handled, so the menu closes.
                            default:
                                return true;
                        }
                    }
                });
                popup.show();
            }
        });
        /*-------------------------------------------------*/

        gpuImage = new GPUImage(this);
        initView();


        templateView = (TemplateView_new) findViewById(R.id.templateView);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        editorView = (FrameLayout) findViewById(R.id.editor_view);
        textDone = (ImageView) findViewById(R.id.btnDone);
        sticker_framelayout = (LinearLayout) findViewById(R.id.sticker_framelayout);
        ivDoneSticker = (ImageView) findViewById(R.id.ivDoneSticker);
        ivCloseSticker = (ImageView) findViewById(R.id.ivCloseSticker);
        seekBarRound = (SeekBar) findViewById(R.id.seekbar_round);
        seekBarRound.setOnSeekBarChangeListener(mSeekBarListener);
        seekBarPadding = (SeekBar) findViewById(R.id.seekbar_padding);
        seekBarPadding.setOnSeekBarChangeListener(mSeekBarListener);
        /*Blur*/
        seekbarBlur = (SeekBar) findViewById(R.id.seekbar_collage_blur);
        seekbarBlur.setOnSeekBarChangeListener(mSeekBarListener);

        ivDoneSpace = (ImageView) findViewById(R.id.ivDoneSpace);
        ivCloseSpace = (ImageView) findViewById(R.id.ivCloseSpace);

        txtSpace = (TextView) findViewById(R.id.txtSpace);
        txtRound = (TextView) findViewById(R.id.txtRound);

        layoutSize = (LinearLayout) findViewById(R.id.layoutSize);
        pattern_color_container = (LinearLayout) findViewById(R.id.pattern_color_container);
        recyclerViewPattern = (RecyclerView) findViewById(R.id.recyclerViewPattern);
        recyclerViewColor = (RecyclerView) findViewById(R.id.recyclerViewColor);
        colorContainer = (LinearLayout) findViewById(R.id.color_container);

        SnappyLinearLayoutManager layoutManager = new SnappyLinearLayoutManager(TemplateEditorActivity.this, RecyclerView.HORIZONTAL, false);
        layoutManager.setSnapType(SnapType.CENTER);
        layoutManager.setSnapPadding(60);
        layoutManager.setSnapInterpolator(new OvershootInterpolator());
        recyclerViewColor.setLayoutManager(layoutManager);
        createAdapterList(0, 0);
        recyclerViewColor.setAdapter(new ColorPickerAdapter(new CollageImageAdapter.CurrentCollageIndexChangedListener() {
            @Override
            public void onIndexChanged(int currentCollageIndex) {
                // The adapter reports the chosen colour value itself through the index argument,
                // and it is applied directly as the background colour.
                templateView.setBackgroundColor(currentCollageIndex);/*background color set*/

            }

            @Override
            public void LongClick(int pos) {

            }
        }, 0, 0));
        recyclerViewColor.setItemAnimator(new DefaultItemAnimator());


        /*--------------Frame Border-------------------*/
        recyclerImages = (RecyclerView) findViewById(R.id.recyclerImages);
        SnappyLinearLayoutManager layoutManager1 = new SnappyLinearLayoutManager(TemplateEditorActivity.this, RecyclerView.HORIZONTAL, false);
        layoutManager1.setSnapType(SnapType.CENTER);
        layoutManager1.setSnapPadding(60);
        layoutManager1.setSnapInterpolator(new OvershootInterpolator());
        recyclerImages.setLayoutManager(layoutManager1);
        /*-----------------Background image Border----------------------*/
        SnappyLinearLayoutManager layoutManager2 = new SnappyLinearLayoutManager(TemplateEditorActivity.this, RecyclerView.HORIZONTAL, false);
        layoutManager2.setSnapType(SnapType.CENTER);
        layoutManager2.setSnapPadding(60);
        layoutManager2.setSnapInterpolator(new OvershootInterpolator());
        recyclerViewPattern.setLayoutManager(layoutManager2);
        recyclerViewPattern.setAdapter(new CollageImagePatternAdapter(Utils.patternResIdList3, new CollageImagePatternAdapter.CurrentCollageIndexChangedListener() {
            @Override
            public void onIndexChanged(int subpattern, int currentCollageIndex) {
                recyclerViewPattern.smoothScrollToPosition(currentCollageIndex);
                // Subpattern 0 restores the template's own frame and background. bgUrl is parsed
                // as a colour string, and Color.parseColor throws on anything it cannot parse.
                if (subpattern == 0) {
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                    /*--------for display image background-----*/
                    if (templateModel != null && templateModel.getFrameUrl() != null) {
                        templateView.setFrameImageBitmap(getBitmapFromAsset(TemplateEditorActivity.this, templateModel.getFrameUrl()), false);
                        templateView.setBackgroundColor(Color.parseColor(templateModel.getBgUrl()));
                    }
                } else if (subpattern == 1) {
                    // Subpattern 1 switches the panel into blur mode: the pattern and colour rows
                    // are hidden and the done icon becomes a back arrow. The first ivDoneBg tap
                    // reverses this.
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.VISIBLE);
                    recyclerViewPattern.setVisibility(View.GONE);
                    colorContainer.setVisibility(View.GONE);
                    // ivDoneBg is assigned later in onCreate, but this listener only runs on a
                    // later tap, after the assignment.
                    ivDoneBg.setImageResource(R.drawable.ic_back);
                    txtBackground.setText("Blur");

                } else if (subpattern == 2) {
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                    dialog();

                } else {
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                    patterncatPositi = subpattern - 2;
                    // Subpattern 3 and above map to patternAdapterList index subpattern - 2
                    // (subpattern 3 reads entry 1). The adapter is swapped only when it differs
                    // from the one shown; otherwise the existing one is reset and redrawn.
                    if (patternAdapterList.get(patterncatPositi) != recyclerViewColor.getAdapter()) {
                        Log.e("onIndexChanged", "onIndexChanged: " + patterncatPositi + "  " + recyclerViewColor.getAdapter() + "  " + patternAdapterList.get(patterncatPositi));
                        myRecylceAdapterBase = patternAdapterList.get(patterncatPositi);
                        recyclerViewColor.setAdapter(myRecylceAdapterBase);
                        patternAdapterList.get(patterncatPositi).setSelectedPositinVoid();

                    } else {
                        patternAdapterList.get(patterncatPositi).setSelectedPositinVoid();
                        patternAdapterList.get(patterncatPositi).notifyDataSetChanged();
                    }

                    colorContainer.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void LongClick(int pos) {

            }
        }, 0, 0, false, false));
        recyclerViewPattern.setItemAnimator(new DefaultItemAnimator());
        initsticker();
        initDraw();

        ivDoneSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sticker_framelayout.setVisibility(View.GONE);
                icdown.setVisibility(View.GONE);

            }
        });
        ivCloseSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sticker_framelayout.setVisibility(View.GONE);
                icdown.setVisibility(View.GONE);

            }
        });
        ivDoneSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutSize.setVisibility(View.GONE);

            }
        });
        ivCloseSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutSize.setVisibility(View.GONE);

            }
        });
        ivDoneBg = (ImageView) findViewById(R.id.ivDoneBg);
        ivCloseBg = (ImageView) findViewById(R.id.ivCloseBg);
        txtBackground = (TextView) findViewById(R.id.txtBackground);

        ivDoneBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done works in two stages: while the blur seek bar is visible it returns to the
                // pattern list and restores the done icon and title. Otherwise it closes the
                // background panel.
                if (findViewById(R.id.seekbar_blur_container).getVisibility() == View.VISIBLE) {
                    ivDoneBg.setImageResource(R.drawable.ic_done);
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                    recyclerViewPattern.setVisibility(View.VISIBLE);
                    txtBackground.setText("Background");
                } else {
                    pattern_color_container.setVisibility(View.GONE);
                }
            }
        });
        ivCloseBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pattern_color_container.setVisibility(View.GONE);
            }
        });


        final Bundle bundle = getIntent().getExtras();
        String file_path = getIntent().getStringExtra("path");


        // The "path" extra names a JSON asset holding a TemplateFile; only its first TemplateModel
        // is used.
        String path = null;
        try {
            path = inputStreamToString(getAssets().open(file_path));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        TemplateFile templateFile = gson.fromJson(path, TemplateFile.class);
        // Parsed a second time so templateModelNew is a separate object that keeps the template's
        // own width and height after templateModel is resized below.
        templateModelNew = new Gson().fromJson(path, TemplateFile.class).getTemplateModels().get(0);
        templateModel = templateFile.getTemplateModels().get(0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Keeps the template's aspect ratio at full screen width. A 600 x 900 template on a 1080
        // px wide screen gets height 900 * 1080 / 600 = 1620. Multiplying before dividing avoids
        // losing the fraction in integer division.
        int height = (templateModel.getHeight() * width) / templateModel.getWidth();
        templateModel.setWidth(width);
        templateModel.setHeight(height);

        // Runs only after the model has been resized to the screen, so the view is built at
        // display size.
        initTemplateView();

        new BitmapWorkerTask(bundle).execute();

        textDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // These steps run before the capture so the selection outline, the motion
                // selection and the sticker border and icons are not drawn into the saved bitmap.
                templateView.clearDrowRectangle();
                motionView.unselectEntity();
                stickerView.showBorder = false;
                stickerView.showIcons = false;
                Bitmap bmp = getBitmapFromView(editorView);

                String path;
                // Saved under the public Pictures directory, in a folder named after the app, with
                // the current time in milliseconds as the file name.
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + getString(R.string.app_name) + File.separator + String.valueOf(System.currentTimeMillis()) + ".jpg";

                File file = new File(path);
                File parentDir = file.getParentFile(); // Get the parent directory
                // mkdirs also creates any missing intermediate directories.
                if (!parentDir.exists()) {
                    parentDir.mkdirs(); // Create the parent directory if it doesn't exist
                }

                if (!file.exists()) {
                    try {
                        file.createNewFile(); // Attempt to create the file
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    OutputStream fOut = new FileOutputStream(path);
                    // PNG is lossless, so the quality argument 90 has no effect.
                    bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Registers the new file with the media store so gallery apps can see it.
                MediaScannerConnection.scanFile(TemplateEditorActivity.this, new String[]{path}, null, (path1, uri) -> Log.e("TAG", "Finished scanning " + path1));
                if (path != null) {
                    Intent i = new Intent(TemplateEditorActivity.this, ShareMainActivity.class);
                    i.putExtra("imagePath", path);
                    startActivity(i);
                }

                // the interstitial is null when it failed to load
                if (mInterstitialAd != null) {
                    // Shown after the share screen is started, so it appears over it.
                    mInterstitialAd.show(TemplateEditorActivity.this);
                }

            }
        });


        layout_mainTextborder = (LinearLayout) findViewById(R.id.layout_mainTextborder);

        bottomtextfunction = (LinearLayout) findViewById(R.id.bottomtextfunction);

        fg_editor_text_control_rl = (FrameLayout) findViewById(R.id.fg_editor_text_control_rl);
        edtText = (EditText) findViewById(R.id.edt_text);
        txtDone = (TextView) findViewById(R.id.txtDone);
        txtCancel = (TextView) findViewById(R.id.txtCancel);
        ivKeyboard = (Button) findViewById(R.id.iv_keyboard);
        ivFont = (Button) findViewById(R.id.iv_font);
        ivColor = (Button) findViewById(R.id.iv_color);
        ivPattern = (Button) findViewById(R.id.iv_pattern);
        ivRight = (Button) findViewById(R.id.iv_right);

        color_function = (Gallery) findViewById(R.id.color_function);
        color_function.setAdapter(new ColorFunctionAdapter(TemplateEditorActivity.this, color_functiontext));


        framelinecolorpicker = (LinearLayout) findViewById(R.id.framelinecolorpicker);

        picker = (HorizontalListView) findViewById(R.id.picker);

        Gredient = (LinearLayout) findViewById(R.id.Gredient);

        firstColor = (ImageView) findViewById(R.id.firstColor);
        secondColor = (ImageView) findViewById(R.id.secondColor);
        texture = (HorizontalListView) findViewById(R.id.texture);

        FrameColor = (LinearLayout) findViewById(R.id.FrameColor);

        layout_text = (RelativeLayout) findViewById(R.id.layout_text);

        gridFont = (RecyclerView) findViewById(R.id.gridViewFont);

        shadow_function = (Gallery) findViewById(R.id.shadow_function);
        gridBackground = (HorizontalListView) findViewById(R.id.gridViewBackground);
        seekbar_opacity = (SeekBar) findViewById(R.id.seekbar_opacity);
        iv_opacity = (Button) findViewById(R.id.iv_opacity);
        arrowLayout = (LinearLayout) findViewById(R.id.arrowLayout);
        ic_leftarrow = (Button) findViewById(R.id.ic_leftarrow);
        ic_rightarrow = (Button) findViewById(R.id.ic_rightarrow);
        ic_uparrow = (Button) findViewById(R.id.ic_uparrow);
        ic_downarrow = (Button) findViewById(R.id.ic_downarrow);

        frameFunction = (FrameLayout) findViewById(R.id.frameFunction);

        shadowblurSeekbar = (SeekBar) findViewById(R.id.shadowblurSeekbar);

        linear_seekbar = (LinearLayout) findViewById(R.id.linear_seekbar);

        gridFont.setLayoutManager(new LinearLayoutManager(TemplateEditorActivity.this, LinearLayoutManager.HORIZONTAL, false));
        fOntaAdapter = new FontAdapter(TemplateEditorActivity.this, style1);
        gridFont.setAdapter(fOntaAdapter);

        ic_leftarrow.setOnClickListener(this);
        ic_rightarrow.setOnClickListener(this);
        ic_uparrow.setOnClickListener(this);
        ic_downarrow.setOnClickListener(this);

        reset_shadow = (FloatingActionButton) findViewById(R.id.reset_shadow);
        reset_shadow.setOnClickListener(this);

        shadow_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Shadow tabs: 0 shows the shadow colour grid, 1 the offset arrows, and 2 the blur
                // seek bar.
                if (position == 0) {
                    frameFunction.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.GONE);
                    shadowblurSeekbar.setVisibility(View.GONE);
                }
                if (position == 1) {
                    frameFunction.setVisibility(View.VISIBLE);
                    arrowLayout.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.GONE);
                    gridBackground.setVisibility(View.GONE);
                }
                if (position == 2) {
                    frameFunction.setVisibility(View.VISIBLE);
                    shadowblurSeekbar.setVisibility(View.VISIBLE);
                    gridBackground.setVisibility(View.GONE);
                    arrowLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        shadowblurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker sticker = stickerView.getCurrentSticker();
                TextSticker tSticker = (TextSticker) sticker;
                // Each progress change adds 1 to the current shadow radius; the progress value
                // itself is not read, so moving either way increases blur.
                tSticker.setShadow(tSticker.getRadius() + 1, tSticker.getDx(), tSticker.getDy(), tSticker.getColor());
                tSticker.resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        shadow_function.setAdapter(new ImageBackgroundAdapter());
        gridBackground.setAdapter(new GalleryImageAdapterEffect());
        texture.setAdapter(new TextureAdapter(TemplateEditorActivity.this, pattern_texture));

        picker.setAdapter(new GalleryImageAdapterEffect());

        color_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow color_functiontext: 0 is solid colour, 1 is gradient and 2 is
                // texture.
                if (position == 0) {
                    picker.setVisibility(View.VISIBLE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.GONE);


                }

                if (position == 1) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.VISIBLE);
                    // Opening the gradient tab resets both swatches and the selected sticker's
                    // shader to black to white.
                    firstColor.setBackgroundColor(Color.BLACK);
                    secondColor.setBackgroundColor(Color.WHITE);

                    Sticker sticker = stickerView.getCurrentSticker();
                    if (sticker != null) {

                        TextSticker tsticker = (TextSticker) sticker;
                        tsticker.setshaderGreident(Color.BLACK, Color.WHITE);
                        tsticker.resizeText();
                        stickerView.replace(sticker);
                        stickerView.invalidate();
                    }
                }
                if (position == 2) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.VISIBLE);
                    Gredient.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        texture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Sticker sticker1 = stickerView.getCurrentSticker();
                if (sticker1 != null) {
                    TextSticker tsticker = (TextSticker) sticker1;
                    // Position indexes pattern_texture directly, so the list shows exactly that
                    // array.
                    tsticker.setshader(getBitmapFromResources(getResources(), pattern_texture[position]));
                    stickerView.replace(sticker1);
                    stickerView.invalidate();
                }

            }
        });
        iv_opacity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seekbar_opacity.setVisibility(View.VISIBLE);
            }
        });

        seekbar_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null) {
                    TextSticker tsticker = (TextSticker) sticker;
                    tsticker.setAlpha(progress);
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }


            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ivFont.setOnClickListener(this);
        ivKeyboard.setOnClickListener(this);
        ivColor.setOnClickListener(this);
        ivPattern.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        iv_opacity.setOnClickListener(this);

        fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {

                // Blank entries in style1 load no typeface and leave the sticker unchanged.
                if (!style1[position].equals("")) {
                    Typeface createFromAsset = Typeface.createFromAsset(TemplateEditorActivity.this.getAssets(), style1[position]);
                    Sticker sticker = stickerView.getCurrentSticker();
                    if (sticker != null) {
                        TextSticker tsticker = (TextSticker) sticker;
                        tsticker.setTypeface(createFromAsset);
                        tsticker.resizeText();
                        stickerView.replace(sticker);
                        stickerView.invalidate();
                    }
                }

            }
        });

        firstColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the starting colour of the wheel; the picked value replaces it on OK.
                final int[] selectedColor = {Color.parseColor("#FF007F")};
                ColorPickerDialogBuilder
                        .with(TemplateEditorActivity.this)
                        .setTitle("Choose color")
                        .initialColor(selectedColor[0])
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColorr, Integer[] allColors) {
                                selectedColor[0] = selectedColorr;
                                firstColor.setBackgroundColor(selectedColor[0]);

                                Sticker sticker = stickerView.getCurrentSticker();
                                if (sticker != null) {
                                    TextSticker tsticker = (TextSticker) sticker;
                                    // Only the first gradient colour changes; the second is kept
                                    // from the sticker.
                                    tsticker.setshaderGreident(selectedColor[0], tsticker.getSecondColor());
                                    tsticker.resizeText();
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                }
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });
        secondColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int[] selectedColor = {Color.parseColor("#FF007F")};
                ColorPickerDialogBuilder
                        .with(TemplateEditorActivity.this)
                        .setTitle("Choose color")
                        .initialColor(selectedColor[0])
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("ok", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColorr, Integer[] allColors) {
                                selectedColor[0] = selectedColorr;
                                secondColor.setBackgroundColor(selectedColor[0]);
                                Sticker sticker = stickerView.getCurrentSticker();
                                if (sticker != null) {
                                    TextSticker tsticker = (TextSticker) sticker;
                                    tsticker.setshaderGreident(tsticker.getFirstColor(), selectedColor[0]);
                                    tsticker.resizeText();
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                }
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .build()
                        .show();
            }
        });
        gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the colour wheel entry of mcolors, so it opens a picker. Other
                // positions parse mcolors[position], so the grid must list mcolors in the same
                // order.
                if (position == 0) {
                    final int[] selectedColor = {Color.parseColor("#FF007F")};
                    ColorPickerDialogBuilder
                            .with(TemplateEditorActivity.this)
                            .setTitle("Choose color")
                            .initialColor(selectedColor[0])
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColorr, Integer[] allColors) {
                                    selectedColor[0] = selectedColorr;
                                    Sticker sticker = stickerView.getCurrentSticker();
                                    if (sticker != null) {
                                        TextSticker tsticker = (TextSticker) sticker;
                                        tsticker.setShadow(tsticker.getRadius(), tsticker.getDx(), tsticker.getDy(), selectedColor[0]);
                                        tsticker.resizeText();
                                        stickerView.replace(sticker);
                                        stickerView.invalidate();
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .build()
                            .show();
                } else {
                    Sticker sticker = stickerView.getCurrentSticker();
                    if (sticker != null) {
                        TextSticker tsticker = (TextSticker) sticker;
                        // The radius and offsets are kept; only the shadow colour changes.
                        tsticker.setShadow(tsticker.getRadius(), tsticker.getDx(), tsticker.getDy(), Color.parseColor(mcolors[position]));
                        tsticker.resizeText();
                        stickerView.replace(sticker);
                        stickerView.invalidate();
                    }
                }
            }
        });
        picker.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    final int[] selectedColor = {Color.parseColor("#FF007F")};
                    ColorPickerDialogBuilder
                            .with(TemplateEditorActivity.this)
                            .setTitle("Choose color")
                            .initialColor(selectedColor[0])
                            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                            .density(12)
                            .setOnColorSelectedListener(new OnColorSelectedListener() {
                                @Override
                                public void onColorSelected(int selectedColor) {
                                }
                            })
                            .setPositiveButton("ok", new ColorPickerClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int selectedColorr, Integer[] allColors) {
                                    selectedColor[0] = selectedColorr;
                                    Sticker sticker = stickerView.getCurrentSticker();
                                    if (sticker != null) {
                                        TextSticker tsticker = (TextSticker) sticker;
                                        tsticker.setTextColor(selectedColor[0]);
                                        stickerView.replace(sticker);
                                        stickerView.invalidate();
                                    }
                                }
                            })
                            .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .build()
                            .show();
                } else {
                    Sticker sticker = stickerView.getCurrentSticker();
                    if (position != 0) {
                        TextSticker tsticker = (TextSticker) sticker;
                        tsticker.setTextColor(Color.parseColor(mcolors[position]));
                    }
                    stickerView.replace(sticker);
                    stickerView.invalidate();
                }
            }
        });

        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(TemplateEditorActivity.this);
                // The text layout is hidden 200 ms after the keyboard is asked to close, not at
                // the same moment.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_text.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });

        templateView.setmItemlistener(new TemplateView_new.OnItemClickListener() {
            @Override
            public void ItemClick(LibMaskImageViewTouch mImageView, String path, int currentIndex) {
                Log.e("TAG", "ItemClick: " + currentIndex + "  " + path + "  " + templateView.getSelBitmap());

                // A cell that already holds a bitmap toggles the collage context menu. An empty
                // cell hides the menu and asks the user for an image.
                if (templateView.getSelBitmap() != null) {
                    if (collageContextMenu.getVisibility() == View.VISIBLE) {
                        collageContextMenu.setVisibility(View.INVISIBLE);

                    } else
                        collageContextMenu.setVisibility(View.VISIBLE);
                } else {
                    collageContextMenu.setVisibility(View.INVISIBLE);
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");

                    Intent pickImageIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    pickImageIntent.setType("image/*");

                    Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                    // Puts the gallery picker next to the ACTION_GET_CONTENT handlers in one
                    // chooser.
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickImageIntent});

                    // Request code 123 identifies this pick when the result comes back.
                    startActivityForResult(chooserIntent, 123);
                }
            }
        });
        templateView.setmItemLonglistener(new TemplateView_new.OnItemLongClickListener() {
            @Override
            public void ItemLongClick(View view, int currentIndex, String currentPath) {
            }
        });
    }

}
