/*
 * Drives the template collage editor. onCreate reads a JSON template from the assets file named by
 * the "path" extra and rescales it to the screen width. It then sizes TemplateView_new, the
 * sticker layer and the editor frame to one container size, and starts BitmapWorkerTask to decode
 * the chosen photos into the collage slots. Toolbar handlers change the background, spacing,
 * corner radius, GPU filters, bitmap and text stickers and speech bubbles, mostly through shared
 * fields such as the current sticker, the TAG mode string and the color value. Done draws
 * editorView to a PNG under Pictures and opens the share screen. onActivityResult feeds picked or
 * edited images back into bitmaps and mSrcBitmapsCopy, which stay index-aligned.
 */
package mirodor.camera.pixel.collagetemplate.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.util.Log;
import android.view.View;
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
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.commit451.nativestackblur.NativeStackBlur;
import com.devsmart.android.ui.HorizontalListView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.collagetemplate.FontAdapter;
import mirodor.camera.pixel.collagetemplate.WB.TemplateModel;
import mirodor.camera.pixel.collagetemplate.adapter.BlurImageAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImagePatternAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.CustomPagerAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.GalleryAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.MyRecylceAdapterBase;
import mirodor.camera.pixel.collagetemplate.adapter.RecyclerViewFilterAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.RecyclerViewSubFilterAdapter;
import mirodor.camera.pixel.collagetemplate.brush.ViewBrushBase;
import mirodor.camera.pixel.collagetemplate.collageUtils.TemplateView_new;
import mirodor.camera.pixel.collagetemplate.drawingview.DrawingView;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.collagetemplate.gpu.model.FilterEffect;
import mirodor.camera.pixel.collagetemplate.manager.TemplateManager;
import mirodor.camera.pixel.collagetemplate.utils.ItemKnown;
import mirodor.camera.pixel.collagetemplate.utils.ScreenInfoUtil;
import mirodor.camera.pixel.comic.motion.FontProvider;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.editor.stickers.BitmapSticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;
import mirodor.camera.pixel.editor.utils.Bubble;
import mirodor.camera.pixel.editor.view.DottedSeekbar;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.animation.OvershootInterpolator;
import android.widget.AdapterView;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import mirodor.camera.pixel.collagetemplate.ClickLisetnerView;
import mirodor.camera.pixel.collagetemplate.ColorFunctionAdapter;
import mirodor.camera.pixel.collagetemplate.LibCollege.LibMaskImageViewTouch;
import mirodor.camera.pixel.collagetemplate.TextureAdapter;
import mirodor.camera.pixel.collagetemplate.Utils;
import mirodor.camera.pixel.collagetemplate.WB.TemplateFile;
import mirodor.camera.pixel.collagetemplate.adapter.CollageImageAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.ColorPickerAdapter;
import mirodor.camera.pixel.comic.motion.MotionEntity;
import mirodor.camera.pixel.comic.motion.TextEntity;
import mirodor.camera.pixel.editor.share.ShareMainActivity;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.stickers.TextSticker1;
import mirodor.camera.pixel.view.loadpopup;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Layout;
import android.view.inputmethod.InputMethodManager;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.collagetemplate.WB.StickerItem;
import mirodor.camera.pixel.collagetemplate.WB.TemplateRes;
import mirodor.camera.pixel.collagetemplate.WB.TextItem;
import mirodor.camera.pixel.db.BgCollage;
import mirodor.camera.pixel.db.BgCollage_Table;
import java.io.InputStream;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.animation.DecelerateInterpolator;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import mirodor.camera.pixel.AndroidUtilities;
import mirodor.camera.pixel.db.RecentSticker;
import mirodor.camera.pixel.db.RecentSticker_Table;
import mirodor.camera.pixel.editor.stickers.BitmapStickerIcon;
import mirodor.camera.pixel.editor.stickers.DeleteIconEvent;
import mirodor.camera.pixel.editor.stickers.FlipHorizontallyEvent;
import mirodor.camera.pixel.editor.stickers.PositionStickerIcon;
import mirodor.camera.pixel.editor.stickers.ZoomIconEvent;
import java.util.Arrays;
import java.util.Collections;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.GridView;
import mirodor.camera.pixel.editor.adapter.bubbleAdapter;
import mirodor.camera.pixel.editor.textNew.InputTextActivity;
import mirodor.camera.pixel.editor.utils.Design;
import mirodor.camera.pixel.collagetemplate.utils.Constant;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import android.content.res.Resources;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ListView;
import mirodor.camera.pixel.collagetemplate.gpu.utils.DataHandler;
import mirodor.camera.pixel.collagetemplate.gpu.utils.GPUImageFilterTools;
import mirodor.camera.pixel.comic.motion.ImageEntity;
import mirodor.camera.pixel.comic.motion.TextLayer;
import mirodor.camera.pixel.db.FilterCategory;
import mirodor.camera.pixel.db.FilterCategory_Table;
import mirodor.camera.pixel.db.SubFilterCategory;
import mirodor.camera.pixel.db.SubFilterCategory_Table;
import mirodor.camera.pixel.editor.adapter.BubbleFontAdapter;
import mirodor.camera.pixel.editor.bubble.TextSourceItem;
import mirodor.camera.pixel.editor.widget.text.config.TextConfig;
import mirodor.camera.pixel.editor.widget.text.config.TextFontConfig;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.mikhaellopez.circularimageview.CircularImageView;
import mirodor.camera.pixel.Utility;
import mirodor.camera.pixel.collagetemplate.WB.ImageItem;
import mirodor.camera.pixel.editor.stickers.StickerIconEvent;

/**
 * Implements the custom color dialog listener for the background color, one shared click listener
 * for most buttons, and the font and color callbacks of the two text recycler adapters. Each of
 * these callbacks acts on whatever sticker the sticker view reports as current, so nearly all
 * styling depends on the user having selected a sticker first.
 */
public class TemplateEditorActivity extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback {
    /**
     * Palette shared by the text color and shadow color strips. Index 0 names the color wheel
     * image rather than a color, so every consumer treats position 0 as "open the picker" and
     * parses only entries from index 1 on. For example, position 2 gives "#FF0000".
     */
    public static String[] mcolors = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    public static RecyclerView galleryview;

    /**
     * Hands the selected collage image to ImageviewActivity and back. It is set just before that
     * activity starts with request code 9, and onActivityResult reads it again under the same code
     * instead of reading the result intent.
     */
    public static Bitmap editBitmap;
    /**
     * Per-slot copies of the decoded photos, kept at the same indices as bitmaps. BitmapWorkerTask
     * fills it with mutable copies, and replacing or appending an image in onActivityResult
     * updates both lists together.
     */
    public static List<Bitmap> mSrcBitmapsCopy;
    static ImageView showCategoryGallery;
    static RecyclerView galleryCategories;
    static Button ivFont;
    public ImageView close;
    public ImageView right;
    private EditText edtText;
    /**
     * Serves both as a log tag and as the text styling mode. The text tabs set it to values such
     * as "T_color" or "T_bcolor", and updateResultData picks the sticker property to change from
     * it. The starting value "action" matches no mode, so colors picked before any tab is chosen
     * change nothing.
     */
    public String TAG = "action";

    public SeekBar seekBar;
    public LinearLayout liner_seekbar;
    RelativeLayout layout_draw, iv_blck;
    RelativeLayout layout_text;
    /**
     * After initTemplateView, this holds the template height and mulY holds the width. Their
     * comparison decides between portrait and other sizing for the screen box, template stickers
     * and new text.
     */
    public float mulX;
    public float mulY;
    protected MotionView motionView;
    private TemplateManager mtlManager;
    private TemplateView_new templateView;
    private TemplateModel templateModelNew;
    private ImageButton fBorrar;

    private int w, h;
    private FrameLayout editorView, tagframe;
    private FrameLayout frameFunction;
    private LinearLayout FrameColor;
    private LinearLayout Llcolor;
    private ImageView firstColor, secondColor;
    /**
     * Base color for text styling, taken from the color strip. The alpha bar rebuilds a color from
     * its RGB part, and the border bar reuses it as the stroke color.
     */
    private int color = Color.BLACK;
    /**
     * The two stops of the alpha bar's gradient. The chosen color replaces the first stop and
     * white stays second, so the bar fades from the color to white.
     */
    private int[] mColors = {Color.BLACK, Color.WHITE};
    private LinearLayout txtscrollView;
    private LinearLayout textfullscreen;
    private ImageView textDone, imgdown;
    ImageView icdown;
    private ImageView ivCloseMenu, ivCloseMenuBubble, ivCloseSticker, ivDoneSticker, ivCloseBg, ivDoneBg, ivCloseSpace, ivDoneSpace;
    private ImageView buttonCollageContextFilter;
    private ImageView ipShowCategories;
    private RelativeLayout rlview;
    private TextView txtBackground, txtSpace, txtRound;
    private ImageView imageClose;
    private TextView txtDone, txtCancel;
    private RecyclerView ipCategories;
    private RecyclerView listTools;
    private LinearLayout linear_seekbar, llTextColor;
    private LinearLayout llback, llborder, llTextstyle, llTextshadow, llTextalign, llTextbackground, llremovetext,
            llCahngeText, llAddText, llBackBubble, layout_mainTextborder, lltextureshader;
    private LinearLayout Gredient;
    private FrameLayout layoutAddBubble;
    private Button buttonDelete, buttonCenter, buttonFit, buttonSwap, ivKeyboard,
            buttonBubbleAdd, ivColor, iv_opacity, ivRight, ivPattern,
            buttonReplace, buttonMENU, button_collage_context_comic, buttonCrop12;
    private Button buttonadjust, changeImage, ic_uparrow, ic_downarrow, ic_rightarrow, ic_leftarrow;
    private HorizontalListView texture;
    public FontProvider fontProvider;
    String currentFontName;
    FontAdapter fOntaAdapter;
    RecyclerView gridFont;
    // filters
    private GPUImage gpuImage;
    private LinearLayout filterLayout;
    private int containerHeight, containerWidth;
    private TemplateModel templateModel;
    private HorizontalListView picker;

    private LinearLayout layoutBubbleSelectMode;
    Bubble bubble;

    private FrameLayout fg_editor_text_control_rl;
    private LinearLayout sticker_framelayout;
    private StickerView stickerView;
    BitmapSticker sticko;
    private View v_tag = null;
    EditText edtTag;

    private GalleryAdapter galleryadpter;
    private Gallery color_function;
    private Gallery shadow_function;
    private LinearLayout menuframe;
    /**
     * Asset paths of the fonts offered by FontAdapter. A click in the font grid uses the same
     * index to load the typeface, so the order here must match the adapter's items.
     */
    String[] style1 = {
            "templatefont/4.ttf",
            "templatefont/5.ttf",
            "templatefont/7.ttf",
            "templatefont/8.ttf",
            "templatefont/9.ttf",
            "templatefont/10.ttf",
            "templatefont/11.ttf",
            "templatefont/12.ttf",
            "templatefont/13.ttf",
            "templatefont/14.ttf",
            "templatefont/15.ttf",
            "templatefont/16.ttf",
            "templatefont/17.ttf",
            "templatefont/18.otf",
            "templatefont/19.ttf",
            "templatefont/20.ttf",
            "templatefont/21.ttf",
            "templatefont/22.ttf",
            "templatefont/23.ttf",
            "templatefont/24.otf",
            "templatefont/25.ttf",
            "templatefont/26.ttf",
            "templatefont/27.ttf",
            "templatefont/28.ttf",
            "templatefont/29.ttf",};
    /**
     * Alpha given to the text tabs that are not selected. settab dims all tabs to this value and
     * raises the active one, and setconstanttab puts all of them back to 1.0.
     */
    float alpha = 0.4f;
    /**
     * Last alignment applied by the align tab: 2 means normal, 0 opposite, 1 center. It starts at
     * 1 because new text stickers are centered, so the first tap moves to normal.
     */
    int align = 1;
    private LinearLayout framelinecolorpicker, collageContextContainer;
    private LinearLayout collageContextMenu;
    Button btnUnlockStart, btnUnlock;
    private RecyclerView Rvcolorlist, RvFontlist;
    private SeekBar seekBarColorPicker;
    LinearLayout layoutSize;
    private SeekBar borderSeekbar;
    SeekBar seekbarBlur;
    SeekBar seekBarPadding;
    SeekBar seekBarRound;
    private AppCompatSeekBar seekbartextpadding;
    String[] color_functiontext = {"Color", "Gredient", "Texture"};
    String[] shadow_functiontext = {"Color", "Position"};
    int[] pattern_texture = {
            R.drawable.basic_1,
            R.drawable.basic_2,
            R.drawable.basic_3,
            R.drawable.basic_14,
            R.drawable.basic_15,
            R.drawable.basic_13,
            R.drawable.basic_12,
            R.drawable.basic_6,
            R.drawable.basic_9,
            R.drawable.basic_10
    };
    private SeekBar seekbar_opacity;
    int defaultColor = Color.BLACK;
    int defaultTextColor = Color.BLACK;
    private SeekBar seekBarfilter;
    FloatingActionButton reset_shadow;
    private DottedSeekbar seekBarshadowcolor;
    private SeekBar shadowblurSeekbar;

    float dx, dy, dxpointer, dypointer;
    ImageView imageSticker, imagePointer;

    /**
     * Shadow radius and offsets used by the shadow mode of updateResultData. The shadow position
     * bar rewrites x and y before each update, and the radius stays 3.
     */
    int shadowRadius = 3, x = 2, y = 2;
    /**
     * Stroke width for text borders, a tenth of the border bar's progress. It is reused when a new
     * border color is picked, so the width is kept across color changes.
     */
    float borderProgress = 1.5f;
    boolean isScrapBook = false;

    private LinearLayout bottomtextfunction;
    private LinearLayout arrowLayout;

    Shader shader;
    CustomPagerAdapter customPagerAdapter;
    private ViewPager viewPager;
    LinearLayout colorContainer;

    FilterEffect effect, effect2;
    String[] effectslist = new String[]{"Normal", "Screen", "Multiply", "Add"};

    HorizontalListView gridBackground;

    CollageImagePatternAdapter collageImagePatternAdapter;
    GPUImageFilterGroup gpuImageFilterGroup;

    LinearLayout pattern_color_container;

    Toast toast;
    List<Integer> viewList = new ArrayList<>();
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    RewardAdUtil rewardAdUtil;

    RecyclerView recyclerViewPattern;
    MyRecylceAdapterBase myRecylceAdapterBase;
    /**
     * Background color and pattern adapters. Index 0 is the plain color adapter and index k + 1
     * shows pattern category k, so code that maps a category to its adapter adds one.
     */
    ArrayList<MyRecylceAdapterBase> patternAdapterList = new ArrayList<>();
    /**
     * Index into patternAdapterList of the pattern category now shown in the color strip. A value
     * of 1 is the first category, which uses a different background setter.
     */
    int patterncatPositi = 0;

    private LinearLayout mainMotionBubbleEditPanel;
    private AppCompatButton editBubbleSizeIncrease, editBubbleSizeDecrease;
    private AppCompatButton editBubbleTextOptions, editBubbleMirrorH, editBubbleMirrorV;

    //effects
    RecyclerViewFilterAdapter recyclerViewFilterAdapter;
    RecyclerViewSubFilterAdapter recyclerViewSubFilterAdapter;
    private BlurImageAdapter blurImageAdapter;

    RecyclerView recyclerViewColor, recyclerImages;

    ArrayList<String> selectedImageList;
    Bitmap[] bitmapList;
    /**
     * Decoded collage photos, filled by BitmapWorkerTask in the background. It starts empty, so
     * the first initTemplateView call from onCreate runs before any photo exists.
     */
    private List<Bitmap> bitmaps = new ArrayList<>();
    //blur
    Bitmap blurBitmap;
    Bitmap bitmapWithFilterApplied = null;
    int screenWidth;
    int screenHeight;
    ViewBrushBase viewBrushBase;
    DrawingView drawingView;
    ArrayList<ItemKnown> itemKnowns;

    float start_move = 0.0f;
    float screenscale;
    long then;
    private int totalMove;
    boolean mv = false;
    private String[] fontpath;

