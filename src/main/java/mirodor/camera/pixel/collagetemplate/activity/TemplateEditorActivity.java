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

/**
 * Editor for a collage template. It handles clicks, color-picker results and callbacks from the
 * text style and text color pickers through this one class.
 */
public class TemplateEditorActivity extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback {
    /**
     * Entry 0 is a drawable file name for the color-wheel button, not a color. Only entries 1 and
     * up are hex strings that can be parsed as colors.
     */
    public static String[] mcolors = {"ic_color_wheel.png", "#FF007F", "#FF0000", "#FF7F00", "#FFFF00", "#00FF00", "#00FFFF", "#007FFF", "#0000FF", "#7F00FF", "#FF00FF"};
    public static RecyclerView galleryview;

    /**
     * Static bitmaps are held by the class, not an instance, so they outlive this activity until
     * they are replaced or cleared.
     */
    public static Bitmap editBitmap;
    public static List<Bitmap> mSrcBitmapsCopy;
    static ImageView showCategoryGallery;
    static RecyclerView galleryCategories;
    static Button ivFont;
    public ImageView close;
    public ImageView right;
    private EditText edtText;
    public String TAG = "action";

    public SeekBar seekBar;
    public LinearLayout liner_seekbar;
    RelativeLayout layout_draw, iv_blck;
    RelativeLayout layout_text;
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
    private int color = Color.BLACK;
    /**
     * Two-entry palette, black then white.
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
     * Font asset paths; most files are .ttf and two are .otf. The numbering has gaps, so a list
     * position is not the number in the file name.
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
    float alpha = 0.4f;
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
    private SeekBar seekBarfilter;
    FloatingActionButton reset_shadow;
    private DottedSeekbar seekBarshadowcolor;
    private SeekBar shadowblurSeekbar;

    float dx, dy, dxpointer, dypointer;
    ImageView imageSticker, imagePointer;

    int shadowRadius = 3, x = 2, y = 2;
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
    ArrayList<MyRecylceAdapterBase> patternAdapterList = new ArrayList<>();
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
     * Registered in a field initializer so the launcher exists before the activity starts, which
     * the result API requires. Only RESULT_OK results are handled; cancelled results leave the
     * editor unchanged.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    // There are no request codes
                    Intent data1 = result.getData();
                    {
                        // The result must carry a "text" extra, because it is trimmed below with
                        // no null check.
                        String text = data1.getStringExtra("text");
                        int line = data1.getIntExtra("line", 0);
                        // Text that is empty or only whitespace is neither added nor used to
                        // replace, but the log line below still runs.
                        if (!text.trim().equals("")) {

                            int txtColor = data1.getIntExtra("KEY_TEXT_COLOR", Color.BLACK);
                            // A true "isEdit" flag replaces the selected text; a false or missing
                            // flag adds a new text item. A missing color falls back to black.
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
    ArrayList<String> All_sticker = new ArrayList<>();
    ArrayList<Mylist> abcList = new ArrayList<>();
    ArrayList<Mylist> emojiList = new ArrayList<>();
    ArrayList<Mylist> categoryList = new ArrayList<>();
    ArrayList<Mylist> list=new ArrayList<>();


    /**
     * One listener is shared by several seek bars and dispatches on the bar's view id. A bar with
     * another id only refreshes the two labels.
     */
    SeekBar.OnSeekBarChangeListener mSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The blur runs only when the drag ends, not on every progress step, so one drag gives
            // one blur pass. It runs only when a source bitmap for the blur exists.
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
                    if (blurBitmap != null)
                        templateView.setBackgroundImageBitmap(NativeStackBlur.process(blurBitmap, seekbarBlur.getProgress()), false);
                }


            }
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int id = seekBar.getId();
            if (id == R.id.seekbar_round) {
                // Slider callbacks can fire before the template view is built; until then, changes
                // to round, padding and size are ignored.
                if (templateView != null) {
                    // Slider progress is taken as dp and converted to pixels for the screen
                    // density, so the same setting gives the same visual rounding on every device.
                    templateView.changeCornerRadius(ScreenInfoUtil.dip2px(TemplateEditorActivity.this,
                            progress));
                }
            } else if (id == R.id.seekbar_padding) {
                if (templateView != null) {
                    // The padding slider fills the first two size arguments and passes -1 in the
                    // third slot. For example, progress 10 sends (10, 20, -1), and the size slider
                    // at 10 sends (10, -1, 20).
                    templateView.Changelayout(containerHeight,
                            containerWidth,
                            progress, progress * 2, -1,
                            templateModel.getWidth(), templateModel.getHeight());

                    // Sets the view's current rotation again after every relayout, so the layout
                    // is rebuilt without changing the angle.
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
            // Both labels are refreshed on any slider change, including the size slider. They show
            // the raw progress, not the pixel or doubled values sent to the view.
            txtSpace.setText("" + seekBarPadding.getProgress());
            txtRound.setText("" + seekBarRound.getProgress());
        }
    };

}