    /**
     * Receives the text typed in InputTextActivity. A result flagged "isEdit" replaces the current
     * sticker with a new text sticker, and any other result adds one. Text that is blank after
     * trimming is ignored, and the color falls back to black when "KEY_TEXT_COLOR" is missing.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // There are no request codes
                    Intent data1 = result.getData();
                    {
                        String text = data1.getStringExtra("text");
                        int line = data1.getIntExtra("line", 0);
                        if (!text.trim().equals("")) {

                            int txtColor = data1.getIntExtra("KEY_TEXT_COLOR", Color.BLACK);
                            if (data1.getBooleanExtra("isEdit", false)) {
                                ReplaceNewtext(text, txtColor);
                            } else {
                                Addnewtext(text, txtColor);
                            }
                        }
                        Log.e("TAG", ": data :" + text + "  " + line);
                    }

                }
            }
    );
    /**
     * Absolute paths of all bundled sticker files in id order, so a RecentSticker id is also an
     * index into this list. AsyncTaskRunnerSticker fills it, and the recents view reads it
     * afterwards.
     */
    ArrayList<String> All_sticker = new ArrayList<>();
    ArrayList<Mylist> abcList = new ArrayList<>();
    ArrayList<Mylist> emojiList = new ArrayList<>();
    ArrayList<Mylist> categoryList = new ArrayList<>();
    ArrayList<Mylist> list=new ArrayList<>();


    /**
     * Shared listener for the corner radius, padding and blur bars, branching on the bar's id.
     * Radius and padding follow every progress step, while blur work happens only when the finger
     * lifts.
     */
    SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Blur runs only on release, so dragging the bar does not blur a full bitmap at each
            // step.
            if (seekBar.getId() == R.id.seekbar_collage_blur) {
                {
                    // code for adding Blur....
                    float radius = (float) seekBar.getProgress() / 4;

                    if (radius > 25) {
                        radius = 25;
                    }

                    if (radius < 0) {
                        radius = -1;
                    } else if (radius == 0) {
                        radius = 0;
                    } else {
                        radius = radius;
                    }
                    // Until a blur source has been chosen from the blur list or the gallery,
                    // blurBitmap is null and releasing the bar has no effect. The bar's own
                    // progress is the radius given to NativeStackBlur.
                    if (blurBitmap != null)
                        templateView.setBackgroundImageBitmap(NativeStackBlur.process(blurBitmap, seekbarBlur.getProgress()), false);
                }


            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            // The corner radius is set in dp and converted to pixels for the screen density, so
            // the same progress gives the same visual rounding on any device.
            if (id == R.id.seekbar_round) {
                if (templateView != null) {
                    templateView.changeCornerRadius(ScreenInfoUtil.dip2px(TemplateEditorActivity.this,
                            progress));
                }
            } else if (id == R.id.seekbar_padding) {
                if (templateView != null) {
                    // Lays the collage out again at the container size using the progress as
                    // spacing. The padding bar passes twice the progress as the fourth argument
                    // and -1 as the fifth, and the size bar does the reverse.
                    templateView.Changelayout(containerHeight,
                            containerWidth,
                            progress, progress * 2, -1,
                            templateModel.getWidth(), templateModel.getHeight());

                    // Applies the view's current rotation again after the relayout.
                    templateView.setRotationDegree(templateView.getRotaitonDegree());
                }
            } else if (id == R.id.seekbar_size) {
                if (templateView != null) {
                    templateView.Changelayout(containerHeight,
                            containerWidth,
                            progress, -1, progress * 2,
                            templateModel.getWidth(), templateModel.getHeight());
                    templateView.setRotationDegree(templateView.getRotaitonDegree());
                }
            }
            // Both labels are refreshed on any change from this listener, including the blur bar,
            // so they always show the current padding and radius values.
            txtSpace.setText("" + seekBarPadding.getProgress());
            txtRound.setText("" + seekBarRound.getProgress());
        }
    };


    /*--------------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds every panel and wires it up. initView runs before templateView is looked up, the
        // template is parsed and laid out before the photos load, and the Done handler captures
        // editorView at the template size.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_editor);
        // Created before any unlock request. setUnlock replaces it with a fresh instance after
        // each reward ad closes or fails.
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


        // Both unlock buttons start the same reward flow for the current bubble.
        btnUnlock.setOnClickListener(view -> {
            setUnlock();
        });
        btnUnlockStart.setOnClickListener(view -> {
            setUnlock();
        });

        // The banner and the interstitial share one request. mInterstitialAd stays null until
        // loading succeeds and is set to null again on failure, and the Done handler checks it
        // before showing.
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
        // fontpath is read only after getfont has loaded it. The font grid shows these names, and
        // onMethodCallback later adds the "fonts/" prefix to the tapped entry.
        fontpath = loadpopup.getInstance().fontpath;

        RvFontlist.setLayoutManager(new GridLayoutManager(this, 4));
        RvFontlist.setHasFixedSize(true);
        RvFontlist.setAdapter(new HorizontalRecyclerAdapter(TemplateEditorActivity.this, fontpath, TemplateEditorActivity.this));

        // The color swatches come from loadpopup.COLORS, and oncolorCallback receives the tapped
        // index into that same array.
        Rvcolorlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        Rvcolorlist.setHasFixedSize(true);
        Rvcolorlist.setAdapter(new HorizontalcolorRecyclerAdapter(TemplateEditorActivity.this, loadpopup.COLORS));

        // Maps the bar to the alpha of the chosen color, inverted. Progress 0 gives opaque 255 and
        // 100 gives 0, while 40 gives 255 - (int)(0.4 × 255) = 255 - 102 = 153.
        seekBarColorPicker.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

                    // Border width follows the bar in tenths, so progress 25 gives a 2.5 stroke,
                    // and the shared color is applied as the border color at the same time. With
                    // nothing selected, only the hint toast appears.
                    if (stickerView.getCurrentSticker() != null) {

                        borderProgress = (float) progress / 10;
                        // If the selected sticker is not a TextSticker1, the cast throws and the
                        // catch below absorbs it.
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
        // Moves the text shadow around four diagonals. Below 10 both offsets are p - 10 (p = 5
        // gives -5, -5). From 11 to 19, x = 10 - p and y = p - 10 (15 gives -5, 5). From 21 to 29,
        // x = p - 20 and y = 20 - p (25 gives 5, -5). Above 30 both are p - 30 (35 gives 5, 5).
        // Values of 10, 20 and 30 reset the shadow to 0, 0.
        seekBarshadowcolor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int p, boolean b) {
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
                // Applies the offsets through updateResultData with the base color. The sticker
                // changes only while TAG is "T_shadowcolor".
                updateResultData(color);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Deletes the selected bubble entity and hides the button until a text entity is selected
        // again.
        fBorrar = (ImageButton) findViewById(R.id.fBorrar);
        fBorrar.setOnClickListener(v -> {
            motionView.deletedSelectedEntity();
            fBorrar.setVisibility(View.GONE);
        });
        motionView = (MotionView) findViewById(R.id.main_motion_view);
        // The bubble panel turns touches on (setTouchMode(true)) and setOffBubble turns them off.
        motionView.setTouchMode(false);


        // Selecting a text entity refreshes its font and shows the bubble edit panel and the
        // delete button. Image entities leave the panels as they are, and double taps do nothing.
        motionView.setMotionViewCallback(new MotionView.MotionViewCallback() {
            @Override
            public void onEntitySelected(MotionEntity entity) {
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

        // The mirror and size buttons act only on a selected entity and cast it to TextEntity.
        // updateEntity rebuilds the entity from its layer before the view is redrawn.
        editBubbleMirrorH.setOnClickListener(view -> {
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

        // Grows the font by the config's own step size. The decrease button subtracts the same
        // step, so one increase and one decrease return the font to its size.
        editBubbleSizeIncrease.setOnClickListener(view -> {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                TextFontConfig textFontConfig = textEntity.getLayer().getFont();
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

        // Text options popup with content edit, bold and italic toggles, color and font. Every
        // branch returns true, so the menu treats each click as handled.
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
                                TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
                                if (textEntity == null) {
                                    return true;
                                }

                                // Prefills the dialog with the bubble's current text. Ok passes
                                // the new text to startTextTask with image false, which updates
                                // the selected entity only when the text changed.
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
                                // One-element array so that the dialog's inner listener can store
                                // the picked color. It starts as white.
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
        // gpuImage is created just before this call. initView runs before templateView is bound,
        // so the filter previews that intt_my renders through gpuImage use the default background
        // drawable rather than a collage photo.
        initView();


        templateView = (TemplateView_new) findViewById(R.id.templateView);
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        editorView = (FrameLayout) findViewById(R.id.editor_view);
        textDone = (ImageView) findViewById(R.id.btnDone);
        sticker_framelayout = (LinearLayout) findViewById(R.id.sticker_framelayout);
        ivDoneSticker = (ImageView) findViewById(R.id.ivDoneSticker);
        ivCloseSticker = (ImageView) findViewById(R.id.ivCloseSticker);
        seekBarRound = (SeekBar) findViewById(R.id.seekbar_round);
        // The round, padding and blur bars all share mSeekBarListener, which tells them apart by
        // view id.
        seekBarRound.setOnSeekBarChangeListener(mSeekBarListener);
        seekBarPadding = (SeekBar) findViewById(R.id.seekbar_padding);
        seekBarPadding.setOnSeekBarChangeListener(mSeekBarListener);
        /*Blur*/
        seekbarBlur = (SeekBar) findViewById(R.id.seekbar_collage_blur);
        // Registered here so that releasing the blur bar in the background panel re-blurs the
        // current blur source.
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

        // Horizontal layout that snaps the tapped item to the center with padding 60 and an
        // overshoot. The frame and pattern strips below repeat this setup with their own managers.
        SnappyLinearLayoutManager layoutManager = new SnappyLinearLayoutManager(TemplateEditorActivity.this, RecyclerView.HORIZONTAL, false);
        layoutManager.setSnapType(SnapType.CENTER);
        layoutManager.setSnapPadding(60);
        layoutManager.setSnapInterpolator(new OvershootInterpolator());
        recyclerViewColor.setLayoutManager(layoutManager);
        // Builds patternAdapterList with zero colors before the pattern strip can switch
        // recyclerViewColor to one of its entries.
        createAdapterList(0, 0);
        // Initial adapter of the color strip: a tap sets the template background to the chosen
        // color.
        recyclerViewColor.setAdapter(new ColorPickerAdapter(new CollageImageAdapter.CurrentCollageIndexChangedListener() {
            @Override
            public void onIndexChanged(int currentCollageIndex) {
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
        // Background type strip. Item 0 restores the template's own frame and background color, 1
        // opens the blur panel, 2 opens the custom color dialog, and 3 or more select pattern
        // category subpattern - 2. For example, item 3 shows the first category at adapter index
        // 1.
        recyclerViewPattern.setAdapter(new CollageImagePatternAdapter(Utils.patternResIdList3, new CollageImagePatternAdapter.CurrentCollageIndexChangedListener() {
            @Override
            public void onIndexChanged(int subpattern, int currentCollageIndex) {
                recyclerViewPattern.smoothScrollToPosition(currentCollageIndex);
                if (subpattern == 0) {
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                    /*--------for display image background-----*/
                    if (templateModel != null && templateModel.getFrameUrl() != null) {
                        templateView.setFrameImageBitmap(getBitmapFromAsset(TemplateEditorActivity.this, templateModel.getFrameUrl()), false);
                        templateView.setBackgroundColor(Color.parseColor(templateModel.getBgUrl()));
                    }
                } else if (subpattern == 1) {
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.VISIBLE);
                    recyclerViewPattern.setVisibility(View.GONE);
                    colorContainer.setVisibility(View.GONE);
                    ivDoneBg.setImageResource(R.drawable.ic_back);
                    txtBackground.setText("Blur");

                } else if (subpattern == 2) {
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                    dialog();

                } else {
                    findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                    patterncatPositi = subpattern - 2;
                    // Switching to another category swaps the adapter. Picking the category
                    // already shown only clears its selection and refreshes it.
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
        // The sticker panel and the drawing layer are set up once the template view exists.
        // initsticker also starts loading the sticker lists in the background.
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

        // Done inside the blur panel steps back to the background list and restores the done icon.
        // Done in the list closes the whole background panel.
        ivDoneBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // The extras carry the photo list or single path for BitmapWorkerTask, and "path" names
        // the template JSON inside assets.
        final Bundle bundle = getIntent().getExtras();
        String file_path = getIntent().getStringExtra("path");


        String path = null;
        // If the asset cannot be read, path stays null and Gson returns null for it, so the lines
        // below need a readable template.
        try (InputStream jsonStream = getAssets().open(file_path)) {
            path = inputStreamToString(jsonStream);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        TemplateFile templateFile = gson.fromJson(path, TemplateFile.class);
        // Parsed a second time so that templateModelNew keeps the template's own width and height
        // for TemplateManager, while templateModel is rescaled just below.
        templateModelNew = new Gson().fromJson(path, TemplateFile.class).getTemplateModels().get(0);
        templateModel = templateFile.getTemplateModels().get(0);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // Keeps the template's aspect ratio at full screen width using integer math, multiplying
        // before dividing. A 1080 × 1920 template on a 1440-wide screen becomes 1440 × 2560.
        int height = (templateModel.getHeight() * width) / templateModel.getWidth();
        templateModel.setWidth(width);
        templateModel.setHeight(height);

        // Lays out the template before any photo exists. BitmapWorkerTask fills the slots when
        // decoding finishes.
        initTemplateView();

        // Decodes the photos off the main thread. Its constructor reads the photo list from the
        // bundle.
        new BitmapWorkerTask(bundle).execute();

        textDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Selection frames, the bubble selection and the sticker borders and icons are
                // cleared first, so they are off when editorView is drawn into the bitmap.
                templateView.clearDrowRectangle();
                motionView.unselectEntity();
                stickerView.showBorder = false;
                stickerView.showIcons = false;
                // getBitmapFromView also scales the capture to the template's width and height.
                Bitmap bmp = getBitmapFromView(editorView);

                String path;
                // Saved under Pictures in a folder named after the app, with the current time in
                // milliseconds as the file name.
                path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + getString(R.string.app_name) + File.separator + String.valueOf(System.currentTimeMillis()) + ".png";

                File file = new File(path);
                File parentDir = file.getParentFile(); // Get the parent directory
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
                try (OutputStream fOut = new FileOutputStream(path)) {
                    // PNG is lossless, so the quality value has no effect. A failed compress or a
                    // stream error returns before scanning and sharing.
                    if (!bmp.compress(Bitmap.CompressFormat.PNG, 90, fOut)) {
                        return;
                    }
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                // Registers the new file with the media scanner so that galleries list it. The
                // share screen receives the path in "imagePath".
                MediaScannerConnection.scanFile(TemplateEditorActivity.this, new String[]{path}, null, (path1, uri) -> Log.e("TAG", "Finished scanning " + path1));
                if (path != null) {
                    Intent i = new Intent(TemplateEditorActivity.this, ShareMainActivity.class);
                    i.putExtra("imagePath", path);
                    startActivity(i);
                }

                // the interstitial is null when it failed to load
                if (mInterstitialAd != null) {
                    // Shown right after the share screen is started.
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

        // Text fill modes from color_functiontext: 0 solid color, 1 two-color gradient, 2 texture.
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

        // Shadow panel tabs. Position 0 shows the shadow color strip, 1 the offset arrows and 2
        // the shadow blur bar, and each tab hides the others' controls.
        shadow_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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

        // Each progress change adds one to the current shadow radius and keeps the offsets and
        // color, so radius 3 becomes 4. The sticker is put back through replace before redrawing.
        shadowblurSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                Sticker sticker = stickerView.getCurrentSticker();
                TextSticker tSticker = (TextSticker) sticker;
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

        // Solid mode shows the palette and texture mode shows the pattern strip. Gradient mode
        // resets both swatches and the selected text to a black-to-white gradient.
        color_function.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    picker.setVisibility(View.VISIBLE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.GONE);


                }

                if (position == 1) {
                    picker.setVisibility(View.GONE);
                    texture.setVisibility(View.GONE);
                    Gredient.setVisibility(View.VISIBLE);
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
        // Fills the selected text with the tapped pattern, decoded at half size in RGB_565 by
        // getBitmapFromResources.
        texture.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Sticker sticker1 = stickerView.getCurrentSticker();
                if (sticker1 != null) {
                    TextSticker tsticker = (TextSticker) sticker1;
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

        // The opacity bar writes its progress straight to the text sticker's alpha.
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

        // Font grid for text stickers. It loads the asset at the same index in style1 and skips
        // empty entries.
        fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
            @Override
            public void onClick(int position) {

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

        // Each swatch edits one end of the gradient and keeps the sticker's other stop, so picking
        // the first color does not reset the second.
        firstColor.setOnClickListener(new View.OnClickListener() {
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
                                firstColor.setBackgroundColor(selectedColor[0]);

                                Sticker sticker = stickerView.getCurrentSticker();
                                if (sticker != null) {
                                    TextSticker tsticker = (TextSticker) sticker;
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
        // Shadow color strip. Position 0 opens the picker and any other position parses mcolors at
        // that index, while the radius and offsets stay as they are.
        gridBackground.setOnItemClickListener(new AdapterView.OnItemClickListener() {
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
                        tsticker.setShadow(tsticker.getRadius(), tsticker.getDx(), tsticker.getDy(), Color.parseColor(mcolors[position]));
                        tsticker.resizeText();
                        stickerView.replace(sticker);
                        stickerView.invalidate();
                    }
                }
            }
        });
        // Text color strip laid out like the shadow strip: position 0 opens the picker, and the
        // other positions parse mcolors.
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
                    if (sticker != null) {
                        TextSticker tsticker = (TextSticker) sticker;
                        tsticker.setTextColor(Color.parseColor(mcolors[position]));
                        stickerView.replace(sticker);
                        stickerView.invalidate();
                    }
                }
            }
        });

        // Hides the keyboard first and closes the text panel only after a 200 ms delay.
        txtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(TemplateEditorActivity.this);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layout_text.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });

        // Tapping a slot that holds a photo toggles the image context menu. Tapping an empty slot
        // opens a chooser, and its result under request code 123 appends the photo.
        templateView.setmItemlistener(new TemplateView_new.OnItemClickListener() {
            @Override
            public void ItemClick(LibMaskImageViewTouch mImageView, String path, int currentIndex) {
                Log.e("TAG", "ItemClick: " + currentIndex + "  " + path + "  " + templateView.getSelBitmap());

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
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{pickImageIntent});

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


	/**
	 * Offers a reward ad for the current bubble, so bubble must be set. When the ad closes with a
	 * reward, the bubble's drawable id is stored as unlocked in TinyDb, both unlock buttons hide
	 * and bubble is cleared.
	 */
	public void setUnlock() {
		new UnLockDialog().createRateDialog(this, this.bubble.getDrawableRes()).setButtonListner(new DialogClicker() {
			@Override
			public void yesClicked() {
				TemplateEditorActivity.this.rewardAdUtil.showReward(new RewardAdUtil.Callback() {
					@Override
					public void OnClose(boolean z) {
						// The used instance is replaced on close and on failure, so the next
						// request starts with a new RewardAdUtil.
						rewardAdUtil = new RewardAdUtil(TemplateEditorActivity.this);
						if (z) {
							new TinyDb(TemplateEditorActivity.this).putBoolean(String.valueOf(bubble.getDrawableRes()), true);
							btnUnlock.setVisibility(View.GONE);
							btnUnlockStart.setVisibility(View.GONE);
							bubble = null;
						}
					}

					@Override
					public void OnFailed() {
						rewardAdUtil = new RewardAdUtil(TemplateEditorActivity.this);
					}
				});
			}

			@Override
			public void noClicked() {
			}
		}).show();
	}

/**
 * Uses the focused view's window token, or the token of a new unattached View when nothing has
 * focus.
 */
public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

    }





	/**
	 * Rebuilds patternAdapterList. Index 0 is a color adapter, followed by one pattern adapter for
	 * each category of Utils.patternResIdList2, with that category's favorites loaded from
	 * BgCollage rows. color and color_dark are passed to every adapter.
	 */
	private void createAdapterList(int color,int color_dark) {
		int length = Utils.patternResIdList2.length;
		patternAdapterList.clear();
		patternAdapterList.add(new ColorPickerAdapter(new CollageImageAdapter.CurrentCollageIndexChangedListener() {
			@Override
			public void onIndexChanged(int index) {
			}

			@Override
			public void LongClick(int pos) {
			}
		}, color,color_dark));
		for (int i = 0; i < length; i++) {
			List<Integer> favIds = new ArrayList<>();
			// Favorites map a stored bg_id to a resource of the category, so a row (cat 2, bg 5)
			// yields patternResIdList2[2][5].
			final List<BgCollage> bgCollages = SQLite.select().from(BgCollage.class).where(BgCollage_Table.cat_id.eq(i)).queryList();
			if (bgCollages.size() > 0) {
				int[] resIds = Utils.patternResIdList2[i];
				for (BgCollage bgCollage : bgCollages) {
					favIds.add(resIds[bgCollage.getBg_id()]);
				}
			}
			// Copied to a final local so that the callbacks below keep their own category.
			final int finalI = i;
			collageImagePatternAdapter = new CollageImagePatternAdapter(
					bgCollages,favIds,
					Utils.patternResIdList2[i], new CollageImagePatternAdapter.CurrentCollageIndexChangedListener() {
				@Override
				public void onIndexChanged(int index, int Postition) {

					// The category at adapter index 1 uses the one-argument background setter, and
					// every other category passes true as the second argument.
					recyclerViewColor.smoothScrollToPosition(Postition);

					if (patterncatPositi == 1) {
						templateView.setBackgroundImageBitmap(mirodor.camera.pixel.Utils.Encrypt_drawble(index));
					} else {
						Bitmap bitmap = mirodor.camera.pixel.Utils.Encrypt_drawble(index);
						templateView.setBackgroundImageBitmap(bitmap, true);
					}

				}

				// A long click toggles a favorite: an existing (cat_id, bg_id) row is deleted,
				// otherwise a new row is saved. The list is then rebuilt with the theme colors.
				// This category's adapter, at finalI + 1 because index 0 is the color adapter, is
				// shown with fresh favorites.
				@Override
				public void LongClick(int pos) {


					int size = SQLite.select().from(BgCollage.class).
							where(BgCollage_Table.cat_id.eq(finalI),
									BgCollage_Table.bg_id.eq(pos))
							.queryList().size();


					if (size == 1) {

						SQLite.delete().from(BgCollage.class).
								where(BgCollage_Table.cat_id.eq(finalI),
										BgCollage_Table.bg_id.eq(pos)).execute();

					} else {
						int index = finalI;
						new BgCollage(index, pos).save();

					}


					List<Integer> favIds = new ArrayList<>();
					List<BgCollage> listFav = SQLite.select().from(BgCollage.class).
							where(BgCollage_Table.cat_id.eq(finalI)).queryList();
					if (listFav.size() > 0) {
						int[] resIds = Utils.patternResIdList2[finalI];
						for (BgCollage bgCollage : listFav) {
							favIds.add(resIds[bgCollage.getBg_id()]);
						}
					}
					int color = getResources().getColor(R.color.themeColor);
					int color_dark = getResources().getColor(R.color.themeDarkColor);
					// Rebuilding replaces every adapter object, so the one on screen has to be set
					// on recyclerViewColor again.
					createAdapterList(color,color_dark);
					patternAdapterList.get(finalI+1).setDataPattern(listFav, favIds);
					patternAdapterList.get(finalI+1).notifyDataSetChanged();
					myRecylceAdapterBase = patternAdapterList.get(finalI+1);
					recyclerViewColor.setAdapter(myRecylceAdapterBase);


				}


			},color,color_dark,true,true,false);
			patternAdapterList.add(collageImagePatternAdapter);
		}
	}

	/**
	 * Result of the custom color dialog opened by background option 2.
	 */
	@Override
	public void onColorSelected(int dialogId, int color) {
		Log.e("TAG", "onColorSelected: "+color );
		templateView.setBackgroundColor(color);
	}


	/**
	 * Custom color dialog with an alpha slider and no presets, starting at black. The result
	 * arrives in onColorSelected with dialog id 0.
	 */
	public void dialog (){
		ColorPickerDialog.Builder dlgBuilder =
				ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM)
						.setAllowPresets(false)
						.setDialogId(0)
						.setColor(Color.BLACK)
						.setShowAlphaSlider(true);

		dlgBuilder.show(this);
	}



	/**
	 * Draws the view onto an ARGB_8888 bitmap of its own size, over its background or over white
	 * when it has none. It then fits the result inside the template's width and height with
	 * resize. The view must already be laid out, since a zero size makes createBitmap throw.
	 */
	public Bitmap getBitmapFromView(View view) {

			{


				//Define a bitmap with the same size as the view
				Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				//Bind a canvas to it
				Canvas canvas = new Canvas(returnedBitmap);
				//Get the view's background
				Drawable bgDrawable = view.getBackground();
				if (bgDrawable != null)
					//has background drawable, then draw it on the canvas
					bgDrawable.draw(canvas);
				else
					//does not have background drawable, then draw white background on the canvas
					canvas.drawColor(Color.WHITE);
				// draw the view on the canvas
				view.draw(canvas);
				//return the bitmap
				returnedBitmap=resize(returnedBitmap,templateModel.getWidth(),templateModel.getHeight());
				return returnedBitmap;
			}

	}

	// Reads the available bytes of the stream into a String
	public static String inputStreamToString(InputStream inputStream) {
		// Sizes the buffer from available() and fills it with one read call. An IOException
		// returns null.
		try {
			byte[] bytes = new byte[inputStream.available()];
			inputStream.read(bytes, 0, bytes.length);
			// Decodes the bytes with the platform default charset.
			String json = new String(bytes);
			return json;
		} catch (IOException e) {
			return null;
		}
	}

		/**
		 * Binds the image context menu and the filter panel and sends their buttons to onClick. It
		 * ends with intt_my, which builds the filter lists.
		 */
		private void initView() {
			collageContextMenu = findViewById(R.id.collage_context_menu);
			ivCloseMenu = findViewById(R.id.ivCloseMenu);
			ivCloseMenuBubble = findViewById(R.id.ivCloseMenuBubble);

			collageContextContainer = findViewById(R.id.collage_context_container);
			buttonSwap = findViewById(R.id.buttonSwap);
			buttonDelete = findViewById(R.id.buttonDelete);
			buttonCrop12 = findViewById(R.id.buttonCrop12);
			buttonReplace = findViewById(R.id.buttonReplace);
			buttonMENU = findViewById(R.id.buttonMENU);
			buttonCenter = findViewById(R.id.buttonCenter);
			buttonFit = findViewById(R.id.buttonFit);
			button_collage_context_comic = findViewById(R.id.button_collage_context_comic);

			buttonCollageContextFilter = findViewById(R.id.button_collage_context_filter);


			buttonSwap.setOnClickListener(this);
			buttonDelete.setOnClickListener(this);
			buttonCrop12.setOnClickListener(this);
			buttonReplace.setOnClickListener(this);
			buttonMENU.setOnClickListener(this);
			buttonCenter.setOnClickListener(this);
			buttonFit.setOnClickListener(this);
			buttonCollageContextFilter.setOnClickListener(this);
			button_collage_context_comic.setOnClickListener(this);


			filterLayout = findViewById(R.id.filterLayout);
			seekBarfilter = findViewById(R.id.seek_barfilter);

			ipCategories = findViewById(R.id.ip_categories);
			listTools = findViewById(R.id.list_tools);
			ipShowCategories = findViewById(R.id.ip_show_categories);

			ivCloseMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					collageContextMenu.setVisibility(View.INVISIBLE);
				}
			});

			ivCloseMenuBubble.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mainMotionBubbleEditPanel.setVisibility(View.GONE);
					layoutBubbleSelectMode.setVisibility(View.GONE);
					fBorrar.setVisibility(View.GONE);
				}
			});


			intt_my();
		}

	/**
	 * Font grid callback. It loads "fonts/" plus the tapped fontpath entry and applies it only
	 * when the selected sticker is a TextSticker1. With nothing selected, the hint toast appears.
	 */
	@Override
	public void onMethodCallback(int pos) {
		if (stickerView.getCurrentSticker()==null){
			showAToast();
		}else {
			if (stickerView.getCurrentSticker() instanceof TextSticker1) {
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + fontpath[pos]);
				TextSticker1 sticker = (TextSticker1) stickerView.getCurrentSticker();
				sticker.setTypeface(tf);
				sticker.resizeText();
				stickerView.invalidate();
			}
		}

	}

	/**
	 * Color strip callback. It stores the color as the base and as the gradient start, resets the
	 * alpha bar to 0 (fully opaque), applies the color under the current TAG mode and repaints the
	 * bar's gradient.
	 */
	@Override
	public void oncolorCallback(int pos) {
		color = loadpopup.COLORS[pos];
		mColors[0] = loadpopup.COLORS[pos];
		// When the value changes, setProgress(0) fires the alpha listener, which applies the color
		// at alpha 255 as well.
		seekBarColorPicker.setProgress(0);
		updateResultData(mColors[0]);
		setGradients();
	}

	/**
	 * Expects the bar's progress drawable to be a LayerDrawable whose first layer is a
	 * GradientDrawable. That layer is recolored from mColors, so picking red gives red to white.
	 */
	private void setGradients() {
		LayerDrawable drawable = ((LayerDrawable) seekBarColorPicker.getProgressDrawable());
		GradientDrawable gd = ((GradientDrawable) drawable.getDrawable(0));
		gd.setColors(mColors);
		seekBarColorPicker.setProgressDrawable(drawable);
	}

		/**
		 * Sizes and fills the template. It sets the frame and background color, derives
		 * screenWidth and screenHeight, fixes the container size through changeScale and copies it
		 * to the sticker and editor layers. Then it places photos if any exist and adds each
		 * template sticker and text item as a sticker. buttonReset calls it again after clearing
		 * the stickers.
		 */
		private void initTemplateView() {

			System.gc();
			mulX = templateModel.getHeight();
			mulY = templateModel.getWidth();



			// frame
		if (templateModel.getFrameUrl() != null) {
			// The frame asset is decoded at half size and stretched back to the template size, and
			// the half-size source is recycled once scaled.
			Bitmap bit = getBitmapFromAsset(this,templateModel.getFrameUrl());
			Bitmap bitOverlay =Bitmap.createScaledBitmap(bit, (int)(templateModel.getWidth()/1),(int)(templateModel.getHeight()/1), false);
			if (bit !=null ){bit.recycle(); }

			templateView.setFrameImageBitmap(bitOverlay,false);
			templateView.setBackgroundColor(Color.parseColor(templateModel.getBgUrl()));
		}



		// For portrait templates, the screen size is scaled by template size over 1440 × 2560. On
		// a 1080 × 1920 screen with the template at 1080 × 1920, height = 1920 × 1920 / 2560 =
		// 1440 and width = 1080 × 1080 / 1440 = 810. Other templates keep the full screen size,
		// since each product is divided by the factor it was multiplied by.
		if ( mulX > mulY )
		{

			screenHeight = ScreenInfoUtil.screenHeight(this)*templateModel.getHeight()/2560;


			screenWidth = ScreenInfoUtil.screenWidth(this)*templateModel.getWidth()/1440;

		}else
		{
			screenHeight = ScreenInfoUtil.screenHeight(this)*templateModel.getHeight()/templateModel.getHeight();
			screenWidth = ScreenInfoUtil.screenWidth(this)*templateModel.getWidth()/templateModel.getWidth();
		}

			// TemplateManager receives the unscaled model, and resource 0 supplies the layout for
			// the collage.
			mtlManager = new TemplateManager(this, templateModelNew);
			TemplateRes template = mtlManager.getRes(0);
			// Height over width, so 1920 / 1080 ≈ 1.78. changeScale uses this to fit the
			// container.
			double scale = mulX / mulY;
		changeScale((float) scale);

		// The sticker layer takes the collage's size so that sticker positions line up with the
		// collage.
		stickerView.getLayoutParams().width = containerWidth;
		stickerView.getLayoutParams().height = containerHeight;
		stickerView.requestLayout();
		// Done captures editorView, so it takes the template's size and holds no band around it.
		editorView.getLayoutParams().width = containerWidth;
		editorView.getLayoutParams().height = containerHeight;
		// Applies the template layout at the container size. changeScale has already laid the view
		// out at that size with no template.
		templateView.setCollageStyle(template, containerHeight, containerWidth,templateModel.getWidth(), templateModel.getHeight());

		// On the first call from onCreate bitmaps is still empty, so photos are placed here only
		// on later calls such as reset.
		if (template != null && bitmaps.size() > 0) {
			templateView.imagecount = templateModel.getImageItem().size();
			templateView.setBitmapList(bitmaps);
			templateView.setCollageImages(bitmaps, true);
		}

		for (int x = 0; x < templateModel.getStickerItems().size(); x++) {


			int temp;
			int temp1;
			// Box for the template's stickers. For a portrait template, width is screenWidth and
			// height is screenWidth × width / height, giving 810 and 455 for 1080 × 1920.
			// Otherwise height is screenWidth and width is screenWidth × height / width.
			if (mulX > mulY){
				temp1 = screenWidth;
				temp = (int) (temp1 * (mulY / mulX));
			}else {
				temp = screenWidth;
				temp1 = (int) (temp * (mulX / mulY));
			}


			Bitmap bitmap_asset = getBitmapFromAsset(this, templateModel.getStickerItems().get(x).getName());
			// A sticker item's width and height are fractions of that box, and resize keeps the
			// asset's aspect ratio inside the result.
			Bitmap res= resize(bitmap_asset,(int)(temp1*templateModel.getStickerItems().get(x).getWidth()),(int)(temp*templateModel.getStickerItems().get(x).getHeight()));

			// Places the sticker at the item's xpos and ypos in the box with no rotation.
			addStickerFromTemplate(res, null, "file:///android_asset/" + "" + templateModel.getStickerItems().get(x).getName(), temp1, temp, 0, 0, templateModel.getStickerItems().get(x).getXpos(), templateModel.getStickerItems().get(x).getYpos(), 0);

		}

		List<TextItem> value = templateModel.getTextItems();

			for (int strickr = 0; strickr < value.size(); strickr++) {
				TextItem sticker = value.get(strickr);
				int tempNew1;
				int tempNew;
				if (mulX > mulY){
					tempNew1 = screenWidth;
					tempNew = (int) (tempNew1 * (mulY / mulX));
				}else {
					tempNew = screenWidth;
					tempNew1 = (int) (tempNew * (mulX / mulY));
				}





			// Blank bitmap sized to the text item's fractions of the same box, used as the
			// TextSticker1's drawable.
			Bitmap b2 = Bitmap.createBitmap((int) (tempNew1 * (sticker.getWidth() * 1)), (int) (tempNew * (sticker.getHeight() * 1)), Bitmap.Config.ARGB_8888);
			TextSticker1 textSticker = new TextSticker1(this, new BitmapDrawable(b2));
			textSticker.setText(sticker.getText());
			// The text color comes from the template as a hex string, and white is passed as the
			// second color.
			textSticker.setTextColor(Color.parseColor(sticker.getTextColor()), Color.WHITE);

			Typeface tf = Typeface.createFromAsset(getAssets(), sticker.getTypeFace());
			textSticker.setTypeface(tf);
			textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
			textSticker.resizeText();
			stickerView.addSticker(textSticker, tempNew1, tempNew, 0, 0, sticker.getXpos(), sticker.getYpos(), 0);
			initStickerView(textSticker);






		}




	}
	/**
	 * Fits the image inside maxWidth × maxHeight while keeping its aspect ratio. A 400 × 200 image
	 * in a 300 × 300 box gives 300 × 150, and a 200 × 400 image gives 150 × 300. A zero or
	 * negative bound returns the image unchanged.
	 */
	public Bitmap resize(Bitmap image, int maxWidth, int maxHeight) {
		if (maxHeight > 0 && maxWidth > 0)
		{
			int width = image.getWidth();
			int height = image.getHeight();
			float ratioBitmap = (float) width / (float) height;
			float ratioMax = (float) maxWidth / (float) maxHeight;

			int finalWidth = maxWidth;
			int finalHeight = maxHeight;
			if (ratioMax > ratioBitmap) {
				finalWidth = (int) ((float)maxHeight * ratioBitmap);
			} else {
				finalHeight = (int) ((float)maxWidth / ratioBitmap);
			}
			image = Bitmap.createScaledBitmap(image, finalWidth, finalHeight, true);
			return image;
		} else
		{
			return image;
		}
	}





	/**
	 * Wraps the bitmap in a BitmapSticker, places it in the given box at xPos, yPos and angle, and
	 * installs the standard icons.
	 */
	public void addStickerFromTemplate(Bitmap bitmap, Drawable drawable, String uri, int tempWidth, int tempHeight, int posi, int i2, float xPos, float yPos, float angle) {

			BitmapSticker sticker = new BitmapSticker(this, getResources(), bitmap, null);
		   stickerView.addSticker(sticker, tempWidth, tempHeight, posi, i2, xPos, yPos, angle);
		   stickerView.invalidate();
			initStickerView(sticker);




	}



	/**
	 * Fits the container inside screenWidth × screenHeight at the given height-to-width ratio. It
	 * is width-bound when the screen is taller than screenWidth × scale, and height-bound
	 * otherwise. For example, 1080 × 1600 at 1.5 needs 1620, which is more than 1600, so width =
	 * 1600 / 1.5 + 0.5 → 1067 and height = 1600.
	 */
	public void changeScale(float sc) {
		try {
			screenscale = sc;

			if (screenHeight > (int) ((screenWidth * screenscale) + 0.5f)) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();

				params.width = screenWidth;
				params.height = (int) (screenWidth * screenscale + 0.5f);
				containerWidth = params.width;
				containerHeight = params.height;

			} else {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) templateView.getLayoutParams();
				params.width = (int) ((screenHeight / screenscale) + 0.5f);
				params.height = screenHeight;
				containerWidth = params.width;
				containerHeight = params.height;

			}
			Log.e("changeScale", containerWidth + " " + containerHeight);
			// Lays the view out at the new size without a template. Any exception is only logged.
			templateView.setCollageStyle(null, containerHeight, containerWidth,templateModel.getWidth(), templateModel.getHeight());
			templateView.setRotationDegree(templateView.getRotaitonDegree());
		} catch (Exception e) {
			Log.e("changeScale", e.toString());
		}


	}

    /**
     * Installs four corner icons on the sticker view: delete at top left, resize at bottom right,
     * flip at top right and a centering icon at bottom left. It also unlocks and constrains the
     * stickers and registers the operation listener again. It is called after every add and on
     * each sticker touch, so the icon set is rebuilt each time.
     */
    private void initStickerView(final Sticker sticker1) {
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.ic_sticker_delete),
                BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_resize),
                BitmapStickerIcon.RIGHT_BOTTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_sticker_flip),
                BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon heartIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this, R.drawable.ic_center),
                BitmapStickerIcon.LEFT_BOTTOM);
        heartIcon.setIconEvent(new PositionStickerIcon());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon,heartIcon));

        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        setLister();

    }

    /**
     * Closes the first visible panel in a fixed order, one per press, starting with the color and
     * font strips. Only when none is open does the activity finish. Every press resets the tab
     * alphas and hides the down arrow.
     */
    @Override
    public void onBackPressed() {
        setconstanttab();
        imgdown.setVisibility(View.GONE);
        if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        } else if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        } else if (layoutAddBubble.getVisibility() == View.VISIBLE) {
            setOffBubble();
            layoutAddBubble.setVisibility(View.GONE);

        } else if (txtscrollView.getVisibility() == View.VISIBLE) {
            txtscrollView.setVisibility(View.GONE);
        } else if (mainMotionBubbleEditPanel.getVisibility() == View.VISIBLE) {
            mainMotionBubbleEditPanel.setVisibility(View.GONE);
            layoutBubbleSelectMode.setVisibility(View.GONE);
            fBorrar.setVisibility(View.GONE);
        } else if (layoutBubbleSelectMode.getVisibility() == View.VISIBLE) {

            layoutBubbleSelectMode.setVisibility(View.GONE);

        } else if (filterLayout.getVisibility() == View.VISIBLE) {
            filterLayout.setVisibility(View.INVISIBLE);
        } else if (collageContextMenu.getVisibility() == View.VISIBLE) {
            collageContextMenu.setVisibility(View.INVISIBLE);
        } else if (pattern_color_container.getVisibility() == View.VISIBLE) {
            pattern_color_container.setVisibility(View.GONE);
        } else if (layoutSize.getVisibility() == View.VISIBLE) {
            layoutSize.setVisibility(View.GONE);
        } else if (layout_draw.getVisibility() == View.VISIBLE) {
            layout_draw.setVisibility(View.GONE);
            // Closing the drawing panel also turns drawing touches off again.
            drawingView.settouchoff(true);
        } else if (sticker_framelayout.getVisibility() == View.VISIBLE) {
            sticker_framelayout.setVisibility(View.GONE);
            icdown.setVisibility(View.GONE);
        } else if (colorContainer.getVisibility() == View.VISIBLE) {
            hideColorContainer();
        } else if(layout_text.getVisibility()==View.VISIBLE) {
            layout_text.setVisibility(View.GONE);
            Log.e("fkjd1", "hkjh");

        }else if(bottomtextfunction.getVisibility()==View.VISIBLE){
            bottomtextfunction.setVisibility(View.GONE);
            Log.e("fkjd2", "hkjh");
        }
            else {

                finish();

        }
    }


    /**
     * Leaves bubble mode: it turns bubble touches off, hides the bubble panels and delete button,
     * and drops the selected entity.
     */
    public void setOffBubble() {
        motionView.setTouchMode(false);

        layoutBubbleSelectMode.setVisibility(View.GONE);
        mainMotionBubbleEditPanel.setVisibility(View.GONE);
        fBorrar.setVisibility(View.GONE);
        motionView.unselectEntity();
    }

    /**
     * Routes sticker events. Clicks pick the panel to show, touches hide the opacity bar, and the
     * bitmap events keep sticko current.
     */
    public void setLister() {

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

                // sticko tracks the last bitmap sticker that was added, touched, clicked or
                // dragged, and the opacity bar and icon act on it.
                if (sticker instanceof BitmapSticker) {
                    sticko = (BitmapSticker) sticker;


                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Clicking a bitmap sticker leaves bubble mode and opens the sticker panel. Any
                // click brings the sticker forward and toggles its border and icons together.
                initStickerView(sticker);
                if (sticker instanceof BitmapSticker) {

                    sticko = (BitmapSticker) sticker;
                    setOffBubble();
                    sticker_framelayout.setVisibility(View.VISIBLE);
                    bottomtextfunction.setVisibility(View.GONE);
                    mainMotionBubbleEditPanel.setVisibility(View.GONE);
                    fBorrar.setVisibility(View.GONE);

                } else if (sticker instanceof TextSticker) {
                }
                stickerView.bringToFrontCurrentSticker();
                if (stickerView.showBorder) {
                    stickerView.showBorder = false;
                    stickerView.showIcons = false;
                } else {
                    stickerView.showBorder = true;
                    stickerView.showIcons = true;
                }
                // Text stickers open the text tool row with every tab at full alpha.
                if (sticker instanceof TextSticker1) {
                    setconstanttab();
                    slideUpdown(txtscrollView);

                }

                stickerView.invalidate();

            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerUPClicked() {


            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                if (sticker instanceof BitmapSticker) {
                    sticko = (BitmapSticker) sticker;


                }
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                if (sticker instanceof BitmapSticker) {

                    sticko = ((BitmapSticker) sticker);
                    stickerView.bringToFrontCurrentSticker();
                }
                // Any touch on a sticker hides the opacity bar.
                liner_seekbar.setVisibility(View.INVISIBLE);
                initStickerView(sticker);


            }

            @Override
            public void onStickerNotClicked() {
                liner_seekbar.setVisibility(View.INVISIBLE);
                stickerView.invalidate();

            }
        });
    }

    /**
     * Shows the view at once, with no animation.
     */
    public void slideUpdown(View pop) {
        pop.setVisibility(View.VISIBLE);
    }


    //--------------------------------------------add stickers--------------------------

    public Bitmap getBitmapFromAsset(Context context, String strName) {
        // Decodes an asset at half width and height, so 1000 × 800 becomes 500 × 400. It returns
        // null when the asset cannot be opened or decoded.
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(istr, null, options);
            istr.close();
        } catch (IOException e) {
        }

        return bitmap;
    }


    /**
     * Binds the sticker panel views, sets a four-column grid for the sticker gallery and an
     * opacity bar that acts on sticko. It then starts AsyncTaskRunnerSticker to build the sticker
     * lists.
     */
    public void initsticker() {
        galleryview = findViewById(R.id.gallery1);
        showCategoryGallery = findViewById(R.id.show_categories);
        galleryCategories = findViewById(R.id.categories_gallery);
        liner_seekbar = findViewById(R.id.liner_seekbar);
        viewPager =            findViewById(R.id.viewPager);
        viewPager.setOffscreenPageLimit(0);


        icdown = findViewById(R.id.icdown);


        icdown.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showCategoriesAndHideGallery();
            }
        });


        liner_seekbar.setVisibility(View.INVISIBLE);


        seekBar = findViewById(R.id.seek_bar);
        right = findViewById(R.id.right);
        close = findViewById(R.id.close);
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        galleryview.setLayoutManager(mGridLayoutManager);
        right.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                liner_seekbar.setVisibility(View.INVISIBLE);
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                liner_seekbar.setVisibility(View.INVISIBLE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The bar is shown by OpicityIconEvent after a touch has set sticko.
                sticko.setAlpha(progress);
                stickerView.invalidate();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        new AsyncTaskRunnerSticker().execute();

    }

    /**
     * Four category icons in a fixed order: gallery, recent, then the two sticker pages.
     * galleryCategoriesSelected relies on this order.
     */
    public void getcat_thumb() {
        categoryList.clear();
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.galleryicon2)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.recent1)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.cate1)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.cate2)));
        SnappyLinearLayoutManager mGridLayoutManager = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mGridLayoutManager.setSnapType(SnapType.CENTER);
        mGridLayoutManager.setSnapPadding(60);
        mGridLayoutManager.setSnapInterpolator(new DecelerateInterpolator());
        galleryCategories.setLayoutManager(mGridLayoutManager);
        galleryadpter = new GalleryAdapter(this, categoryList, galleryCategories, true);
        galleryCategories.setAdapter(galleryadpter);
        galleryCategories.setAdapter(galleryadpter);


    }

    /**
     * Shared click entry for the category strip and the sticker gallery, where the source view
     * decides which handler runs.
     */
    public void recycleViewClicked(View view, int index, View source) {
        if (source == galleryCategories) {
            galleryCategories.smoothScrollToPosition(index);
            galleryCategoriesSelected(index);
        } else if (source == galleryview) {
            galleryview.smoothScrollToPosition(index);
            galleryStickerSelected(view, index);
        }
    }

    /**
     * Adds a sticker file with 50 transparent pixels of padding on each side. It moves the
     * sticker's id to the end of RecentSticker by deleting and saving it again, so it comes first
     * when the list is read in reverse. Files that cannot be decoded are ignored.
     */
    public void click(Mylist item) {
        Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
        if (bitmap != null) {
            BitmapSticker sticker = new BitmapSticker(TemplateEditorActivity.this, getResources(), addPaddingTopForBitmap(bitmap, 50), null);
            stickerView.addSticker(sticker);
            initStickerView(sticker);
            List<RecentSticker> stickers = SQLite.select().from(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(item.getStickerid())).queryList();
            if (stickers.size() > 0) {
                SQLite.delete(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(item.getStickerid())).execute();
            }
            new RecentSticker(item.getStickerid()).save();
        }

    }

    /**
     * Pads all four sides by the same amount through the three helpers. A 200 × 100 bitmap becomes
     * 200 × 150 after top, 200 × 200 after bottom, 250 × 200 after right and 300 × 200 after left,
     * with the image at (50, 50).
     */
    public Bitmap addPaddingTopForBitmap(Bitmap bitmap, int topPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + topPadding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, topPadding, null);
        bitmap = addPaddingBottomForBitmap(outputBitmap, topPadding);
        bitmap = addPaddingRightForBitmap(bitmap, topPadding);
        bitmap = addPaddingLeftForBitmap(bitmap, topPadding);
        return bitmap;
    }

    /**
     * Extends the bitmap downward and keeps it at the top left.
     */
    public Bitmap addPaddingBottomForBitmap(Bitmap bitmap, int bottomPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + bottomPadding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return outputBitmap;
    }

    /**
     * Extends the bitmap to the right and keeps it at the left edge.
     */
    public Bitmap addPaddingRightForBitmap(Bitmap bitmap, int rightPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth() + rightPadding, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return outputBitmap;
    }

    /**
     * Extends the bitmap to the left and shifts the image right by the padding.
     */
    public Bitmap addPaddingLeftForBitmap(Bitmap bitmap, int leftPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth() + leftPadding, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, leftPadding, 0, null);
        return outputBitmap;
    }

    /**
     * The index follows getcat_thumb's order. 0 opens a picker whose result under request code 1
     * becomes a sticker, 1 rebuilds the recents from the database newest first and shows page 0,
     * and 2 and 3 show pages 1 and 2.
     */
    private void galleryCategoriesSelected(int index) {

        switch (index) {
            case 0:
                galleryview.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                return;
            case 1:
                ArrayList<Mylist> recent=new ArrayList<>();
                List<RecentSticker> recentstickerList = SQLite.select().from(RecentSticker.class).queryList();
                Collections.reverse(recentstickerList);
                int size = recentstickerList.size();
                for (int i = 0; i < size; i++) {
                    Mylist mylist =new Mylist();
                    // RecentSticker ids double as indexes into All_sticker, so the sticker paths
                    // must be loaded before this runs.
                    mylist.setPath(All_sticker.get(((RecentSticker) recentstickerList.get(i)).getStickerId()));
                    recent.add(mylist);
                }
                customPagerAdapter.setdata(recent,abcList,emojiList);

                showGalleryAndHideCategories();
                viewPager.setCurrentItem(0);
                return;
            case 2:
                viewPager.setCurrentItem(1);
                showGalleryAndHideCategories();
                return;
            case 3:
                viewPager.setCurrentItem(2);
                showGalleryAndHideCategories();
                return;
            default:
                return;
        }
    }

    /**
     * The visibility swaps run when the 200 ms set ends. A second 200 ms set then returns the
     * gallery to translationY 0.
     */
    public void showGalleryAndHideCategories() {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList();
        animators.add(ObjectAnimator.ofFloat(galleryCategories, "translationX", new float[]{0.0f, (float) AndroidUtilities.dp(0.0f)}));
        animatorSet.playTogether(animators);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                galleryCategories.setVisibility(View.VISIBLE);
                showCategoryGallery.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                galleryview.setVisibility(View.GONE);
                icdown.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet = new AnimatorSet();
                ArrayList<Animator> animators = new ArrayList();
                animators.add(ObjectAnimator.ofFloat(galleryview, "translationY", new float[]{0.0f}));
                animatorSet.playTogether(animators);
                animatorSet.setDuration((long) 200);
                animatorSet.start();
            }
        });
        animatorSet.setDuration((long) 200);
        animatorSet.start();
    }

    /**
     * Reopens the sticker panel in category mode once a 2 ms set ends. It brings the panel to the
     * front and leaves bubble mode.
     */
    private void showCategoriesAndHideGallery() {
        AnimatorSet animatorSet = new AnimatorSet();

                animatorSet.addListener(new AnimatorListenerAdapter() {
                    public void onAnimationEnd(Animator animation) {
                        viewPager.setVisibility(View.VISIBLE);
                        galleryCategories.setVisibility(View.VISIBLE);
                        showCategoryGallery.setVisibility(View.GONE);
                        viewPager.setVisibility(View.GONE);
                        sticker_framelayout.setVisibility(View.VISIBLE);
                        sticker_framelayout.bringToFront();
                        galleryview.setVisibility(View.GONE);
                        icdown.setVisibility(View.GONE);
                        setOffBubble();
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.setDuration((long) 200);
                        animatorSet.start();
                    }
                });
                animatorSet.setDuration((long) 2);
                animatorSet.start();


    }

    private void showKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Needs a focused view. hideKeyboard handles the case where none exists.
     */
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }


    /**
     * Adds the tapped sticker without padding and moves it to the front of the recents, the same
     * way click does.
     */
    private void galleryStickerSelected(View v,final int pos){
        Mylist item = null;



            item = ((GalleryAdapter) galleryview.getAdapter()).getValueAtPosition(pos);



        Bitmap bmp = BitmapFactory.decodeFile(item.getPath());
        if (bmp != null) {
            BitmapSticker sticker = new BitmapSticker(this, getResources(), bmp, null);
            stickerView.addSticker(sticker);
            List<RecentSticker> list1 = SQLite
                    .select()
                    .from(RecentSticker.class)
                    .where(RecentSticker_Table.stickerId.eq(item.getStickerid()))
                    .queryList();

            if (list1.size() > 0) {
                SQLite.delete(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(item.getStickerid())).execute();
            }
            new RecentSticker(item.getStickerid()).save();


            initStickerView(sticker);
        }
    }

    /**
     * Adds the brush panel to layout_draw and keeps drawing touches off until the draw button
     * turns them on. Close, done and the brush's own done callback each turn touches off and hide
     * the panel.
     */
    public void initDraw() {
        layout_draw = findViewById(R.id.layout_draw);

        drawingView = findViewById(R.id.drawing_view);
        drawingView.settouchoff(true);
        viewBrushBase = new ViewBrushBase(this);
        viewBrushBase.setdrawView(drawingView, new ViewBrushBase.BrushDoneListner() {
            @Override
            public void doneBrush() {
                drawingView.settouchoff(true);
                layout_draw.setVisibility(View.GONE);
            }
        });
        layout_draw.addView(viewBrushBase);
        drawingView.settouchoff(true);

        layout_draw.bringToFront();


        viewBrushBase.ivCloseDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.settouchoff(true);
                layout_draw.setVisibility(View.GONE);
            }
        });
        viewBrushBase.ivDoneSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawingView.settouchoff(true);
                layout_draw.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Adds a centered TextSticker1 with the given color and -1 as its second color.
     */
    public void Addnewtext(String newtext, int color) {
        TextSticker1 drawable = new TextSticker1(this);
        drawable.setText(newtext);
        drawable.setTextColor(color, -1);
        drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawable.resizeText();
        stickerView.addSticker(drawable);
    }
    /**
     * Builds the same sticker as Addnewtext but passes it to replace, so the edited text takes the
     * current sticker's place.
     */
    public void ReplaceNewtext(String newtext, int color) {
        TextSticker1 drawable = new TextSticker1(this);
        drawable.setText(newtext);
        drawable.setTextColor(color, -1);
        drawable.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        drawable.resizeText();
        stickerView.replace(drawable);
    }


    /**
     * Rebuilds the shared color with the given alpha, so alpha 153 on red gives 0x99FF0000, and
     * applies it under the current mode.
     */
    private void setAlpha(int progress) {
        int alpha = progress;

        int newColor = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        updateResultData(newColor);
    }

    /**
     * Applies a color to the selected TextSticker1 according to TAG. It can set the text fill, a
     * rectangular background sized to the sticker, a shadow using shadowRadius, x and y, or a
     * border using borderProgress. Other sticker types and other TAG values are left alone, and
     * with no selection the hint toast appears.
     */
    private void updateResultData(int color) {
        try {
            if (stickerView.getCurrentSticker() != null) {
                if (TAG.equals("T_color")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        currentSticker1.setTextColor(color, color);
                        currentSticker1.resizeText();
                        stickerView.invalidate();
                    }
                } else if (TAG.equals("T_bgcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        GradientDrawable drawableBg = new GradientDrawable();
                        drawableBg.setShape(GradientDrawable.RECTANGLE);
                        drawableBg.setColor(color);
                        drawableBg.setSize(currentSticker1.getWidth(), currentSticker1.getHeight());
                        currentSticker1.setDrawable(drawableBg, color);
                        stickerView.invalidate();
                    }
                } else if (TAG.equals("T_shadowcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        currentSticker1.setTextNeonDefault(shadowRadius, x, y, color);
                        currentSticker1.resizeText();
                        stickerView.invalidate();
                    }
                } else if (TAG.equals("T_bcolor")) {
                    if (stickerView.getCurrentSticker() instanceof TextSticker1) {
                        TextSticker1 currentSticker1 = (TextSticker1) stickerView.getCurrentSticker();
                        currentSticker1.setBorderTextColor(color);
                        currentSticker1.setStrokeWidth(borderProgress);
                        currentSticker1.resizeText();
                        stickerView.invalidate();
                    }
                }
            } else {
                showAToast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Handles the editor's tool buttons by view id. It also receives the bubble add and bubble
     * back clicks forwarded from onClick.
     */
    public void myClickHandler(final View v) {
        // Every tool first hides the text tool row.
        txtscrollView.setVisibility(View.GONE);
        switch (v.getId()) {
            case R.id.buttonText2:
                Intent intent = new Intent(this, InputTextActivity.class);
                intent.putExtra("isEdit", false);
                // Text is typed in InputTextActivity, and the result arrives in
                // someActivityResultLauncher.
                someActivityResultLauncher.launch(intent);
                break;
            case R.id.buttonDraw:
                sticker_framelayout.setVisibility(View.GONE);
                icdown.setVisibility(View.GONE);
                // The draw button toggles the drawing panel and drawing touches together.
                if (layout_draw.getVisibility() == View.VISIBLE) {
                    layout_draw.setVisibility(View.GONE);
                    drawingView.settouchoff(true);
                } else {
                    layout_draw.setVisibility(View.VISIBLE);
                    drawingView.settouchoff(false);
                }
                break;
            case R.id.buttonSticker:
                if (sticker_framelayout.getVisibility() == View.VISIBLE) {
                    sticker_framelayout.setVisibility(View.GONE);


                } else {
                    showCategoriesAndHideGallery();

                }
                break;
            case R.id.buttonSpace:
                showViewSize();
                break;

            case R.id.buttonOverlay:
                break;

            case R.id.buttonBackground:
                showViewBackground();
                break;
            case R.id.hide_color_container:
                hideColorContainer();
                break;

            // Reset removes all stickers and lays the template out again, which adds the
            // template's own stickers and text back.
            case R.id.buttonReset:
                stickerView.removeAllStickers();
                initTemplateView();
                break;
            case R.id.buttonBubbleAdd:
                // Turns bubble touches on and shows the edit panel before opening the bubble grid
                // dialog.
                motionView.setTouchMode(true);
                layoutBubbleSelectMode.setVisibility(View.GONE);
                mainMotionBubbleEditPanel.setVisibility(View.VISIBLE);
                fBorrar.setVisibility(View.VISIBLE);
                Design.setUnlock(this);
                LayoutInflater factory = LayoutInflater.from(this);
                final View view = factory.inflate(R.layout.dialog_bubble_chat, null);

                AlertDialog.Builder adb = new AlertDialog.Builder(this);
                adb.setView(view);
                final ImageView close = view.findViewById(R.id.ivClose);
                final GridView gridView = view.findViewById(R.id.gridView);
                final bubbleAdapter adapterbubble = new bubbleAdapter(this, true, Design.BUBBLES);
                gridView.setAdapter(adapterbubble);
                gridView.setNumColumns(3);
                //Dialog create and show .
                final AlertDialog dialog = adb.create();
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.TRANSPARENT));
                dialog.show();

                close.setOnClickListener(view1 -> dialog.dismiss());
                gridView.setOnItemClickListener((adapterView, view1, i, l) -> {
                    // A bubble already marked unlocked in TinyDb, keyed by its drawable id as a
                    // string, goes straight to a text prompt. A locked one opens the unlock
                    // dialog, whose yes button stores it as unlocked and refreshes the grid.
                    final Bubble bubble = Design.BUBBLES[i];
                    if (new TinyDb(this).getBoolean(String.valueOf(bubble.getDrawableRes()))) {
                        dialog.dismiss();
                        AlertDialog.Builder alert = new AlertDialog.Builder(this);
                        final EditText input = new EditText(this);
                        alert.setTitle("Enter Your Text");
                        alert.setView(input);
                        alert.setPositiveButton("Ok", new BubbleEditClickListener(this, input, bubble));
                        alert.setNegativeButton("Cancel", new DismissClickListener(this));

                        alert.show();
                    } else {
                        new UnLockDialog().createRateDialog(TemplateEditorActivity.this, bubble.getDrawableRes()).setButtonListner(new UnLockDialog.ButtonListner() {
                            @Override
                            public void yesButton() {
                                if (bubble != null) {
                                    new TinyDb(TemplateEditorActivity.this).putBoolean(String.valueOf(bubble.getDrawableRes()), true);
                                    adapterbubble.notifyDataSetChanged();
                                }
                            }
                        }).show();
                    }
                });
                break;

            case R.id.llBackBubble:
                setOffBubble();
                layoutAddBubble.setVisibility(View.GONE);
                break;

            // Opens the bubble add panel with bubble touches on. llBackBubble and back both undo
            // this.
            case R.id.buttonBubble:
                motionView.setTouchMode(true);
                layoutAddBubble.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Looks the container up again if it has not been bound yet.
     */
    private void hideColorContainer() {
        if (colorContainer == null)
            colorContainer = findViewById(R.id.color_container);
        colorContainer.setVisibility(View.GONE);
    }

    /**
     * Opens the inline text editor and binds Done. Once the keyboard hide call and a 200 ms delay
     * have passed, empty text only hides the tool row. Otherwise a TextSticker is built from a
     * TextItem with the 26 font and white color and added at the item's position and rotation.
     */
    private void setShowText() {
        edtText.setText(null);
        layout_text.setVisibility(View.VISIBLE);
        edtText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
        txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(TemplateEditorActivity.this);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        bottomtextfunction.setVisibility(View.VISIBLE);
                        layout_text.setVisibility(View.GONE);
                        layout_mainTextborder.setVisibility(View.VISIBLE);
                        fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                        if (edtText.getText().toString().trim().length() == 0) {
                            bottomtextfunction.setVisibility(View.GONE);
                            return;
                        }
                        TextItem item = new TextItem(edtText.getText().toString(), "templatefont/26.ttf", 0.5f, 0.5f, 0.5f, 0.5f, 40.0f, "#ffffff", 0);

                        int textWidth, textHeight;
                        // Uses the same box as the template stickers: for portrait, width is
                        // screenWidth and height is screenWidth × width / height.
                        if (mulX > mulY) {
                            textWidth = screenWidth;
                            textHeight = (int) (screenWidth * (mulY / mulX));
                        } else {
                            textWidth = (int) (screenWidth * (mulX / mulY));
                            textHeight = screenWidth;
                        }
                        float scaleWidth = item.getWidth();
                        float scaleHeight = item.getHeight();

                        final Bitmap textMap = Bitmap.createBitmap((int) (textWidth * scaleWidth), (int) (textHeight * scaleHeight), Bitmap.Config.ARGB_8888);
                        Typeface typeface = Typeface.createFromAsset(getAssets(), item.getTypeFace());
                        final TextSticker drawable = new TextSticker(TemplateEditorActivity.this, new BitmapDrawable(getResources(), textMap));
                        drawable.setText(item.getText());
                        drawable.setTextColor(Color.parseColor(item.getTextColor()));
                        drawable.setTypeface(typeface);
                        drawable.resizeText();
                        initStickerView(drawable);
                        stickerView.addSticker(drawable, textWidth, textHeight, 0, 0, item.getXpos(), item.getYpos(), item.getRotate());


                    }
                }, 200);
            }
        });

    }


    /**
     * After an empty 200 ms set, hides the background panel and slides the spacing panel in from
     * 126 dp to the right over 200 ms.
     */
    private void showViewSize() {
        AnimatorSet animatorSett = new AnimatorSet();
        animatorSett.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                pattern_color_container.setVisibility(View.GONE);
                layoutSize.setVisibility(View.VISIBLE);
                layoutSize.bringToFront();
                layoutSize.setTranslationX(AndroidUtilities.dp(126));
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(layoutSize, "translationX", 0));
                animatorSet.setDuration(200);
                animatorSet.start();
            }
        });
        animatorSett.setDuration(200);
        animatorSett.start();
    }

    /**
     * Same as showViewSize, but for the background panel. It also resets the panel to the list
     * with the done icon and hides the blur bar.
     */
    private void showViewBackground() {
        AnimatorSet animatorSett = new AnimatorSet();
        animatorSett.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                pattern_color_container.setVisibility(View.VISIBLE);
                layoutSize.setVisibility(View.GONE);
                pattern_color_container.setTranslationX(AndroidUtilities.dp(126));
                ivDoneBg.setImageResource(R.drawable.ic_done);
                findViewById(R.id.seekbar_blur_container).setVisibility(View.GONE);
                recyclerViewPattern.setVisibility(View.VISIBLE);
                txtBackground.setText("Background");
                pattern_color_container.bringToFront();
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(ObjectAnimator.ofFloat(pattern_color_container, "translationX", 0));
                animatorSet.setDuration(200);
                animatorSet.start();
            }
        });
        animatorSett.setDuration(200);
        animatorSett.start();
    }

    /**
     * Hides the four text styling bars. onClick calls this first, so each tab shows only its own
     * bar.
     */
    public void setseekbarview() {
        seekBarColorPicker.setVisibility(View.GONE);
        seekBarshadowcolor.setVisibility(View.GONE);
        borderSeekbar.setVisibility(View.GONE);
        seekbartextpadding.setVisibility(View.GONE);
    }

    /**
     * The five color tabs hide the color strip directly, without slideDown, so the tab alpha and
     * down arrow they set stay as they are. Other views close the strip with slideDown. The font
     * list closes in either case.
     */
    public void hideallview(View view) {
        if (view.getId() == R.id.llTextColor || view.getId() == R.id.llTextbackground || view.getId() == R.id.llTextshadow || view.getId() == R.id.llborder || view.getId() == R.id.lltextureshader) {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                Llcolor.setVisibility(View.GONE);
            }
        } else {
            if (Llcolor.getVisibility() == View.VISIBLE) {
                slideDown(Llcolor);
            }
        }
        if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        }
    }


    /**
     * Shared listener for the image context menu, the shadow controls and the text tabs.
     */
    @Override
    public void onClick(View v) {
        setseekbarview();
        hideallview(v);
        // Read once for the shadow cases below, which cast the sticker to TextSticker and need one
        // selected.
        Sticker sticker = stickerView.getCurrentSticker();
        switch (v.getId()) {

            case R.id.buttonSwap:
                // Swap runs only when TemplateView_new holds a resource bitmap. editedBitmap
                // receives a mutable copy of it between the click and long-click calls for
                // Constant.selected.
                if(templateView != null){
                    if(TemplateView_new.mResourceBmp != null)
                    {
                        templateView.CustomeClick(Constant.selected);
                        TemplateView_new.editedBitmap = null;
                        TemplateView_new.editedBitmap = TemplateView_new.mResourceBmp.copy(TemplateView_new.mResourceBmp.getConfig(), true);
                        Log.e("Selected:",Constant.selected+"");
                        templateView.CustomeLongClick(Constant.selected);
                    }

                }

                break;
            case R.id.buttonReplace:
                // Chooser made of a content picker plus a gallery pick. A result under request
                // code 12345 replaces the selected photo.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                Intent intent1 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent1.setType("image/*");
                Intent chooserIntent = Intent.createChooser(intent, "Select Image");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent1});
                startActivityForResult(chooserIntent, 12345);
                break;
            case R.id.buttonFit:
                templateView.setfit();
                break;
            case R.id.buttonCenter:
                templateView.setcenter();
                break;
            case R.id.buttonMENU:
                // Rotates the selected image by 90 degrees per tap.
                templateView.doRotation(90f);


                break;
            case R.id.buttonBubbleAdd:
                myClickHandler(v);
                break;
            case R.id.llBackBubble:
                myClickHandler(v);
                break;


            // Up adds 2 to dy and down subtracts 2, keeping the radius, dx and color.
            case R.id.ic_uparrow:

                float dx = ((TextSticker) sticker).getDx();
                float dy = ((TextSticker) sticker).getDy() + 2;
                float radius = ((TextSticker) sticker).getRadius();
                int color = ((TextSticker) sticker).getColor();

                ((TextSticker) sticker).setShadow(radius, dx, dy, color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;

            case R.id.ic_downarrow:

                float new_dx = ((TextSticker) sticker).getDx();
                float new_dy = ((TextSticker) sticker).getDy() - 2;
                float new_radius = ((TextSticker) sticker).getRadius();
                int new_color = ((TextSticker) sticker).getColor();
                ((TextSticker) sticker).setShadow(new_radius, new_dx, new_dy, new_color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;

            case R.id.iv_opacity:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.VISIBLE);
                FrameColor.setVisibility(View.GONE);

                reset_shadow.hide();
                break;

            case R.id.ic_leftarrow:
                // Left raises dx by 2 and right lowers it by 2, e.g. dx 8 becomes 10 and then 8
                // again.
                float l_dx = ((TextSticker) sticker).getDx() + 2;
                float l_dy = ((TextSticker) sticker).getDy();
                float l_radius = ((TextSticker) sticker).getRadius();
                int l_color = ((TextSticker) sticker).getColor();

                ((TextSticker) sticker).setShadow(l_radius, l_dx, l_dy, l_color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;


            case R.id.ic_rightarrow:

                float r_dx = ((TextSticker) sticker).getDx() - 2;
                float r_dy = ((TextSticker) sticker).getDy();
                float r_radius = ((TextSticker) sticker).getRadius();
                int r_color = ((TextSticker) sticker).getColor();

                ((TextSticker) sticker).setShadow(r_radius, r_dx, r_dy, r_color);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;

            case R.id.button_collage_context_filter:


                filterLayout.setVisibility(View.VISIBLE);
                break;
            // The selected image is handed over through the static editBitmap, and request code 9
            // reads it back after editing.
            case R.id.button_collage_context_comic:
                editBitmap = templateView.getSelBitmap();

                Intent intent2 = new Intent(TemplateEditorActivity.this, ImageviewActivity.class);
                intent2.putExtra("isTemplate", true);
                startActivityForResult(intent2, 9);

                break;
            case R.id.iv_font:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.VISIBLE);
                gridBackground.setVisibility(View.GONE);
                framelinecolorpicker.setVisibility(View.GONE);
                picker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.hide();
                break;
            case R.id.iv_color:
                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);
                gridBackground.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();
                FrameColor.setVisibility(View.VISIBLE);
                break;

            // The pattern tab applies a default black shadow with radius 1 and offset 8, 8, and
            // opens the shadow color controls with the reset button.
            case R.id.iv_pattern:

                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                gridFont.setVisibility(View.GONE);

                ((TextSticker) sticker).setShadow(1, 8, 8, Color.BLACK);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                gridBackground.setVisibility(View.VISIBLE);
                framelinecolorpicker.setVisibility(View.VISIBLE);
                linear_seekbar.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                frameFunction.setVisibility(View.VISIBLE);
                arrowLayout.setVisibility(View.GONE);
                FrameColor.setVisibility(View.GONE);
                reset_shadow.show();
                break;

            case R.id.iv_keyboard:
                fg_editor_text_control_rl.setVisibility(View.GONE);
                layout_text.setVisibility(View.VISIBLE);

                reset_shadow.hide();

                // Prefills the inline editor with the selected text sticker's text. Done writes
                // the edited text back to whatever sticker is current at that moment.
                String Ss = ((TextSticker) stickerView.getCurrentSticker()).getText();
                Log.e("srttrtrt", Ss + "...");
                layout_text.setVisibility(View.VISIBLE);
                seekbar_opacity.setVisibility(View.GONE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(Ss);
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        layout_text.setVisibility(View.GONE);
                        layout_mainTextborder.setVisibility(View.VISIBLE);
                        hideKeyboard(TemplateEditorActivity.this);
                        Sticker sticker = stickerView.getCurrentSticker();
                        if (sticker != null) {
                            ((TextSticker) sticker).setText(edtText.getText().toString());
                            ((TextSticker) sticker).resizeText();
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                        }

                    }
                });
                break;


            // Reset sets the radius and both offsets to 0, with black as the color.
            case R.id.reset_shadow:

                ((TextSticker) sticker).setShadow(0, 0, 0, Color.BLACK);
                ((TextSticker) sticker).resizeText();
                stickerView.replace(sticker);
                stickerView.invalidate();
                break;


            case R.id.iv_right:
                bottomtextfunction.setVisibility(View.GONE);
                fg_editor_text_control_rl.setVisibility(View.GONE);
                linear_seekbar.setVisibility(View.GONE);
                reset_shadow.hide();


                break;

            case R.id.llback:
            case R.id.imgdown:
                onBackPressed();


                break;
            // Each tap advances the alignment from center to normal to opposite and back to
            // center, with align recording the step.
            case R.id.llTextalign:
                try {
                    if (stickerView.getCurrentSticker() != null) {
                        setconstanttab();
                        if (align == 0) {
                            align = 1;
                            TextSticker1 sticker1 = (TextSticker1) stickerView.getCurrentSticker();
                            sticker1.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                            sticker1.resizeText();
                            stickerView.invalidate();
                        } else if (align == 1) {
                            align = 2;
                            TextSticker1 sticker1 = (TextSticker1) stickerView.getCurrentSticker();
                            sticker1.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                            sticker1.resizeText();
                            stickerView.invalidate();
                        } else if (align == 2) {
                            align = 0;
                            TextSticker1 sticker1 = (TextSticker1) stickerView.getCurrentSticker();
                            sticker1.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                            sticker1.resizeText();
                            stickerView.invalidate();
                        }
                    } else {
                        showAToast();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.lltextureshader:
                settab(lltextureshader);
                TAG = "T_tcolor";
                break;

            // The border, shadow, background and color tabs each show their bar, toggle the color
            // strip and set TAG, so later color picks go to that property.
            case R.id.llborder:
                settab(llborder);
                borderSeekbar.setVisibility(View.VISIBLE);

                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_bcolor";

                break;
            case R.id.llTextshadow:
                settab(llTextshadow);
                seekBarshadowcolor.setVisibility(View.VISIBLE);

                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_shadowcolor";
                break;

            case R.id.llTextbackground:
                settab(llTextbackground);

                seekbartextpadding.setVisibility(View.GONE);
                seekBarColorPicker.setVisibility(View.VISIBLE);
                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_bgcolor";
                break;

            case R.id.llTextColor:
                settab(llTextColor);
                seekBarColorPicker.setVisibility(View.VISIBLE);


                if (Llcolor.getVisibility() != View.VISIBLE) {
                    slideUp(Llcolor);
                } else {
                    slideDown(Llcolor);
                }
                TAG = "T_color";
                break;
            case R.id.llTextstyle:
                settab(llTextstyle);
                if (RvFontlist.getVisibility() != View.VISIBLE) {
                    slideUp(RvFontlist);
                } else {
                    slideDown(RvFontlist);
                }
                break;

        }
    }

    /**
     * Shows the "Please select object" hint. The Toast is created on first use and reused
     * afterwards, so repeated taps do not stack toasts.
     */
    public void showAToast() {
        try {
            // throws while no toast has been made yet
            toast.getView().isShown();
        } catch (Exception e) {
            toast = Toast.makeText(TemplateEditorActivity.this, "Please select object", Toast.LENGTH_SHORT);
        }
        toast.show();

    }

    /**
     * Shows the view along with the down arrow that closes it.
     */
    public void slideUp(View mView) {
        mView.setVisibility(View.VISIBLE);
        imgdown.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the view and the down arrow and returns every tab to full alpha.
     */
    public void slideDown(View mView) {
        imgdown.setVisibility(View.GONE);
        mView.setVisibility(View.GONE);
        setconstanttab();
    }

    /**
     * Dims all ten text tabs, then raises the chosen one to full alpha.
     */
    public void settab(View obj) {

        llAddText.setAlpha(alpha);
        llCahngeText.setAlpha(alpha);
        llTextstyle.setAlpha(alpha);
        llTextColor.setAlpha(alpha);
        llTextbackground.setAlpha(alpha);
        llTextshadow.setAlpha(alpha);
        llborder.setAlpha(alpha);
        lltextureshader.setAlpha(alpha);
        llTextalign.setAlpha(alpha);
        textfullscreen.setAlpha(alpha);

        obj.setAlpha(1.0f);


    }

    /**
     * Returns all ten text tabs to full alpha.
     */
    public void setconstanttab() {

        llAddText.setAlpha(1.0f);
        llCahngeText.setAlpha(1.0f);
        llTextstyle.setAlpha(1.0f);
        llTextColor.setAlpha(1.0f);
        llTextbackground.setAlpha(1.0f);
        llTextshadow.setAlpha(1.0f);
        llborder.setAlpha(1.0f);
        lltextureshader.setAlpha(1.0f);
        llTextalign.setAlpha(1.0f);
        textfullscreen.setAlpha(1.0f);


    }

    /**
     * There are five request codes. 12345 replaces the selected image from the gallery, 9
     * replaces it with the image edited in ImageviewActivity, 123 appends a new gallery image,
     * 1 adds a picked image as a sticker, and 711 sets a picked image as the blurred background.
     */
    @Override

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code is checked on its own and only on RESULT_OK, so a cancelled pick
        // changes nothing.
        if (resultCode == RESULT_OK && requestCode == 12345) {


            if (data != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    Log.e("Gallery Bitmap:", bitmap.toString());
                    if (bitmaps != null) {
                        // The replaced slot is found by identity with the selected bitmap, and the
                        // same index is updated in mSrcBitmapsCopy, so the two lists must stay
                        // aligned.
                        for (int i = 0; i < bitmaps.size(); i++) {
                            if (bitmaps.get(i) == templateView.getSelBitmap()) {
                                bitmaps.set(i, bitmap);
                                mSrcBitmapsCopy.set(i, bitmap);
                            }
                        }
                    }


                    TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                        TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                        // The static selected image view is cleared and then given the new bitmap.
                        TemplateView_new.m_vSel.setImageBitmapWithStatKeep(null);
                        TemplateView_new.m_vSel.setImageBitmap(bitmap, false);
                        TemplateView_new.m_vSel.invalidate();


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        // Request 9 takes the edited image from the static editBitmap rather than from data.
        if (resultCode == RESULT_OK && requestCode == 9) {
            Bitmap bitmap = TemplateEditorActivity.editBitmap;
            if (bitmaps != null) {
                for (int i = 0; i < bitmaps.size(); i++) {
                    if (bitmaps.get(i) == templateView.getSelBitmap()) {
                        bitmaps.set(i, bitmap);
                        mSrcBitmapsCopy.set(i, bitmap);
                    }
                }
            }


                TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                TemplateView_new.mResourceBmp = templateView.getSelBitmap();
                TemplateView_new.m_vSel.setImageBitmapWithStatKeep(null);
                TemplateView_new.m_vSel.setImageBitmap(bitmap, false);
                TemplateView_new.m_vSel.invalidate();


        }
        if (resultCode == RESULT_OK && requestCode == 123) {

            if (data != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // Appending resets the collage with the longer list and the template's slot
                    // count.
                    bitmaps.add(bitmap);
                    mSrcBitmapsCopy.add(bitmap);
                    templateView.imagecount = templateModel.getImageItem().size();
                    templateView.setBitmapList(bitmaps);
                    templateView.setCollageImages(bitmaps, true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    BitmapSticker sticker = new BitmapSticker(this, getResources(), bitmap, null);
                    stickerView.addSticker(sticker);
                    initStickerView(sticker);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == 711) {
            if (data != null) {
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    // A gallery image becomes the blurred background at the current blur bar
                    // value.
                    blurBitmap = NativeStackBlur.process(bitmap, seekbarBlur.getProgress());
                    templateView.setBackgroundImageBitmap(blurBitmap, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Builds the filter category list: NONE (type 1), Favourite (type 4), then one type 3 entry
     * for each completed FilterCategory. The sub-filter list starts on the first database
     * category, so at least one such row must exist. Long-pressing a category entry clears that
     * item's favorite and rebuilds the lists by calling intt_my again.
     */
    public void intt_my() {

        ipCategories = findViewById(R.id.ip_categories);
        SnappyLinearLayoutManager mLayoutManager = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager.setSnapType(SnapType.CENTER);
        mLayoutManager.setSnapPadding(60);
        mLayoutManager.setSnapInterpolator(new OvershootInterpolator());
        ipCategories.setLayoutManager(mLayoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listTools.setLayoutManager(linearLayoutManager);

        itemKnowns = new ArrayList<>();
        itemKnowns.add(new ItemKnown(1, "NONE",
                null, null));
        itemKnowns.add(new ItemKnown(4, "Favourite",
                null, null));
        List<FilterCategory> filterCategories =
                SQLite.select()
                        .from(FilterCategory.class)
                        .where(FilterCategory_Table.complete.eq(1))
                        .queryList();
        Log.e("filterCategories", filterCategories.size() + "...");
        for (int i = 0; i < filterCategories.size(); i++) {
            itemKnowns.add(new ItemKnown(3,
                    filterCategories.get(i).getCat_name(), filterCategories.get(i),

                    null));
        }


        recyclerViewFilterAdapter = new RecyclerViewFilterAdapter(this, itemKnowns);
        ipCategories.setAdapter(recyclerViewFilterAdapter);
        ipCategories.setVisibility(View.GONE);
        listTools.setVisibility(View.VISIBLE);
        List<SubFilterCategory> subFilterCategories = SQLite.select()
                .from(SubFilterCategory.class).
                        where(SubFilterCategory_Table.cat_key.eq(itemKnowns.get(2).getFilterCategory().getCat_key())).queryList();
        // aVoid renders one preview per sub-filter on the calling thread before the adapter is
        // created.
        recyclerViewSubFilterAdapter = new RecyclerViewSubFilterAdapter(this,
                subFilterCategories, aVoid(subFilterCategories));
        listTools.setAdapter(recyclerViewSubFilterAdapter);

        recyclerClick(itemKnowns.get(2).getItemType());

        recyclerViewFilterAdapter.setMylisterner(new RecyclerViewFilterAdapter.MyListener() {

            @Override
            public void callback(ItemKnown result) {
                Log.e("result", "" + result.getItemType());
                // Type 1 restores the plain filter, 4 lists favorites that are also complete, 3
                // lists a category's sub-filters, and 2 applies a sub-filter directly. Type 0 does
                // nothing.
                if (result.getItemType() == 0) {
                } else if (result.getItemType() == 1) {
                    setfilter(new GPUImageFilter());
                } else if (result.getItemType() == 4) {

                    showFramesAndHideCategories();
                    recyclerViewFilterAdapter.notifyDataSetChanged();
                    seekBar.setVisibility(View.GONE);

                    List<SubFilterCategory> subFilterCategories =
                            SQLite.select().
                                    from(SubFilterCategory.class).
                                    where(SubFilterCategory_Table.fav.eq(1),
                                            SubFilterCategory_Table.complete.eq(1)).queryList();

                    // An empty favorites list hides the tool list and shows a notice, and the
                    // empty adapter is installed anyway.
                    if (subFilterCategories.size() == 0) {
                        Toast.makeText(TemplateEditorActivity.this, "No Favourite Available..", Toast.LENGTH_SHORT).show();
                        listTools.setVisibility(View.GONE);
                    }
                    recyclerViewSubFilterAdapter = new RecyclerViewSubFilterAdapter(TemplateEditorActivity.this,
                            subFilterCategories, aVoid(subFilterCategories));
                    listTools.setAdapter(recyclerViewSubFilterAdapter);
                    recyclerClick(result.getItemType());
                } else if (result.getItemType() == 3) {
                    showFramesAndHideCategories();
                    List<SubFilterCategory> subFilterCategories =
                            SQLite.select()
                                    .from(SubFilterCategory.class)
                                    .where(SubFilterCategory_Table.cat_key.eq(result.getFilterCategory().getCat_key()))
                                    .queryList();
                    recyclerViewSubFilterAdapter = new RecyclerViewSubFilterAdapter(TemplateEditorActivity.this,
                            subFilterCategories, aVoid(subFilterCategories));
                    listTools.setAdapter(recyclerViewSubFilterAdapter);
                    recyclerClick(result.getItemType());

                } else if (result.getItemType() == 2) {
                    SubFilterCategory subFilterCategory = result.getSubFilterCategory();
                    // A twins value of 0 applies one effect with one texture. Any other value
                    // groups two effects, each with its own texture.
                    if (result.getSubFilterCategory().getTwins() == 0) {
                        applyFilter_nottwin(subFilterCategory.getEffect1(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()));
                    } else {
                        applyFilters(subFilterCategory.getEffect1(), subFilterCategory.getEffect2(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath2()));
                    }
                    listTools.invalidate();
                }


            }

            @Override
            public void longCLick(ItemKnown result) {
                // The update runs asynchronously, and then the whole filter panel is rebuilt.
                SQLite.update(SubFilterCategory.class)
                        .set(SubFilterCategory_Table.fav.eq(0))
                        .where(SubFilterCategory_Table.image_name.eq(result.getSubFilterCategory().getImage_name()))
                        .async()
                        .execute();
                intt_my();
            }
        });
    }


    /**
     * Installs the sub-filter click handlers, where type tells the long press which list to
     * reload. A null item restores the plain filter, and the item with id 8 is ignored.
     */
    synchronized void recyclerClick(int type) {
        recyclerViewSubFilterAdapter.setMylisterner(new RecyclerViewSubFilterAdapter.ClickListener() {

            @Override
            public void callback(SubFilterCategory subFilterCategory) {

                if (subFilterCategory == null) {
                    setfilter(new GPUImageFilter());
                    return;
                }

                if (subFilterCategory.getId() == 8) {
                    return;
                } else {
                    if (subFilterCategory.getTwins() == 0) {
                        applyFilter_nottwin(subFilterCategory.getEffect1(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()));
                    } else {
                        applyFilters(subFilterCategory.getEffect1(), subFilterCategory.getEffect2(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath1()), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory.getPath2()));
                    }

                }

            }

            @Override
            public void longCLick(SubFilterCategory subFilterCategory) {
                // A long press flips fav between 0 and 1, so 0 becomes 1, matching rows by image
                // name. It then reloads the favorites (type 4) or the item's category in place.
                int value = subFilterCategory.getFav();
                int nn = 0;
                if (value == 0) {
                    nn = 1;
                } else {
                    nn = 0;
                }
                SQLite.update(SubFilterCategory.class)
                        .set(SubFilterCategory_Table.fav.eq(nn))
                        .where(SubFilterCategory_Table.image_name.eq(subFilterCategory.getImage_name()))
                        .execute();

                if (type == 4) {
                    List<SubFilterCategory> subFilterCategories = SQLite.select()
                            .from(SubFilterCategory.class)
                            .where(SubFilterCategory_Table.fav.eq(1),
                                    SubFilterCategory_Table.complete.eq(1)).queryList();
                    if (subFilterCategories.size() == 0) {
                        Toast.makeText(TemplateEditorActivity.this, "No Favourite Available..", Toast.LENGTH_SHORT).show();
                        listTools.setVisibility(View.GONE);
                    }
                    recyclerViewSubFilterAdapter.setData(subFilterCategories);
                } else {
                    List<SubFilterCategory> subFilterCategories =
                            SQLite.select()
                                    .from(SubFilterCategory.class).
                                            where(SubFilterCategory_Table.cat_key.eq(subFilterCategory.getCat_key()))
                                    .queryList();

                    recyclerViewSubFilterAdapter.setData(subFilterCategories);

                }
                Log.e("longCLick: ", subFilterCategory.getCat_key());
            }
        });
    }


    private void showFramesAndHideCategories() {
        listTools.setVisibility(View.VISIBLE);
    }

    /**
     * Effect numbers are 1-based into the first five DataHandler filters, so 1 picks index 0 and 5
     * picks index 4. Each effect is built with its own texture bitmap, and both run as one group.
     */
    synchronized void applyFilters(int effectNumber, int effectNumber2, Bitmap bitmap, Bitmap bitmap2) {
        List<FilterEffect> filterEffectList = DataHandler.filters.subList(0, 5);
        this.effect = filterEffectList.get(effectNumber - 1);
        this.effect2 = filterEffectList.get(effectNumber2 - 1);
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap));
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect2.getType(), 0.0f, bitmap2));
        setfilter(filterGroup);
    }

    /**
     * Single-effect form of applyFilters. It resets gpuImage to a plain filter before building the
     * effect.
     */
    synchronized void applyFilter_nottwin(int i, Bitmap bitmap) {
        this.effect = DataHandler.filters.subList(0, 5).get(i - 1);
        this.gpuImage.setFilter(new GPUImageFilter());
        setfilter(GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap));
    }

    /**
     * Sends the filter to the collage through effect_apply and leaves gpuImage on it. A plain
     * filter is set first so the previous one is replaced.
     */
    public void setfilter(GPUImageFilter gPUImageFilter) {
        this.gpuImageFilterGroup = new GPUImageFilterGroup();
        synchronized (this) {
            this.gpuImage.setFilter(new GPUImageFilter());
            this.gpuImage.setFilter(gPUImageFilter);
            this.templateView.effect_apply(gPUImageFilter);
        }
    }

    @Override
    public void onDialogDismissed(int type) {

    }

    /**
     * Decodes a resource at half size in RGB_565, so 800 × 600 becomes 400 × 300. Decode errors
     * return null.
     */
    private static Bitmap getBitmapFromResources(Resources resources, int i) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;
        options.inSampleSize = 2;
        try {
            Bitmap decodeResource = BitmapFactory.decodeResource(resources, i, options);
            return decodeResource;
        } catch (Exception e) {
            return null;
        }
    }

    // Renders a 100x100 preview of each sub-filter applied to the selected (or default) image.
    public Bitmap[] aVoid(List<SubFilterCategory> subFilterCategory) {
        // The preview source is the selected photo, or the ic_main_bg4 drawable when there is no
        // selection or no template view yet, squeezed to 100 × 100.
        Bitmap smallbitmap = null;
        if (templateView != null) {
            if (templateView.getSelBitmap() == null) {
                smallbitmap = getResizedBitmap(getBitmapFromResources(getResources(), R.drawable.ic_main_bg4), 100, 100);
            } else {
                smallbitmap = getResizedBitmap(templateView.getSelBitmap(), 100, 100);
            }
        } else {
            smallbitmap = getResizedBitmap(getBitmapFromResources(getResources(), R.drawable.ic_main_bg4), 100, 100);
        }


        Bitmap[] bitmapsArray = new Bitmap[subFilterCategory.size()];

        for (int i = 0; i < subFilterCategory.size(); i++) {
            SubFilterCategory subFilterCategory1 = subFilterCategory.get(i);
            GPUImageFilter preViewFilter = null;
            if (subFilterCategory1.getTwins() == 0) {

                preViewFilter = applyFilter_nottwinthumb(subFilterCategory1.getEffect1(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory1.getPath1()));
            } else {

                preViewFilter = applyFiltersthumb(subFilterCategory1.getEffect1(), subFilterCategory1.getEffect2(), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory1.getPath1()), mirodor.camera.pixel.Utils.Encrypt_File(TemplateEditorActivity.this, subFilterCategory1.getPath2()));

            }
            // Leaves gpuImage on the last preview filter, and setfilter resets it when a filter is
            // applied.
            gpuImage.setFilter(preViewFilter);
            bitmapsArray[i] = gpuImage.getBitmapWithFilterApplied(smallbitmap);
        }
        return bitmapsArray;
    }

    /**
     * Same as applyFilter_nottwin, except that it returns the filter for a preview instead of
     * applying it.
     */
    synchronized GPUImageFilter applyFilter_nottwinthumb(int i, Bitmap bitmap) {
        this.effect = DataHandler.filters.subList(0, 5).get(i - 1);
        this.gpuImage.setFilter(new GPUImageFilter());
        return GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap);
    }

    /**
     * Same as applyFilters, except that it returns the group for a preview instead of applying it.
     */
    synchronized GPUImageFilter applyFiltersthumb(int effectNumber, int effectNumber2, Bitmap bitmap, Bitmap bitmap2) {
        List<FilterEffect> filterEffectList = DataHandler.filters.subList(0, 5);
        this.effect = filterEffectList.get(effectNumber - 1);
        this.effect2 = filterEffectList.get(effectNumber2 - 1);
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect.getType(), 0.0f, bitmap));
        filterGroup.addFilter(GPUImageFilterTools.createFilterForType(this, this.effect2.getType(), 0.0f, bitmap2));
        return filterGroup;
    }

    /**
     * Scales each axis on its own, so the aspect ratio is not kept: 200 × 100 to 100 × 100 uses
     * scales 0.5 and 1.0.
     */
    public Bitmap getResizedBitmap(Bitmap image, int newWidth, int newHeight) {
        int width = image.getWidth();
        int height = image.getHeight();
        float scaleWidth = ((float) newWidth) / ((float) width);
        float scaleHeight = ((float) newHeight) / ((float) height);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(image, 0, 0, width, height, matrix, false);
        return resizedBitmap;
    }


    /**
     * Builds a bubble TextEntity from a TextSourceItem on the UI thread. It copies the bubble,
     * text, placement and font settings into a TextConfig, loads the bubble image sized to
     * motionView, and adds the entity using screenWidth and screenHeight.
     */
    class TextEntityLoader implements Runnable {
        final TextSourceItem source;

        TextEntityLoader(TextSourceItem textSourceItem) {
            this.source = textSourceItem;
        }

        @Override
        public void run() {
            // Every bubble loaded here gets the id "b1".
            String stickerId = String.valueOf(1);
            TextConfig textLayerConfig = new TextConfig();
            textLayerConfig.setBubbleColor(this.source.getBubbleColor());
            textLayerConfig.setBubbleAlpha(this.source.getBubbleAlpha());
            textLayerConfig.setBubbleStyle(this.source.getBubbleStyle());
            textLayerConfig.setText(this.source.getText());
            textLayerConfig.setGravity(this.source.getGravity());
            textLayerConfig.setTextWidth(this.source.getTextWidth());
            textLayerConfig.setTextHeight(this.source.getTextHeight());
            textLayerConfig.setTextLeft(this.source.getTextLeft());
            textLayerConfig.setTextTop(this.source.getTextTop());
            textLayerConfig.setRotation(this.source.getRotation());
            textLayerConfig.setScale(this.source.getScale());
            TextFontConfig textFontConfig = textLayerConfig.getFont();
            textFontConfig.setColor(this.source.getFontColor());
            textFontConfig.setSize(this.source.getFontSize());
            textFontConfig.setStrokeColor(this.source.getStrokeColor());
            textFontConfig.setStrokeWidth(this.source.getStrokeWidth());
            textFontConfig.setShadowColor(this.source.getShadowColor());
            // validateFontName also sets fontProvider, which the TextEntity below receives, so
            // this call must come first.
            textFontConfig.setTypeface(TemplateEditorActivity.this.validateFontName(this.source.getFontName()));
            textFontConfig.setShadowRadius(this.source.getShadowRadius());
            textLayerConfig.setFont(textFontConfig);
            // Decodes the bubble image with a sample size fitted to motionView's current size, and
            // a failed load passes null.
            Bitmap sampledBitmap = TemplateEditorActivity.this.loadSampledBitmap(Uri.parse(this.source.getImageUri()), TemplateEditorActivity.this.motionView.getWidth(), TemplateEditorActivity.this.motionView.getHeight());
            textLayerConfig.setId("b" + stickerId);
            TextEntity textEntity = new TextEntity(new TextLayer(), textLayerConfig, TemplateEditorActivity.this.screenWidth, TemplateEditorActivity.this.screenHeight, TemplateEditorActivity.this.fontProvider, sampledBitmap);
            textEntity.setBorder(true);
            TemplateEditorActivity.this.motionView.addEntityAndPosition(textEntity);
            TemplateEditorActivity.this.motionView.invalidate();
        }
    }

    // When image is true, text holds a resource id that is turned into a resource URI.
    public void startTextTask(String imagePath, boolean image, float x, float y, float width, float height, String text) {
        String name;
        String color;
        float shadow;
        // For text edits, the selected entity's current text becomes originalText, so an unchanged
        // edit does nothing. With no selection it is the empty string.
        if (!image) {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                name = textEntity.getLayerConfig().getText();
                shadow = textEntity.getLayerConfig().getFont().getShadowRadius();
            } else {
                name = "";
                shadow = 0.0f;
            }
            color = text;
        } else {
            color = getResourceUri(this, Integer.valueOf(text));
            name = ".";
            shadow = 0.0f;
        }
        // TextUpdater takes its arguments by position: shadow fills its textSize, color its
        // fontName, and x, y, width and height fill bubbleWidth, bubbleHeight, bubbleX and
        // bubbleY.
        new TextUpdater(imagePath, name, image, shadow, color, x, y, width, height);
    }


    /**
     * Returns the selected entity only when it is a text or image entity, and null otherwise.
     * Callers that edit text cast the result to TextEntity.
     */
    public MotionEntity getSelectedTextOrImage() {
        MotionView motionView2 = this.motionView;
        if (motionView2 == null) {
            return null;
        }
        if (!(motionView2.getSelectedEntity() instanceof TextEntity)
                && !(this.motionView.getSelectedEntity() instanceof ImageEntity)) {
            return null;
        }
        return this.motionView.getSelectedEntity();
    }

    /**
     * Sets the text only when the selected entity is a TextEntity.
     */
    public void setSelectedText(String str) {
        MotionEntity selectedTextOrImage = getSelectedTextOrImage();
        if (selectedTextOrImage instanceof TextEntity) {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                textEntity.getTextConfig().setText(str);
                textEntity.updateEntity();
                this.motionView.invalidate();
            }
        }
    }

    /**
     * Returns name when FontProvider lists it, and the default font name otherwise. It replaces
     * fontProvider on every call.
     */
    public String validateFontName(String name) {
        this.fontProvider = new FontProvider(getResources());
        for (String equals : this.fontProvider.getFontNames()) {
            if (equals.equals(name)) {
                return name;
            }
        }
        return this.fontProvider.getDefaultFontName();
    }

    /**
     * Opens the URI twice. The first stream reads only the image bounds, and the second decodes
     * with the sample size from calculateInSampleSize. Any failure returns null.
     */
    public Bitmap loadSampledBitmap(Uri uri, int w, int h) {
        try {
            InputStream stream = getContentResolver().openInputStream(uri);
            InputStream stream2 = getContentResolver().openInputStream(uri);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(stream, null, opts);
            opts.inSampleSize = calculateInSampleSize(opts, w, h);
            opts.inJustDecodeBounds = false;
            return BitmapFactory.decodeStream(stream2, null, opts);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 1 when the image already fits. Otherwise it returns the longer side over its limit,
     * rounded: 4000 × 3000 against 1000 × 1000 gives 4, and 1500 × 900 gives round(1.5) = 2.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        if (height <= reqHeight && width <= reqWidth) {
            return 1;
        }
        if (width > height) {
            return Math.round(((float) width) / ((float) reqWidth));
        }
        return Math.round(((float) height) / ((float) reqHeight));
    }

    public static String getResourceUri(Context context, int i) {
        Resources resources = context.getResources();
        return "android.resource://" + resources.getResourcePackageName(i) + '/' + resources.getResourceTypeName(i) + '/' + resources.getResourceEntryName(i);
    }

    /**
     * Lists FontProvider's fonts. A tap sets the selected text entity's typeface by name and
     * closes the dialog.
     */
    private void showFontPickerDialog() {
        final ListView listView = new ListView(this);
        FontProvider fontProvider2 = new FontProvider(getResources());
        listView.setAdapter(new BubbleFontAdapter(this, false, fontProvider2.getFontNames()));
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setView(listView);
        final android.app.AlertDialog create = builder.create();
        create.requestWindowFeature(1);
        create.show();
        final FontProvider fontProvider = fontProvider2;
        final android.app.AlertDialog alertDialog = create;
        listView.setOnItemClickListener((parent, view, position, id) -> {
            TextEntity textEntity = (TextEntity) getSelectedTextOrImage();
            if (textEntity != null) {
                textEntity.getLayerConfig().getFont().setTypeface((String) fontProvider.getFontNames().get(position));
                textEntity.updateEntity();
                motionView.invalidate();
            }
            alertDialog.dismiss();
        });
    }

    // Applies edited text: as a new bubble entity, or to the currently selected text field.
    class TextUpdater {

        /**
         * Values are kept as fields, but the constructor acts on its parameters directly.
         */
        final String text;
        final String originalText;
        final float textSize;
        final String fontName;
        final float bubbleWidth, bubbleHeight, bubbleX, bubbleY;
        final boolean useBubble;

        /**
         * All the work happens in the constructor. A null or unchanged originalText does nothing.
         */
        TextUpdater(String text, final String originalText, final boolean useBubble, final float textSize, String fontName, final float bubbleWidth, final float bubbleHeight, final float bubbleX, final float bubbleY) {
            this.text = text;
            this.originalText = originalText;
            this.useBubble = useBubble;
            this.textSize = textSize;
            this.fontName = fontName;
            this.bubbleWidth = bubbleWidth;
            this.bubbleHeight = bubbleHeight;
            this.bubbleX = bubbleX;
            this.bubbleY = bubbleY;
            final String text1 = text.toString();

            if (originalText != null && !originalText.equals(text1)) {
                if (useBubble) {
                    // Posted to motionView, so TextEntityLoader runs on the UI thread after the
                    // current event.
                    TextSourceItem textSrc = new TextSourceItem(-1, text1, 0, 0.4f, 0, 0.f, currentFontName, 0.24f, textSize, defaultTextColor, defaultTextColor,
                            false, false, false, fontName, bubbleWidth, bubbleHeight, bubbleX, bubbleY, false, false);
                    motionView.post(new TextEntityLoader(textSrc));
                } else {
                    setSelectedText(text1);
                }
            }
        }

        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    }

    /**
     * Icon action that shows the opacity bar on release, preset to sticko's alpha.
     */
    public class OpicityIconEvent implements StickerIconEvent {
        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {
            liner_seekbar.setVisibility(View.VISIBLE);
            seekBar.setProgress(sticko.getAlpha());
        }
    }

    /**
     * Icon action that edits a text sticker's text on release. It opens the inline editor
     * prefilled with that text and binds Done to write it back after 200 ms. It also rebinds the
     * font grid to the current sticker.
     */
    public class HelloIconEvent implements StickerIconEvent {
        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {
        }

        @Override
        public void onActionUp(final StickerView stickerView, MotionEvent event) {
            final Sticker sticker = stickerView.getCurrentSticker();
            if (sticker instanceof TextSticker) {
                final String text1 = ((TextSticker) sticker).getText();
                Log.e("srttrtrt", text1 + "...");
                layout_text.setVisibility(View.VISIBLE);
                edtText.setFocusable(true);
                edtText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(edtText, InputMethodManager.SHOW_IMPLICIT);
                edtText.setText(text1);
                templateView.replace(edtText.getText().toString());
                txtDone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard(TemplateEditorActivity.this);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                layout_text.setVisibility(View.GONE);
                                bottomtextfunction.setVisibility(View.VISIBLE);
                                layout_mainTextborder.setVisibility(View.VISIBLE);
                                fg_editor_text_control_rl.setVisibility(View.VISIBLE);
                                if (stickerView != null) {
                                    ((TextSticker) sticker).setText(edtText.getText().toString());
                                    ((TextSticker) sticker).resizeText();
                                    stickerView.replace(sticker);
                                    stickerView.invalidate();
                                } else {
                                    TextItem textItem = new TextItem(edtText.getText().toString());
                                    Bitmap textBitmap = Bitmap.createBitmap((int) (textItem.getWidth() * 0.5f), (int) (textItem.getHeight() * 0.5f), Bitmap.Config.ARGB_8888);

                                    final TextSticker text = new TextSticker(TemplateEditorActivity.this, new BitmapDrawable(getResources(), textBitmap));
                                    text.setText(textItem.getText());
                                    text.resizeText();
                                    initStickerView(text);
                                    stickerView.addSticker(text);
                                }
                            }
                        }, 200);

                    }
                });
                fOntaAdapter.setClickLisetnerView(new ClickLisetnerView() {
                    @Override
                    public void onClick(int position) {

                        if (!style1[position].equals("")) {
                            Typeface type = Typeface.createFromAsset(getAssets(), style1[position]);
                            Sticker sticker = stickerView.getCurrentSticker();
                            if (sticker == null) {
                                return;
                            }
                            TextSticker text = (TextSticker) sticker;

                            text.setTypeface(type);
                            text.resizeText();
                            stickerView.replace(sticker);
                            stickerView.invalidate();
                        }
                    }
                });
            }
        }
    }

    /**
     * Builds the sticker paths in the background and the pager on the UI thread. Ids equal list
     * positions: rage_1 to rage_152 fill indexes 0 to 151, emoji i gets id i + 151 with file
     * emoji_(i + 1), and image i gets id i + 1025. For example, id 152 is emoji_2 and id 1026 is
     * image_2, 1065 paths in all.
     */
    private class AsyncTaskRunnerSticker extends AsyncTask<String, String, String> {
        private String resp;
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            File f = new File(getFilesDir() + File.separator + "Stickers");
            for (int i = 0; i < 152; i++) {
                String file_name1 = "rage_" + (i + 1) + ".png";
                All_sticker.add(f.getAbsolutePath() + File.separator + file_name1);
            }
            Log.e(TAG, "initsticker: " + All_sticker.size());
            // 874 emoji entries with ids 152 to 1025.
            for (int i = 1; i < 875; i++) {
                Mylist mylist = new Mylist();
                mylist.setStickerid(i + 151);
                String file_name1 = "emoji_" + (i + 1) + ".png";
                mylist.setPath(f.getAbsolutePath() + File.separator + file_name1);
                emojiList.add(mylist);
                All_sticker.add(f.getAbsolutePath() + File.separator + file_name1);
            }
            // 39 image entries with ids 1026 to 1064.
            for (int i = 1; i < 40; i++) {
                Mylist mylist = new Mylist();
                mylist.setStickerid(i + 1025);
                String file_name1 = "image_" + (i + 1) + ".png";
                mylist.setPath(f.getAbsolutePath() + File.separator + file_name1);
                abcList.add(mylist);
                All_sticker.add(f.getAbsolutePath() + File.separator + file_name1);
            }

            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            ArrayList<Mylist> list = new ArrayList<>();

            // most recently used stickers first
            List<RecentSticker> recentStickers = SQLite.select().from(RecentSticker.class).queryList();
            Collections.reverse(recentStickers);
            for (RecentSticker sticker : recentStickers) {
                Mylist mylist = new Mylist();
                mylist.setPath(All_sticker.get(sticker.getStickerId()));
                list.add(mylist);
            }
            // The pager receives the full path list, the recents and the image and emoji lists,
            // and page changes select the matching category.
            customPagerAdapter = new CustomPagerAdapter(All_sticker, getSupportFragmentManager(), list, abcList, emojiList);
            viewPager.setAdapter(customPagerAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pages map to category rows shifted by one, so page 0 selects category 1 and
                    // page 2 selects category 3. The scroll and the selection must use the same
                    // offset.
                    galleryCategories.smoothScrollToPosition(position + 1);
                    galleryCategoriesSelected(position + 1);

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
            getcat_thumb();
            showCategoryGallery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCategoriesAndHideGallery();
                }
            });
        }

        @Override
        protected void onPreExecute() {

        }
    }

    /**
     * Decodes the chosen photos behind a progress dialog. A "photo_id_list" bundle decodes each
     * id, otherwise a single "selected_image_path" file is decoded. It fills bitmapList, bitmaps
     * and mSrcBitmapsCopy, then on the UI thread places them, applies each slot's blend or hides
     * it, and builds the blur source list. If no image decodes, the activity finishes.
     */
    class BitmapWorkerTask extends AsyncTask<Bundle, Void, Void> {

        int arraySize;
        ProgressDialog progressDialog;
        Bundle data;
        BitmapWorkerTask(Bundle lData) {
            data = lData;
            // Read in the constructor, on the thread that creates the task.
            selectedImageList = data.getStringArrayList("photo_id_list");
        }

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(TemplateEditorActivity.this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage("loading images!");
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Bundle... params) {
            arraySize = 0;
            if (selectedImageList != null) {
                arraySize = selectedImageList.size();
                bitmapList=new Bitmap[arraySize];
                // The size limit is computed for at least three images, so one or two photos use
                // the three-image limit, with 2048 as the cap argument.
                int requestSize = arraySize >= 3 ? arraySize : 3;
                int maxSize = Utility.maxSizeForDimension(TemplateEditorActivity.this, requestSize, 2048.0f);
                int invalidImageCount = 0;
                for (int i = 0; i < arraySize; i++) {
                    Bitmap bitmap = Utils.getScaledBitmapFromId(TemplateEditorActivity.this, selectedImageList.get(i), 0, maxSize, isScrapBook);
                    if (bitmap != null) {
                        bitmapList[i] = bitmap;
                    } else {
                        invalidImageCount++;
                    }
                }

                // drop the images that could not be decoded
                if (invalidImageCount > 0) {
                    // Keeps the decoded images in order, so four photos with index 1 unreadable
                    // leave three.
                    Bitmap[] dest = new Bitmap[arraySize - invalidImageCount];
                    int index = 0;
                    for (int i = 0; i < arraySize; i++) {
                        if (bitmapList[i] != null) {
                            dest[index] = bitmapList[i];
                            index++;
                        }
                    }
                    arraySize = arraySize - invalidImageCount;
                    bitmapList = dest;
                }
            } else {
                String selectedImagePath = data.getString("selected_image_path");

                if (selectedImagePath != null) {
                    arraySize = 1;
                    bitmapList = new Bitmap[1];
                    int requestSize = arraySize >= 3 ? arraySize : 3;
                    int maxSize = Utility.maxSizeForDimension(TemplateEditorActivity.this, requestSize, 2048.0f);
                    bitmapList[0] = Utils.decodeFile(selectedImagePath, maxSize, isScrapBook);
                    if (bitmapList[0] == null) {
                        arraySize = 0;
                    }
                }
            }

            if (arraySize <= 0) {
                return null;
            }
            // Each photo gets a mutable copy at the same index in mSrcBitmapsCopy.
            bitmaps = new ArrayList<>(Arrays.asList(bitmapList));
            mSrcBitmapsCopy = new ArrayList<>();
            for (int i = 0; i < bitmaps.size(); i++) {
                mSrcBitmapsCopy.add(bitmaps.get(i).copy(bitmaps.get(i).getConfig(), true));
            }
            if (bitmaps == null || bitmaps.size() < 1) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TemplateEditorActivity.this, "Image is not exist!", Toast.LENGTH_LONG).show();
                    }
                });
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(final Void result) {
            // With no decoded image, a centered toast appears and the activity finishes.
            if (arraySize <= 0) {
                Toast toast = Toast.makeText(TemplateEditorActivity.this, "Couldn't load images!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
                toast.show();
                finish();
                return;
            }
            progressDialog.dismiss();
            if (templateModel != null && bitmaps.size() > 0) {
                templateView.imagecount = templateModel.getImageItem().size();
                templateView.setBitmapList(bitmaps);
                templateView.setCollageImages(bitmaps, true);
                // Each template image slot with a blend image receives it together with its mask,
                // both decoded from assets. Slots without one have blending hidden.
                for (int i = 0; i < templateModel.getImageItem().size(); i++) {
                    if (((ImageItem) templateModel.getImageItem().get(i)).getBlendImage()!=null) {
                        templateView.Blend(i, getBitmapFromAsset(TemplateEditorActivity.this, ((ImageItem) templateModel.getImageItem().get(i)).getBlendImage()), getBitmapFromAsset(TemplateEditorActivity.this, ((ImageItem) templateModel.getImageItem().get(i)).getMaskimage()));
                    }
                    else {
                        templateView.BlendHide(i);
                    }
                }
            }
            // Blur list over the decoded photos. Positions other than the first blur the tapped
            // photo at the current bar value and set it as the background.
            blurImageAdapter = new BlurImageAdapter(TemplateEditorActivity.this, bitmapList ,new BlurImageAdapter.CurrentCollageIndexChangedListenerBlur() {
                @Override
                public void onIndexChanged(Bitmap bitmap, int position) {
                    // first item picks a custom background image from the gallery
                    if (position == 0) {
                        Intent intentPick = new Intent();
                        intentPick.setType("image/*");
                        intentPick.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(Intent.createChooser(intentPick, "Select Picture"), 711);

                    } else {
                        blurBitmap = NativeStackBlur.process(bitmap, seekbarBlur.getProgress());
                        templateView.setBackgroundImageBitmap(blurBitmap, false);
                    }
                }
            });
            recyclerImages.setAdapter(blurImageAdapter);
        }
    }

    /**
     * Labels the shadow tabs from shadow_functiontext, inflating a new row on each call.
     */
    public class ImageBackgroundAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return shadow_functiontext.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.item_text, null);
            TextView tv = (TextView) rowView.findViewById(R.id.textview_function);
            tv.setText(shadow_functiontext[i]);
            return rowView;
        }
    }

    /**
     * Swatches for the text and shadow color strips, one for each mcolors entry.
     */
    public class GalleryImageAdapterEffect extends BaseAdapter {

        @Override
        public int getCount() {
            return mcolors.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.item_color, null);
            CircularImageView imageView = (CircularImageView) rowView.findViewById(R.id.iv_color);
            // the first entry is the color wheel, the rest are plain colors
            if (i == 0) {
                imageView.setImageResource(R.drawable.ic_color_wheel);
            } else {
                imageView.setBackgroundColor(Color.parseColor(mcolors[i]));
            }
            return rowView;
        }
    }
}
