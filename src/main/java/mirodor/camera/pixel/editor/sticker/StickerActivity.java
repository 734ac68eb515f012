/*
 * Lets the user place picture stickers, emoji, text stickers and draggable text tags over the
 * shared source image from EditorActivity, optionally filter that image, and then merge everything
 * into a new source bitmap. onCreate wires the views, starts LongOperation to build the built-in
 * sticker path lists, and sets up the eraser panel (initViews) and the text panel (inittetxt).
 * onResume rebuilds the category strip from the database. Category taps go through
 * recycleViewClicked to galleryCategoriesSelected or AsyncTaskRunner, and sticker taps add a
 * BitmapSticker to the StickerView. Done calls paintStickers: overlay1 draws the image, the tag
 * frame and every sticker into one bitmap, which replaces EditorActivity.sourceBitmap before the
 * activity finishes with RESULT_OK. Callbacks share state through sticko (last bitmap sticker
 * touched), drawable and shader (text background and fill), alignment, and the color and font
 * position kept on ApplicationLoader.
 */
package mirodor.camera.pixel.editor.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import mirodor.camera.pixel.AndroidUtilities;
import mirodor.camera.pixel.ApplicationLoader;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.Utils;
import mirodor.camera.pixel.collagetemplate.adapter.CustomPagerAdapter;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.db.FontCategory;
import mirodor.camera.pixel.db.RecentSticker;
import mirodor.camera.pixel.db.RecentSticker_Table;
import mirodor.camera.pixel.db.StickerCategory;
import mirodor.camera.pixel.db.StickerCategory_Table;
import mirodor.camera.pixel.db.SubStickerCategory;
import mirodor.camera.pixel.db.SubStickerCategory_Table;
import mirodor.camera.pixel.editor.activity.EditorActivity;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.sticker.adapter.GalleryAdapter;
import mirodor.camera.pixel.editor.sticker.adapter.ImageTitleAdapter;
import mirodor.camera.pixel.editor.sticker.adapter.RecyclerColorAdapter;
import mirodor.camera.pixel.editor.sticker.adapter.RecyclerGredientAdapter;
import mirodor.camera.pixel.editor.sticker.adapter.TitleAdapter;
import mirodor.camera.pixel.editor.sticker.colorpicker.ColorPickerDialog;
import mirodor.camera.pixel.editor.sticker.command.CommandsPreset;
import mirodor.camera.pixel.editor.sticker.command.ImageProcessingCommand;
import mirodor.camera.pixel.editor.stickers.BitmapSticker;
import mirodor.camera.pixel.editor.stickers.BitmapStickerIcon;
import mirodor.camera.pixel.editor.stickers.DeleteIconEvent;
import mirodor.camera.pixel.editor.stickers.FlipHorizontallyEvent;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.StickerIconEvent;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.stickers.ZoomIconEvent;
import mirodor.camera.pixel.editor.view.DrawImageView;
import mirodor.camera.pixel.editor.view.ShaderView;
import mirodor.camera.pixel.view.AutoFitTextView11;
import mirodor.camera.pixel.view.ColorSeekBar;
import mirodor.camera.pixel.view.ZoomLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Implements View.OnClickListener only so the iv_text button can open the text dialog. It
 * implements ImageProcessorListener so the ImageProcessor singleton can report filter progress
 * through onProcessStart and onProcessEnd.
 */
public class StickerActivity extends AppCompatActivity implements View.OnClickListener, ImageProcessorListener {
    private static final String TAG = "StickerActivity";
    /**
     * Compared with the "BITMAP" int in restoreSavedValues. On a match, the ImageView shows the
     * processor's last result instead of its input bitmap.
     */
    public static final int RESTORE_PREVIEW_BITMAP = 1;
    /**
     * Both views hide liner_seekbar, the sticker opacity bar, when tapped; neither does anything
     * else.
     */
    public static ImageView right, close;
    /**
     * Replaced by setimage each time the eraser panel opens. The eraser, restore, undo, done and
     * slider listeners in initViews all call into it, so those controls rely on setimage having
     * run first.
     */
    public DrawImageView dv;
    String mImagename;
    private FrameLayout tagframe;
    ImageView emoji, effect;
    ImageButton mIbtn_color_text;
    Boolean isGallaryopen = false, isEmojiopen = false;
    private ImageView selectedImageView;
    private ViewPager viewPager;
    CustomPagerAdapter customPagerAdapter;
    static RecyclerView galleryCategories;
    public static RecyclerView galleryview;
    private Context context;
    /**
     * abcList holds the 39 image_N entries and emojiList the 874 emoji_N entries. LongOperation
     * fills both on a worker thread and then passes them to CustomPagerAdapter.
     */
    ArrayList<Mylist> abcList = new ArrayList<>();
    ArrayList<Mylist> emojiList = new ArrayList<>();
    /**
     * Thumbnails for the galleryCategories strip. getcat_thumb first adds five fixed entries, one
     * for each of positions 0 to 4 in galleryCategoriesSelected, and then one entry for each
     * downloaded category whose files are all on disk.
     */
    ArrayList<Mylist> categoryList = new ArrayList<>();
    /**
     * Stickers of the downloaded category picked last. Getalldata refills it on AsyncTaskRunner's
     * worker thread, and onPostExecute then binds it to galleryview.
     */
    ArrayList<Mylist> list = new ArrayList<>();
    /**
     * Built-in sticker paths in id order: indices 0 to 151 are rage_1 to rage_152, 152 to 1025 are
     * the emoji, and 1026 to 1064 are image_1 to image_39. RecentSticker ids are used directly as
     * indices into this list.
     */
    ArrayList<String> All_sticker = new ArrayList<>();
    /**
     * Eight font files read from assets. A global font position from 0 to 7 indexes this array;
     * positions from 8 up point into path, the downloaded fonts, offset by style.length.
     */
    String[] style = {"1.ttf", "2.ttf", "3.ttf", "4.ttf", "5.ttf",
            "6.ttf", "7.ttf", "8.ttf"};
    boolean bool_sticker_selected = false;

    /**
     * Color resources shared by the background color list (RecyclerColorAdapter) and the text
     * color list (TitleAdapter); both index it by the clicked position.
     */
    int[] colors = {R.color.list1, R.color.list2,
            R.color.list3, R.color.list4, R.color.list5, R.color.list6,
            R.color.list7, R.color.list8, R.color.list9, R.color.list10,
            R.color.list11, R.color.list12};
    /**
     * Pattern drawables for the text fill. imageTitleAdapter turns the clicked one into a
     * repeating BitmapShader.
     */
    int[] teInts = {R.drawable.text1, R.drawable.text2,
            R.drawable.text3, R.drawable.text4, R.drawable.text5, R.drawable.text6,
            R.drawable.text7, R.drawable.text8, R.drawable.text9, R.drawable.text10};

    /**
     * Background choices for text. Index 0 selects the transparent sticker background; every other
     * index is passed through Utils.Encrypt_drawble to get a bitmap.
     */
    int[] teIntsgrredie = {R.drawable.none, R.drawable.pattern_gradient_01, R.drawable.pattern_gradient_02, R.drawable.pattern_gradient_03,
            R.drawable.pattern_gradient_04, R.drawable.pattern_gradient_05, R.drawable.pattern_gradient_06, R.drawable.pattern_gradient_07,
            R.drawable.pattern_gradient_08, R.drawable.pattern_gradient_09, R.drawable.pattern_gradient_10, R.drawable.pattern_gradient_11,
            R.drawable.pattern_gradient_12, R.drawable.pattern_gradient_13, R.drawable.pattern_gradient_14};
    /**
     * Keys of the downloaded categories, kept parallel to categoryList from index 5 on. Position p
     * in the strip maps to get_cat_key.get(p - 5); for example, p 7 loads the category at key
     * index 2.
     */
    ArrayList<String> get_cat_key = new ArrayList<>();
    /**
     * Scratch list for getcat_thumb. It gets a 0 for each sticker file found and a 1 for each one
     * missing, and is then reduced to its distinct values.
     */
    ArrayList<Integer> exist = new ArrayList<>();
    /**
     * Scratch list for getcat_thumb holding the sticker file paths of the category being checked.
     */
    ArrayList<String> get_path = new ArrayList<>();

    String[] effectslist = {"Normal", "Screen", "Multiply", "Add"};
    /**
     * Set in onZoomEnd to the zoom scale, cut to an int, times 7. setSticketIcon subtracts it from
     * the 70 px icon side, so a zoom ending at 2.6 gives 2, then 14, and icons 56 px square.
     */
    int scale = 0;
    boolean mv = false;
    int position = 4;
    public LinearLayout dimview;
    ListView list_font;
    public LinearLayout liner_seekbar;
    Bitmap selBit;
    public Spinner spinner1;
    ImageView icdown;
    EditText edtTag;
    ImageView imageSticker;
    long then;
    private float x1, x2;

    /**
     * Holds every bitmap and text sticker on the image. The selection listeners read its current
     * sticker, and overlay1 draws its full list.
     */
    StickerView stickerss;
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Opens the named asset and decodes it. An IOException is swallowed, and the method then
     * returns null, as it does when the stream cannot be decoded.
     */
    public Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
        }
        return bitmap;
    }

    private LinearLayout bottomText;
    private GalleryAdapter galleryadpter;
    public SeekBar seekBar;
    private Gallery gallery;
    private GPUImage gpuImage;
    private ImageProcessor imageProcessor;
    private Bitmap editedBitmap;
    private ProgressDialog pd;
    private ImageView text;
    static ImageView showCategoryGallery;
    private ImageView imageClose;
    private Button ivUndo;
    private AdView mAdView;
    private LinearLayout mLayoutbottom;
    private RelativeLayout mLayouteraser;
    private RelativeLayout mLayoutmain;
    private RelativeLayout mLayouttop;
    private LinearLayout mSeeklayout;
    private RelativeLayout mMainRel;
    boolean aBoolean = false;

    /**
     * Binds the eraser panel. It must run after setContentView because every field here comes from
     * findViewById. The listeners read stickerss and dv only when they fire, so onCreate can
     * assign stickerss afterwards.
     */
    private void initViews() {
        btnEraser = (ImageView) findViewById(R.id.btnEraser);
        mLayoutmain = (RelativeLayout) findViewById(R.id.layoutMain);
        mIvdone = (ImageView) findViewById(R.id.ivDone);
        mLayouttop = (RelativeLayout) findViewById(R.id.layouttop);
        mMainRel = (RelativeLayout) findViewById(R.id.main_rel);
        mSeekbarsize = (SeekBar) findViewById(R.id.seekBarSize);
        mSeekbaropacity = (SeekBar) findViewById(R.id.seekBarOpacity);
        mSeekbarhardness = (SeekBar) findViewById(R.id.seekBarHardness);
        mSeeklayout = (LinearLayout) findViewById(R.id.SeekLayout);
        mIvrestore = (Button) findViewById(R.id.ivRestore);
        mIveraser = (Button) findViewById(R.id.ivEraser);
        ivUndo = (Button) findViewById(R.id.ivUndo);
        mLayoutbottom = (LinearLayout) findViewById(R.id.layoutBottom);
        mLayouteraser = (RelativeLayout) findViewById(R.id.layoutEraser);
        // Acts only when a sticker is selected and its drawable is a BitmapDrawable; text stickers
        // and an empty selection are ignored. It swaps the main layout for the eraser panel and
        // passes the sticker's bitmap to setimage.
        btnEraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerss.getCurrentSticker() != null && stickerss.getCurrentSticker().getDrawable() instanceof BitmapDrawable) {
                    mLayoutmain.setVisibility(View.GONE);
                    mLayouteraser.setVisibility(View.VISIBLE);
                    Bitmap bmp = ((BitmapDrawable) stickerss.getCurrentSticker().getDrawable()).getBitmap();
                    setimage(bmp);
                }
            }
        });
        // Clears mMainRel's touch listener so touches reach the drawing view, turns on touch
        // clearing in mode 1, and shows the size, opacity and hardness bars.
        mIveraser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMainRel.setOnTouchListener(null);
                dv.enableTouchClear(true);
                dv.setMODE(1);
                dv.invalidate();
                mSeeklayout.setVisibility(View.VISIBLE);
            }
        });
        // Same steps as the eraser button but with mode 4. Only the mode number differs between
        // the two buttons.
        mIvrestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dv.enableTouchClear(true);
                mMainRel.setOnTouchListener(null);
                dv.setMODE(4);
                dv.invalidate();
                mSeeklayout.setVisibility(View.VISIBLE);
            }
        });
        mSeekbarsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The raw progress becomes the brush radius, with no scaling.
                dv.setRadius(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSeekbaropacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The raw progress goes to setalphaMode unchanged.
                dv.setalphaMode(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mSeekbarhardness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        mIvdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the edited bitmap back and wraps it in a new BitmapSticker.
                // stickerss.replace then puts it in place of the current sticker, so the sticker
                // returns with its eraser edits.
                Bitmap bmap = dv.getFinalBitmap();
                BitmapSticker sticko = new BitmapSticker(StickerActivity.this, getResources(), bmap, null);
                stickerss.replace(sticko);
                stickerss.invalidate();
                mLayoutmain.setVisibility(View.VISIBLE);
                mLayouteraser.setVisibility(View.GONE);
            }
        });
        ivUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dv.undoChange();
            }
        });
    }

    private Button mIveraser;
    private Button mIvrestore;
    private SeekBar mSeekbarsize;
    private SeekBar mSeekbaropacity;
    private SeekBar mSeekbarhardness;

    /**
     * Returns a new bitmap the size and config of bmp1. bmp1 is drawn first and bmp2 on top with
     * SRC_ATOP at the origin, unscaled, so bmp2 shows only where bmp1 already has alpha. Any part
     * of bmp2 beyond bmp1's bounds is clipped.
     */
    private Bitmap overlay(Bitmap bmp1, Bitmap bmp2) {
        Bitmap bmOverlay = Bitmap.createBitmap(bmp1.getWidth(), bmp1.getHeight(), bmp1.getConfig());
        Canvas canvas = new Canvas(bmOverlay);
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawBitmap(bmp1, new Matrix(), null);
        canvas.drawBitmap(bmp2, new Matrix(), p);

        return bmOverlay;
    }

    /**
     * Text alignment for new text stickers: 0 is centered, 1 is ALIGN_NORMAL and 2 is
     * ALIGN_OPPOSITE. The align button cycles 0 to 1 to 2 to 0, and testAdd reads the value.
     */
    int alignment = 0;

    /**
     * Creates a new drawing view for the given bitmap, links it to a new ShaderView added over the
     * eraser layout, and makes it the only child of mMainRel. It ends in touch-clear mode 1, which
     * overrides the mode 0 set first, so erasing works at once.
     */
    public void setimage(Bitmap bmp) {
        dv = new DrawImageView(this);
        dv.setImageBitmap(bmp);
        dv.enableTouchClear(false);
        dv.setMODE(0);
        dv.invalidate();
        // The layout's params are read before the ShaderView is added and set back afterwards, so
        // its size stays as it was.
        RelativeLayout lay = (RelativeLayout) findViewById(R.id.layoutEraser);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams)
                lay.getLayoutParams();
        shaderView = new ShaderView(this);
        RelativeLayout.LayoutParams rpar = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        shaderView.setLayoutParams(rpar);
        lay.addView(shaderView);
        dv.setShaderView(shaderView);
        // Removes any drawing view from an earlier session and resets the scale to 1, so no
        // earlier zoom carries over to the new bitmap.
        mMainRel.removeAllViews();
        mMainRel.setScaleX(1.0f);
        mMainRel.setScaleY(1.0f);
        mMainRel.addView(dv);
        lay.setLayoutParams(params1);
        dv.invalidate();
        mMainRel.setOnTouchListener(null);
        dv.enableTouchClear(true);
        dv.setMODE(1);
        dv.invalidate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets a fade transition for entering this screen.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        // ADJUST_PAN makes the window slide instead of resizing when the keyboard opens, so the
        // image and tag frame keep their measured size while a tag is typed.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_sticker_main);
        // initViews has to follow setContentView because it looks up the eraser panel's views.
        initViews();

        context = StickerActivity.this;
        relative = (ZoomLayout) findViewById(R.id.relative);
        stickerss = (StickerView) findViewById(R.id.sticker_view);
        tagframe=(FrameLayout)findViewById(R.id.tagframe);
        gpuImage = new GPUImage(this);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        // Sets the alpha of sticko, the last bitmap sticker touched, and redraws. OpicityIconEvent
        // shows this bar and sets its progress from that sticker's current alpha.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sticko.setAlpha(progress);
                stickerss.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        galleryview = (RecyclerView) findViewById(R.id.gallery1);
        selectedImageView = (ImageView) findViewById(R.id.imageview_from_gallery);
        liner_seekbar = (LinearLayout) findViewById(R.id.liner_seekbar);
        liner_seekbar.setVisibility(View.INVISIBLE);
        text = (ImageView) findViewById(R.id.iv_text);
        effect = (ImageView) findViewById(R.id.iv_effect);
        emoji = (ImageView) findViewById(R.id.emoji_effect);
        showCategoryGallery = (ImageView) findViewById(R.id.show_categories);
        galleryCategories = (RecyclerView) findViewById(R.id.categories_gallery);
        gallery = (Gallery) findViewById(R.id.filter_gallery);
        View btnCancel = findViewById(R.id.btnCancel);
        View btnDone = findViewById(R.id.btnDone);
        final ImageView btnZoom = (ImageView) findViewById(R.id.btnZoom);
        bottomText = (LinearLayout) findViewById(R.id.bottom);
        spinner1 = (Spinner) findViewById(R.id.spinner1);
        right = (ImageView) findViewById(R.id.right);

        close = (ImageView) findViewById(R.id.close);

        // The application object holds the text color and font position shared by the dialog, the
        // text panel and testAdd.
        global = (ApplicationLoader) getApplicationContext();
        // Binds the text panel, sets its adapters and sets the first StickerView icons; it also
        // needs the content view.
        inittetxt();

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(StickerActivity.this, android.R.layout.simple_spinner_item, effectslist);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        spinner1.setSelected(false);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // ViewPager treats any limit below 1 as 1, so neighboring pages are still kept.
        viewPager.setOffscreenPageLimit(0);
        // LongOperation fills All_sticker and the emoji and image lists and creates
        // customPagerAdapter in onPostExecute. The recent case of galleryCategoriesSelected uses
        // both, so it depends on this task having finished.
        new LongOperation().execute();
        DisplayMetrics metrics = new DisplayMetrics();
        StickerActivity.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        device_height = metrics.heightPixels;
        device_width = metrics.widthPixels;
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Merges everything into the source bitmap and finishes; see paintStickers.
                paintStickers();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves EditorActivity.sourceBitmap unchanged and reports a cancel.
                setResult(RESULT_CANCELED);
                finish();
            }
        });


        // Filtering starts from the shared source. onProcessEnd replaces editedBitmap with each
        // result, and paintStickers draws onto editedBitmap, so a filter applied here is part of
        // the final image.
        editedBitmap = EditorActivity.sourceBitmap;
        selectedImageView.setImageBitmap(EditorActivity.sourceBitmap);

        ViewTreeObserver vto = selectedImageView.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    selectedImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }

        showCategoryGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same result as the down arrow: the category strip is shown and the sticker pager
                // and grid are hidden.
                showCategoriesAndHideGallery();
            }
        });
        text.setOnClickListener(this);
        // Opens the category strip and hides both the sticker grid and the filter gallery.
        emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEmojiopen = true;
                galleryview.setVisibility(View.GONE);
                gallery.setVisibility(View.GONE);
                Log.e("Main TestActivity", "gallery is open");
                galleryCategories.setVisibility(View.VISIBLE);
            }
        });

        // Toggles the filter gallery. When it opens with a source image, prepareProcessor loads
        // editedBitmap into the ImageProcessor; without a source, a toast asks for an image.
        effect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isGallaryopen = true;
                if (gallery.getVisibility() == View.VISIBLE) {
                    gallery.setVisibility(View.INVISIBLE);
                    Log.e("Main TestActivity", "gallery is open");
                    galleryCategories.setVisibility(View.GONE);

                } else {
                    if (EditorActivity.sourceBitmap != null) {
                        galleryview.setVisibility(View.GONE);
                        showCategoryGallery.setVisibility(View.GONE);
                        gallery.setVisibility(View.VISIBLE);
                        galleryCategories.setVisibility(View.GONE);
                        prepareProcessor();
                    } else {
                        Toast.makeText(StickerActivity.this, "Please select one image...", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        icdown = (ImageView) findViewById(R.id.icdown);
        icdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCategoriesAndHideGallery();
            }
        });

        // Sticker grid for a downloaded category: four columns, scrolling vertically.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        galleryview.setLayoutManager(mLayoutManager);

        // Blocking progress dialog shown when a filter is tapped and dismissed in onProcessEnd.
        pd = new ProgressDialog(this);
        pd.setMessage("processing");
        pd.setCancelable(false);
        pd.setCanceledOnTouchOutside(false);

        gallery.setAdapter(new ImageAdapter(StickerActivity.this));

        gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // The tapped position picks both the command from CommandsPreset.Preset and the
                // toast text from CommandsPreset.Names. The gallery itself draws
                // CommandsPreset.ImageIds, so the three lists must stay aligned by index.
                runImageProcessor(position);
                Toast.makeText(StickerActivity.this,
                        CommandsPreset.Names.get(position), Toast.LENGTH_SHORT).show();
                pd.show();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page i corresponds to category i + 2: page 0 is recent (2), page 1 is category 3
                // and page 2 is category 4. galleryCategoriesSelected then sets the same page
                // again, and selecting page 0 rebuilds the recent list.
                galleryCategories.smoothScrollToPosition(i + 2);
                galleryadpter.setselected(i + 2);
                galleryCategoriesSelected(i + 2);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        gallery.setVisibility(View.GONE);


        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liner_seekbar.setVisibility(View.INVISIBLE);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liner_seekbar.setVisibility(View.INVISIBLE);
            }
        });
        // Zoom starts locked. btnZoom toggles it and swaps the lock and unlock icons to match.
        relative.setAllowZoom(false);
        btnZoom.setImageResource(R.drawable.ic_lock);
        btnZoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (relative.isAllowZoom()) {
                    relative.setAllowZoom(false);
                    btnZoom.setImageResource(R.drawable.ic_lock);
                } else {
                    relative.setAllowZoom(true);
                    btnZoom.setImageResource(R.drawable.ic_unlock);
                }
            }
        });
        relative.addOnZoomListener(new ZoomLayout.OnZoomListener() {
            @Override
            public void onZoomBegin(ZoomLayout v, float scale) {
            }

            @Override
            public void onZoom(ZoomLayout v, float scale) {
            }

            @Override
            public void onZoomEnd(ZoomLayout v, float scale) {
                // The end scale is cut to a whole number before it is multiplied by 7, so any
                // scale between 1.0 and 1.99 gives 7 and icons 63 px square.
                scale = (int) scale;
                scale = scale * 7;
                StickerActivity.this.scale = (int) scale;
            }
        });
        mAdView = (AdView) findViewById(R.id.adView);
        // Requests a banner ad through the imported ads library.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Last BitmapSticker added, clicked, dragged or touched, set by the StickerView listener. The
     * opacity slider and OpicityIconEvent act on it.
     */
    BitmapSticker sticko;
    /**
     * dy is the gap between the finger's raw Y and the tag's Y at ACTION_DOWN. Keeping this gap
     * while moving makes the tag follow the finger from the point where it was grabbed.
     */
    float dx, dy;
    /**
     * The tag's Y at ACTION_DOWN, compared with its later Y while dragging.
     */
    float start_move;
    private ZoomLayout relative;
    private ImageView mIvdone;
    private ImageView btnEraser;
    private ShaderView shaderView;
    /**
     * Builds four corner icons, each 70 - scale1 px square, and installs them on the StickerView,
     * replacing any icons set before. The third icon depends on the sticker type: a pencil running
     * HelloIconEvent for a TextSticker, or an opacity button running OpicityIconEvent for any
     * other sticker. A null sticker leaves the icons unchanged.
     */
    public void setSticketIcon(Sticker sticker, int scale1) {

        if (sticker != null) {
            Drawable drawableCross = getResources().getDrawable(
                    R.drawable.cross_btn2);
            int passedWidth = 70;
            // The side is 70 - scale1, so with scale1 at 14 every icon is 56 px; the side must
            // stay positive for createScaledBitmap.
            Drawable wrappedDrawable = resize(drawableCross, passedWidth - scale1);
            BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                    wrappedDrawable, 0);
            deleteIcon.setIconEvent(new DeleteIconEvent());
            Drawable scaleWrappedDrawable = resize(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.resizebtn2), passedWidth - scale1);
            BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                    scaleWrappedDrawable, 3);
            zoomIcon.setIconEvent(new ZoomIconEvent());


            BitmapStickerIcon changeText;
            if (sticker instanceof TextSticker) {
                Drawable drawable = resize(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.pencil_btn2), passedWidth - scale1);
                changeText = new BitmapStickerIcon(
                        drawable, 1);
                changeText.setIconEvent(new HelloIconEvent());
            } else {
                Drawable drawable = resize(ContextCompat.getDrawable(getBaseContext(),
                        R.drawable.opacity_btn2), passedWidth - scale1);
                changeText = new BitmapStickerIcon(
                        drawable, 1);
                changeText.setIconEvent(new OpicityIconEvent());
            }
            Drawable drawableFlipHor = resize(ContextCompat.getDrawable(getBaseContext(),
                    R.drawable.flipbtn2), passedWidth - scale1);
            BitmapStickerIcon flipHorizontallyIcon = new BitmapStickerIcon(
                    drawableFlipHor, 2);
            flipHorizontallyIcon.setIconEvent(new FlipHorizontallyEvent());


            stickerss.setIcons(Arrays.asList(deleteIcon, zoomIcon,
                    changeText, flipHorizontallyIcon));
        }
    }

    /**
     * Called after a sticker is added, clicked, dragged or touched. It resizes the icons to the
     * current zoom, unlocks the view, keeps stickers inside it, and installs the operation
     * listener again.
     */
    private void initStickerView(Sticker sticko) {
        setSticketIcon(sticko, scale);
        stickerss.setBackgroundColor(Color.TRANSPARENT);
        stickerss.setLocked(false);
        stickerss.setConstrained(true);
        setLister();
    }

    /**
     * The drawable must be a BitmapDrawable, because of the cast. It is scaled to a passedWidth
     * square without filtering, so a non-square icon does not keep its shape.
     */
    private Drawable resize(Drawable image, int passedWidth) {
        Log.e(TAG, "resize: " + passedWidth);
        Bitmap b = ((BitmapDrawable) image).getBitmap();
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, passedWidth,
                passedWidth, false);
        return new BitmapDrawable(getResources(), bitmapResized);
    }

    /**
     * Number of ACTION_MOVE events since the last ACTION_DOWN on a tag. A count below 3 at
     * ACTION_UP counts as a tap and opens the keyboard.
     */
    private int totalMove;
    /**
     * Menu row of the newest tag. overlay1 makes it invisible before the tag frame is captured.
     */
    private LinearLayout menuframe;

    /**
     * Installs a new operation listener, which replaces the previous one. Each add, click, drag or
     * touch that goes through initStickerView reinstalls it.
     */
    public void setLister() {
        stickerss.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                if (sticker instanceof BitmapSticker) {
                    sticko = (BitmapSticker) sticker;
                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Icons are rebuilt first so the third icon matches this sticker's type. A text
                // sticker then opens the bottom text bar and closes the full text panel.
                initStickerView(sticker);
                if (sticker instanceof BitmapSticker) {
                    sticko = (BitmapSticker) sticker;
                } else if (sticker instanceof TextSticker) {
                    bottomText.setVisibility(View.VISIBLE);
                    textBottom.setVisibility(View.VISIBLE);
                    dimview.setVisibility(View.GONE);
                    mainlayout.setVisibility(View.GONE);
                }
                stickerss.bringToFrontCurrentSticker();
                // Each click flips the border and icons together, so a second click on the same
                // sticker hides them again.
                if (stickerss.showBorder) {
                    stickerss.showBorder = false;
                    stickerss.showIcons = false;
                } else {
                    stickerss.showBorder = true;
                    stickerss.showIcons = true;
                }
                stickerss.invalidate();
            }

            @Override
            public void onStickerUPClicked() {

            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                initStickerView(sticker);
                if (sticker instanceof BitmapSticker) {
                    sticko = (BitmapSticker) sticker;
                }
            }

            @Override
            public void onStickerTouchedDown(@NonNull Sticker sticker) {
                Log.e(TAG, "onStickerClicked: " + sticker);
                if (sticker instanceof BitmapSticker) {
                    sticko = (BitmapSticker) sticker;
                    stickerss.bringToFrontCurrentSticker();
                }
                // A new touch closes the opacity bar, so it stays tied to the sticker that opened
                // it.
                liner_seekbar.setVisibility(View.INVISIBLE);
                initStickerView(sticker);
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
            public void onStickerNotClicked() {
                liner_seekbar.setVisibility(View.INVISIBLE);
                stickerss.invalidate();
            }
        });

    }

    int device_height, device_width;

    /**
     * Adapters call this with the list that was tapped. In the category strip, positions 0 to 4
     * are fixed actions and 5 or more are downloaded categories: position 6, for example, loads
     * get_cat_key.get(1) in the background. In the sticker grid, the tapped entry is added as a
     * sticker.
     */
    public void recycleViewClicked(View v, final int position, View vv) {
        if (vv == galleryCategories) {
            galleryCategories.smoothScrollToPosition(position);
            if (position >= 5) {
                new AsyncTaskRunner(get_cat_key.get(position - 5)).execute();

            } else {
                galleryCategoriesSelected(position);
            }

        } else if (vv == galleryview) {
            galleryview.smoothScrollToPosition(position);
            galleryStickerSelected(v, position);
        }

    }

    /**
     * Adds the sticker at the entry's path with a 50 px transparent margin from oapdding. The
     * recent row for its id is deleted and saved again, so the id appears once and is the newest
     * row. If the file cannot be decoded, nothing is added or saved.
     */
    public void click(Mylist mylist) {
        Bitmap bitmap1 = BitmapFactory.decodeFile(mylist.getPath());
        if (bitmap1 != null) {
            BitmapSticker sticko = new BitmapSticker(this, getResources(), oapdding(bitmap1), null);
            stickerss.addSticker(sticko);
            initStickerView(sticko);
            List<RecentSticker> list = SQLite.select().from(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(mylist.getStickerid())).queryList();
            if (list.size() > 0) {
                SQLite.delete(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(mylist.getStickerid())).execute();
            }

            RecentSticker recentSticker = new RecentSticker(mylist.getStickerid());
            recentSticker.save();
        }
    }

    /**
     * Makes a transparent bitmap 100 px wider and taller and draws the source at (50, 50). For
     * example, a 200x100 source becomes 300x200 with a 50 px margin on every side.
     */
    public Bitmap oapdding(Bitmap source) {
        Bitmap dest = Bitmap.createBitmap(source.getWidth() + 100, source.getHeight() + 100, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(source, 50, 50, null);
        return dest;
    }

    /**
     * Pads all four sides, not only the top, by chaining the other three helpers. With a 100x80
     * source and padding 10, the steps give 100x90, then 100x100, then 110x100, then 120x100, with
     * the source ending at (10, 10).
     */
    public Bitmap addPaddingTopForBitmap(Bitmap source, int paddingSize) {
        Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight() + paddingSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(source, 0, paddingSize, null);

        dest = addPaddingBottomForBitmap(dest, paddingSize);
        dest = addPaddingRightForBitmap(dest, paddingSize);
        dest = addPaddingLeftForBitmap(dest, paddingSize);
        return dest;
    }


    /**
     * Adds paddingSize transparent rows below the source and keeps it at the top.
     */
    public Bitmap addPaddingBottomForBitmap(Bitmap source, int paddingSize) {
        Bitmap dest = Bitmap.createBitmap(source.getWidth(), source.getHeight() + paddingSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(source, 0, 0, null);
        return dest;
    }

    /**
     * Adds paddingSize transparent columns to the right and keeps the source at the left.
     */
    public Bitmap addPaddingRightForBitmap(Bitmap source, int paddingSize) {
        Bitmap dest = Bitmap.createBitmap(source.getWidth() + paddingSize, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(source, 0, 0, null);
        return dest;
    }


    /**
     * Adds paddingSize transparent columns to the left by drawing the source shifted right.
     */
    public Bitmap addPaddingLeftForBitmap(Bitmap source, int paddingSize) {
        Bitmap dest = Bitmap.createBitmap(source.getWidth() + paddingSize, source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dest);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(source, paddingSize, 0, null);
        return dest;
    }


    /**
     * Same steps as click, but the entry comes from galleryview's adapter, which must be a
     * GalleryAdapter, and the bitmap is used without padding.
     */
    private void galleryStickerSelected(View v, int position) {
        GalleryAdapter adapterd = (GalleryAdapter) galleryview.getAdapter();
        Mylist mylist = adapterd.getValueAtPosition(position);
        Bitmap bitmap1 = BitmapFactory.decodeFile(mylist.getPath());
        if (bitmap1 != null) {
            BitmapSticker sticko = new BitmapSticker(this, getResources(), bitmap1, null);
            stickerss.addSticker(sticko);
            initStickerView(sticko);
            List<RecentSticker> list = SQLite.select().from(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(mylist.getStickerid())).queryList();
            if (list.size() > 0) {
                SQLite.delete(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(mylist.getStickerid())).execute();
            }
            RecentSticker recentSticker = new RecentSticker(mylist.getStickerid());
            recentSticker.save();
        }
    }

    /**
     * Handles positions 0 to 4 of the category strip: 0 picks a photo, 1 adds a text tag, 2 shows
     * recent stickers, and 3 and 4 open pager pages 1 and 2. Any other position does nothing here.
     */
    private void galleryCategoriesSelected(int position) {
        switch (position) {
            case 0:
                aBoolean = false;
                galleryview.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 is the one onActivityResult checks before turning the chosen
                // image into a sticker.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                break;
            case 1: //text
                final LayoutInflater layoutInflater1 = (LayoutInflater) this
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates a new tag each time. Its views are captured by the listeners below, so
                // every tag keeps its own handlers.
                final View v_tag = layoutInflater1.inflate(
                        R.layout.item_tag_layout, null);

                final LinearLayout linear=(LinearLayout)v_tag.findViewById(R.id.linearlayout);
                RelativeLayout linear1 = (RelativeLayout)v_tag.findViewById(R.id.linear);
                LinearLayout mFirstlayout = (LinearLayout)v_tag.findViewById(R.id.firstLayout);
                final LinearLayout mSecondlayout2 = (LinearLayout)v_tag.findViewById(R.id.secondLayout);
                final EditText et= (EditText)v_tag.findViewById(R.id.edtTag);
                imageSticker = (ImageView)v_tag.findViewById(R.id.imageSticker);
                imageClose = (ImageView) v_tag.findViewById(R.id.imageClose);
                menuframe = (LinearLayout)v_tag.findViewById(R.id.menuframe);


                // The earlier tag's EditText gives up focus before edtTag is pointed at the new
                // one. After this, edtTag refers to the newest or last touched tag.
                if (edtTag != null) {
                    edtTag.clearFocus();
                }
                edtTag = et;
                v_tag.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                edtTag.requestFocus();
                edtTag.setBackground(getResources().getDrawable(R.drawable.bg_tag_edittext_));

                tagframe.addView(linear);
                InputMethodManager imm = (InputMethodManager) StickerActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED opens the keyboard right away for the new tag.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);

                edtTag.setBackground(getResources().getDrawable(R.drawable.bg_edittext_tag_border));
                edtTag.setCompoundDrawables(null, null, null, null);

                // On ACTION_DOWN, a touch outside the focused tag's on-screen rectangle resets its
                // border, clears its focus and hides the keyboard. Returning false lets the touch
                // continue to the views below.
                tagframe.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction()==MotionEvent.ACTION_DOWN)
                        {
                            aBoolean=false;
                            edtTag.setBackground(getResources().getDrawable(R.drawable.bg_edittext_tag_border));
                            edtTag.setCompoundDrawables(null, null, null, null);
                            if (edtTag.isFocused())
                            {
                                Rect outRect = new Rect();
                                edtTag.getGlobalVisibleRect(outRect);
                                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY()))
                                {
                                    edtTag.setBackground(getResources().getDrawable(R.drawable.bg_edittext_tag_border));
                                    edtTag.setCompoundDrawables(null, null, null, null);
                                    edtTag.clearFocus();
                                    et.setSelected(false);
                                    InputMethodManager imm =  (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                                }

                            }   }
                        return false;
                    }
                });


                imageSticker.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showKeyboard(StickerActivity.this);

                    }
                });
                imageClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the inflated tag view from the tag frame.
                        tagframe.removeView(v_tag);
                    }
                });

                edtTag.setOnFocusChangeListener(new View.OnFocusChangeListener() {

                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (!hasFocus) {
                            Log.e("focus", "focus loosed");
                            edtTag.setBackground(getResources().getDrawable(R.drawable.bg_edittext_tag_border));
                            edtTag.setCompoundDrawables(null, null, null, null);

                        }

                    }
                });

                // Handles taps and vertical drags on a tag. Returning true consumes every event,
                // so the EditText's own touch handling does not run. Focus and the keyboard are
                // managed here instead.
                et.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View ab, MotionEvent event) {



                        edtTag.clearFocus();
                        et.clearFocus();

                        edtTag = et;
                        edtTag.requestFocus();
                        edtTag.setBackground(getResources().getDrawable(R.drawable.bg_tag_edittext_));
                        int fingers = event.getAction();
                        DisplayMetrics displayMetrics = new DisplayMetrics();

                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int height = displayMetrics.heightPixels;
                        int width = displayMetrics.widthPixels;
                        switch (fingers) {
                            case MotionEvent.ACTION_DOWN:
                                totalMove = 0;
                                start_move = linear.getY();
                                mv = false;
                                // For example, a finger down at raw Y 500 on a tag at Y 300 gives
                                // dy 200. A later move to raw Y 560 places the tag at 360, keeping
                                // the same grab point.
                                dy = event.getRawY() - linear.getY();
                                then = System.currentTimeMillis();


                                break;
                            case MotionEvent.ACTION_UP:
                                // Fewer than three move events counts as a tap: the keyboard opens
                                // and the cursor goes to the end of the text.
                                if (totalMove < 3) {

                                    showKeyboard(StickerActivity.this);
                                    et.setSelection(et.getText().length());

                                }
                                break;
                            case MotionEvent.ACTION_MOVE:

                                totalMove++;
                                mv = true;
                                float y = event.getRawY() - dy;

                                if (Math.abs(start_move - linear.getY()) <= 3) {
                                    mv = false;
                                } else {
                                    mv = true;
                                }

                                if (y > 0) {
                                    tagframe.getHeight();
                                    edtTag.getHeight();
                                }


                                linear.setY(y);

                                break;
                            default:
                                break;
                        }
                        return true;
                    }
                });

                edtTag.setOnEditorActionListener(new TextView.OnEditorActionListener()
                {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event)
                    {
                        // Any of these five IME actions, or an Enter key event, closes the
                        // keyboard and ends editing for the tag.
                        if (actionId == EditorInfo.IME_ACTION_GO
                                || actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_SEARCH
                                || actionId == EditorInfo.IME_ACTION_SEND
                                || actionId == EditorInfo.IME_ACTION_NEXT
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        {
                            hideSoftKeyboard(StickerActivity.this);
                            edtTag.clearFocus();

                            return true; // consume.
                        }
                        return false; // pass on to other listeners.
                    }
                });


                edtTag.addTextChangedListener(new TextWatcher()
                {

                    @Override
                    public void onTextChanged(CharSequence s, int start,
                                              int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                        // If the last character is a newline, for example from an Enter inserted
                        // as text, the keyboard closes and the newline is removed, so "Hi\n"
                        // becomes "Hi". The delete fires this watcher again, but the last
                        // character is then "i", so it stops.
                        if (s.toString().length() > 0)
                        {
                            if (s.toString().subSequence(s.toString().length() - 1, s.toString().length()).toString().equalsIgnoreCase("\n"))
                            {
                                hideSoftKeyboard(StickerActivity.this);
                                edtTag.clearFocus();

                                s.delete(s.toString().length() - 1,
                                        s.toString().length());
                            }
                        }
                    }
                });
                break;

            case 2://recent
                ArrayList<Mylist> arrayList = new ArrayList<>();
                // Builds the recent list from the query result in reverse order, mapping each
                // stored id straight to an All_sticker path. It therefore needs LongOperation to
                // have filled All_sticker.
                List<RecentSticker> recentstickerlist = SQLite.select().from(RecentSticker.class).queryList();
                Collections.reverse(recentstickerlist);
                for (int i = 0; i < recentstickerlist.size(); i++) {
                    RecentSticker recentSticker = recentstickerlist.get(i);
                    Mylist mylist = new Mylist();
                    mylist.setPath(All_sticker.get(recentSticker.getStickerId()));
                    arrayList.add(mylist);
                }
                Log.e(TAG, "onCreateView......: " + arrayList.size());
                // Passes the recent list to the pager along with the unchanged image and emoji
                // lists, then opens page 0.
                customPagerAdapter.setdata(arrayList, abcList, emojiList);
                showGalleryAndHideCategories();
                viewPager.setCurrentItem(0);
                break;
            case 3:
                viewPager.setCurrentItem(1);
                showGalleryAndHideCategories();
                break;
            case 4:
                viewPager.setCurrentItem(2);
                showGalleryAndHideCategories();
                break;

        }
    }

    /**
     * toggleSoftInput switches the keyboard state, so calling this while the keyboard is open can
     * close it.
     */
    private void showKeyboard(Activity mContext) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
    }

    /**
     * Uses the window token of the activity's focused view, so it needs some view to hold focus
     * when called.
     */
    private void hideSoftKeyboard(Activity mContext) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                mContext.getCurrentFocus().getWindowToken(), 0);
    }
    /**
     * Two passes before normal dispatch. On UP or MOVE with an EditText focused, the raw point is
     * mapped into the EditText's parent coordinates. For example, an EditText at screen x 100 with
     * left 20 and right 220 turns raw x 350 into 270, which is outside, so the keyboard closes. On
     * DOWN outside the focused EditText's visible rectangle, its focus is also cleared. super
     * always runs, so views still receive the event.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&  v instanceof EditText){
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];

            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                hideSoftKeyboard(this);
        }

        if(ev.getAction() == MotionEvent.ACTION_DOWN){
            View view = getCurrentFocus();
            if(view instanceof EditText){
                Rect outRect = new Rect();
                view.getGlobalVisibleRect(outRect);
                if(!outRect.contains((int)ev.getRawX(), (int)ev.getRawY())){
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    Log.e("cccccccccccccccc","xxxxxxxxxxx");
                }
            }
        }


        return super.dispatchTouchEvent(ev);
    }
    /**
     * Handles request code 1 from category 0. With RESULT_OK and data, the chosen image is loaded
     * at full size through MediaStore and added as a sticker. An IOException shows a toast, and a
     * cancel shows "Cancelled".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Bitmap mImageSelected;
                    try {
                        mImageSelected = MediaStore.Images.Media
                                .getBitmap(getContentResolver(),
                                        data.getData());

                        BitmapSticker sticko = new BitmapSticker(this, getResources(), mImageSelected, null);
                        stickerss.addSticker(sticko);
                        initStickerView(sticko);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "Could not load the selected image", Toast.LENGTH_SHORT).show();
                    }
                }

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "Cancelled",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * The 200 ms animation moves translationX from 0 to 0, so it only delays the changes in its
     * end listener. These show the pager and the down arrow, keep the category strip visible, hide
     * the grid, and then animate the grid's translationY back to 0.
     */
    public void showGalleryAndHideCategories() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ObjectAnimator.ofFloat(galleryCategories, "translationX",
                0f, AndroidUtilities.dp(0)));
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                galleryCategories.setVisibility(View.VISIBLE);
                showCategoryGallery.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                galleryview.setVisibility(View.GONE);
                icdown.setVisibility(View.VISIBLE);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.playTogether(ObjectAnimator.ofFloat(galleryview, "translationY", 0f));

                animatorSet1.setDuration(200);
                animatorSet1.start();
            }
        });
        animatorSet.setDuration(200);
        animatorSet.start();
    }

    /**
     * All visibility changes are in the end listener. The pager is set visible and then gone, so
     * it ends hidden, along with the grid and the down arrow, while the category strip stays
     * visible.
     */
    private void showCategoriesAndHideGallery() {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewPager.setVisibility(View.VISIBLE);
                galleryCategories.setVisibility(View.VISIBLE);
                showCategoryGallery.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                galleryview.setVisibility(View.GONE);
                icdown.setVisibility(View.GONE);
                AnimatorSet animatorSet1 = new AnimatorSet();
                animatorSet1.setDuration(200);
                animatorSet1.start();
            }
        });
        animatorSet.setDuration(2);
        animatorSet.start();
    }

    /**
     * Registers this activity on the ImageProcessor singleton before running the command, so the
     * result reaches onProcessEnd here.
     */
    private void runImageProcessor(int position) {
        ImageProcessingCommand command = getCommand(position);

        ImageProcessor.getInstance().setProcessListener(this);
        ImageProcessor.getInstance().runCommand(command);
    }

    private ImageProcessingCommand getCommand(int position) {
        return CommandsPreset.Preset.get(position);
    }

    /**
     * Closes one layer per press, in this order: eraser bars, eraser panel, text bar, text panel,
     * opacity bar, sticker grid, sticker pager. When none is open, it asks whether to discard. The
     * result is set to RESULT_CANCELED first, so leaving through the dialog reports a cancel.
     */
    @Override
    public void onBackPressed() {

        setResult(RESULT_CANCELED);
        if (mSeeklayout.getVisibility() == View.VISIBLE) {
            mSeeklayout.setVisibility(View.GONE);
        } else if (mLayouteraser.getVisibility() == View.VISIBLE) {
            mLayoutmain.setVisibility(View.VISIBLE);
            mLayouteraser.setVisibility(View.GONE);
        } else if (bottomText.getVisibility() == View.VISIBLE) {
            bottomText.setVisibility(View.GONE);
        } else if (mainlayout.getVisibility() == View.VISIBLE) {
            dimview.setVisibility(View.GONE);
            mainlayout.setVisibility(View.GONE);
        } else if (liner_seekbar.getVisibility() == View.VISIBLE) {
            liner_seekbar.setVisibility(View.INVISIBLE);
        } else if (galleryview.getVisibility() == View.VISIBLE) {
            galleryview.setVisibility(View.GONE);
        } else if (viewPager.getVisibility() == View.VISIBLE) {
            showCategoriesAndHideGallery();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
            builder.setMessage("Discard Changes?");
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    StickerActivity.super.onBackPressed();
                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();

        }
    }

    @Override
    public void onClick(View v) {
        // Only the iv_text button is registered with this listener, and it opens the text dialog.
        if (v.getId() == R.id.iv_text) {
            selectText_new();
        }
    }

    @Override
    public void onProcessStart() {
    }

    /**
     * Stores the filtered image as editedBitmap, so paintStickers and the next prepareProcessor
     * start from it.
     */
    @Override
    public void onProcessEnd(Bitmap bitmap) {
        pd.dismiss();

        /** DISPLAY */
        editedBitmap = bitmap;
        selectedImageView.setImageBitmap(bitmap);
    }

    /**
     * Does nothing without an image. Otherwise it loads editedBitmap into the processor and keeps
     * a reference to the singleton for initializeValues and restoreSavedValues.
     */
    private void prepareProcessor() {
        if (editedBitmap == null)
            return;

        /** SETS THE PREVIEW IMAGE */
        ImageProcessor.getInstance().setBitmap(editedBitmap);
        imageProcessor = ImageProcessor.getInstance();

        /** SETS THE GALLERY */
        gallery.setVisibility(View.VISIBLE);

        initializeValues();
    }

    private void initializeValues() {
        /** CHECK IF THERE ARE SAVED VALUES */
        Object data = getLastNonConfigurationInstance();

        /** IT WILL BE NULL IF onRetainNonConfigurationInstance() HAS
         * NEVER BEEN CALLED */
        if (data == null) {
            /** SHOW PREVIEW BITMAP */
            selectedImageView.setImageBitmap(imageProcessor.getBitmap());
        } else {
            /** RESTORE SAVED VALUES */
            restoreSavedValues(data);
        }
    }

    private void restoreSavedValues(Object data) {
        /** RESTORE SAVED VALUES */
        Bundle bundle = (Bundle) data;
        /** RESTORE THE IMAGEVIEW WITH THE BITMAP ACCORDING TO THE TAG */
        int tag = bundle.getInt("BITMAP");
        // IS_RUNNING and SELECTED_FILTER_POSITION restore the gallery position and reattach this
        // activity as listener to a filter that is still running.
        boolean isRunning = bundle.getBoolean("IS_RUNNING");
        int selectedFilter = bundle.getInt("SELECTED_FILTER_POSITION");

        if (tag == StickerActivity.RESTORE_PREVIEW_BITMAP) {
            /** ACQUIRE AND SHOW PREVIEW IN THE IMAGEVIEW */
            selectedImageView.setImageBitmap(imageProcessor.getLastResultBitmap());
        } else {
            /** SHOW PREVIEW BITMAP */
            selectedImageView.setImageBitmap(imageProcessor.getBitmap());
        }

        gallery.setSelection(selectedFilter);

        /** RECONSTRUCT LISTENERS FOR COMMUNICATION FROM PROCESSOR TO
         * ACTIVITY */
        if (isRunning) {
            onProcessStart();
            imageProcessor.setProcessListener(this);
        }
    }

    ApplicationLoader global;

    /**
     * The picker opens at the current global color. A new pick updates the button swatch and the
     * global color, which selectText_new's OK button and testAdd use later.
     */
    private void showColorPickerDialogDemo() {
        int c = global.getColor();
        new ColorPickerDialog(this, c,
                new ColorPickerDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int color) {
                        mIbtn_color_text.setBackgroundColor(color);
                        global.setColor(color);
                    }
                }).show();
    }

    EditText edText;

    /**
     * Opens a dialog that renders text into a picture. OK draws the trimmed text at 64 dp in the
     * chosen font and color into a bitmap the size of the text bounds, and adds it as a
     * BitmapSticker rather than a TextSticker. Empty text shows a toast instead.
     */
    public void selectText_new() {
        gallery.setVisibility(View.INVISIBLE);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_text_custom_dialog);
        dialog.setCancelable(false);
        edText = (EditText) dialog.findViewById(R.id.et_view);
        dialog.setTitle("Text Appearance");
        dialog.show();

        // The bundled Anton font is used only for the dialog's label and buttons.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Anton.ttf");
        mSpinner_text_style = (AppCompatSpinner) dialog.findViewById(R.id.spinner_text_style);
        mIbtn_color_text = (ImageButton) dialog.findViewById(R.id.ibtn_color_text);
        MyAdapter aa = new MyAdapter(this, R.layout.spinner_row, style);
        mSpinner_text_style.setAdapter(aa);
        mSpinner_text_style.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the chosen font index globally; OK and testAdd use it to index style.
                global.setPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        mIbtn_color_text.setBackgroundColor(global.getColor());
        mIbtn_color_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showColorPickerDialogDemo();
            }
        });
        Button btnCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        btnCancel.setTypeface(typeface);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView te = (TextView) dialog.findViewById(R.id.te);
        te.setTypeface(typeface);
        Button btnOk = (Button) dialog.findViewById(R.id.btn_ok);
        btnOk.setTypeface(typeface);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String check = edText.getText().toString().trim();
                if (check.length() > 0) {
                    Typeface typeface = Typeface.createFromAsset(getAssets(), style[global.getPosition()]);
                    Rect bounds = new Rect();

                    String dab = edText.getText().toString().trim();
                    Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
                    p.setTextAlign(Paint.Align.LEFT);
                    p.setTextSize(convertDpToPixel(64));
                    p.setTypeface(typeface);
                    p.getTextBounds(dab, 0, dab.length(), bounds);
                    int height = bounds.height();
                    Bitmap bmp = Bitmap.createBitmap(bounds.width(), height, Bitmap.Config.ARGB_8888);

                    Canvas c = new Canvas(bmp);

                    p.setColor(global.getColor());
                    int postion = global.getPosition();
                    // Fonts 2, 3, 4, 6 and 7 get the baseline at the bottom of the bounds, and the
                    // others at three quarters of it. For example, bounds 80 px high give a
                    // baseline at 80 or at 60.
                    if (postion == 2 || postion == 3 || postion == 4 || postion == 6 || postion == 7) {
                        c.drawText(dab, 0, height, p);
                    } else {
                        c.drawText(dab, 0, height * 0.75f, p);
                    }
                    BitmapSticker sticko = new BitmapSticker(StickerActivity.this, getResources(), bmp, null);
                    stickerss.addSticker(sticko);
                    Log.d(TAG, "Text Added.....");
                    dialog.dismiss();
                } else {
                    Toast.makeText(StickerActivity.this, "Add Some Text...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies by the system display density and truncates. At density 2.625, 64 dp gives 168 px
     * and 72 dp gives 189 px.
     */
    public static int convertDpToPixel(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = dp * metrics.density;
        int get = (int) px;
        return get;
    }

    /**
     * Spinner adapter that labels every row "FONT" in that row's own font from style. It inflates
     * a new row on each call instead of reusing convertView.
     */
    public class MyAdapter extends ArrayAdapter<String> {

        public MyAdapter(Context context, int textViewResourceId, String[] objects) {
            super(context, textViewResourceId, objects);
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getCustomView(position, convertView, parent);
        }

        public View getCustomView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.spinner_row, parent, false);
            TextView tV = (TextView) layout.findViewById(R.id.textView1);
            tV.setText("FONT");
            tV.setTypeface(Typeface.createFromAsset(getAssets(), style[position]));
            return layout;
        }
    }

    /**
     * Merges everything into a bitmap the size of bmp2. The nine values of the ImageView's image
     * matrix go through Matrix3.inverseMatrix into sdf. Each sticker's matrix is then
     * post-concatenated with sdf, so screen placement maps to image pixels: with the image shown
     * at half size and shifted down 100 px, a sticker at view point (50, 150) lands at (100, 100).
     * The sticker matrices are changed in place, so paintStickers calls this once and then
     * finishes.
     */
    public Bitmap overlay1(Matrix matrix, Bitmap bmp2) {

        float[] vals = new float[9];
        matrix.getValues(vals);
        Matrix3 offMat = new Matrix3(vals);


        offMat = offMat.inverseMatrix();

        Matrix sdf = new Matrix();
        sdf.setValues(offMat.getValues());
        Bitmap bmOverlay = Bitmap.createBitmap(bmp2.getWidth(), bmp2.getHeight(), bmp2.getConfig());
        Canvas c2 = new Canvas(bmOverlay);
        Paint paint = null;


        // Draws the base image first so the tags and stickers land on top of it.
        c2.drawBitmap(bmp2, new Matrix(), paint);

        // hide the tag menus before capturing the tag frame
        for (int i=0;i<tagframe.getChildCount();i++) {
            View vv = tagframe.getChildAt(i).findViewById(R.id.menuframe);
            if (vv != null)
                vv.setVisibility(View.GONE);
        }

        // The newest tag's menu is made invisible too, so no tag menu appears in the captured
        // frame.
        if (menuframe!=null) {
            menuframe.setVisibility(View.INVISIBLE);
        }
        tagframe.setDrawingCacheEnabled(true);
        // The tag frame's drawing cache is stretched to the source bitmap's size and drawn at the
        // origin.
        Bitmap bmp=Bitmap.createScaledBitmap(tagframe.getDrawingCache(), EditorActivity.sourceBitmap.getWidth(), EditorActivity.sourceBitmap.getHeight(), true);
        c2.drawBitmap(bmp, 0, 0, null);

        List<Sticker> listst = stickerss.getStickerList();

        for (int i = 0; i < listst.size(); i++) {
            Sticker sticker1 = listst.get(i);
            if (sticker1 instanceof TextSticker) {
                sticker1.getMatrix().postConcat(sdf);
                sticker1.draw(c2);
            } else {
                // Every sticker that is not a TextSticker is cast to BitmapSticker, so the list is
                // assumed to hold only those two types.
                BitmapSticker sticker2 = (BitmapSticker) stickerss.getStickerList().get(i);
                sticker2.getMatrix().postConcat(sdf);
                sticker2.draw(c2);
            }
        }
        return bmOverlay;
    }

    /**
     * Wraps overlay1's result in B and hands the old source to Glob's undo list before replacing
     * it. The copy with true gives EditorActivity a mutable ARGB_8888 bitmap. The return value is
     * always null.
     */
    private Bitmap paintStickers() {
        B bt = new B(overlay1(selectedImageView.getImageMatrix(), editedBitmap));
        Glob.getInstance(this).addUndoArray(EditorActivity.sourceBitmap);
        EditorActivity.sourceBitmap = bt.getBmp();
        EditorActivity.sourceBitmap = EditorActivity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        setResult(RESULT_OK);
        finish();
        return null;
    }

    /**
     * Filter thumbnails for the Gallery, one for each CommandsPreset.ImageIds entry, each 72 dp
     * square.
     */
    public class ImageAdapter extends BaseAdapter {
        private Integer[] mImageIds = CommandsPreset.ImageIds;

        int galleryItemBackground;

        public ImageAdapter(Context context) {
            // Also replaces the activity's context field with the given context before reading the
            // FiltersGallery style.
            StickerActivity.this.context = context;
            TypedArray attrs = StickerActivity.this.context.obtainStyledAttributes(R.styleable.FiltersGallery);
            // The first attribute of the FiltersGallery styleable gives the item background, with
            // 0 when it is missing.
            galleryItemBackground = attrs.getResourceId(0, 0);
            attrs.recycle();
        }

        @Override
        public int getCount() {
            return mImageIds.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new ImageView on each call, ignoring convertView.
            ImageView imageview = new ImageView(context);

            imageview.setImageResource(mImageIds[position]);
            imageview.setLayoutParams(new Gallery.LayoutParams(convertDpToPixel(72), convertDpToPixel(72)));
            imageview.setScaleType(ImageView.ScaleType.FIT_XY);
            imageview.setBackgroundResource(galleryItemBackground);


            return imageview;
        }
    }


    /**
     * Holds a single bitmap; paintStickers wraps overlay1's result in it and reads it straight
     * back.
     */
    public class B {
        Bitmap bmp;

        public B(Bitmap bmp) {
            this.bmp = bmp;
        }

        public Bitmap getBmp() {
            return bmp;
        }
    }

    /**
     * Rebuilds the category strip. The five fixed thumbnails come first, matching positions 0 to 4
     * of galleryCategoriesSelected. Then come completed categories in ascending edit_position
     * order whose thumbnail file exists and whose sticker files all exist.
     */
    public void getcat_thumb() {

        categoryList.clear();
        get_cat_key.clear();
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(),
                R.drawable.galleryicon2)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(),
                R.drawable.tag1)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(),
                R.drawable.recent1)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(),
                R.drawable.cate1)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(),
                R.drawable.cate2)));
        List<StickerCategory> catlist = new ArrayList<>();
        catlist = SQLite.select().
                from(StickerCategory.class).
                where(StickerCategory_Table.complete.eq(1)).queryList();
        for (int i=0;i<catlist.size();i++) {
            Log.e("value",catlist.get(i).getEdit_position()+" ");
        }
        Collections.sort(catlist, new Comparator<StickerCategory>() {
            @Override
            public int compare(StickerCategory o1, StickerCategory o2) {
                // Sorts by edit_position ascending by subtracting one position from the other.
                return o1.getEdit_position() - o2.getEdit_position();
            }
        });
        for (int i=0;i<catlist.size();i++) {
            Log.e("value.........",catlist.get(i).getEdit_position()+" ");
        }

        for (int i=0;i<catlist.size();i++){

            if (new File(catlist.get(i).getCat_thumb_path()).exists()) {
                List<SubStickerCategory> temp = SQLite.select().
                        from(SubStickerCategory.class).
                        where(SubStickerCategory_Table.cat_key.eq
                                (catlist.get(i).getCat_key())).queryList();


                get_path.clear();

                for (int j=0;j<temp.size();j++){
                    get_path.add(temp.get(j).getPath1());

                }
                exist.clear();
                for (int j=0;j<get_path.size();j++){
                    if (get_path.get(j)!=null) {
                        if (new File(get_path.get(j)).exists()) {
                            exist.add(0);
                        } else {
                            exist.add(1);
                        }
                    }
                }
                // After reduction to distinct values, exist is [0] only when every non-null path
                // exists. All missing gives [1], a mix gives two values, and a category with no
                // paths gives an empty list; none of these three is added.
                Set<Integer> hs = new HashSet<>();
                hs.addAll(exist);
                exist.clear();
                exist.addAll(hs);

                if (exist.size()==1 &&exist.get(0)==0){
                    categoryList.add(new Mylist(BitmapFactory.decodeFile(catlist.get(i).getCat_thumb_path())));
                    get_cat_key.add(catlist.get(i).getCat_key());
                }
            }
        }

        // Horizontal strip that snaps the nearest item to the center with 60 px padding and a
        // decelerating scroll.
        SnappyLinearLayoutManager mLayoutManager1 = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager1.setSnapType(SnapType.CENTER);

        mLayoutManager1.setSnapPadding(60);
        mLayoutManager1.setSnapInterpolator(new DecelerateInterpolator());
        galleryCategories.setLayoutManager(mLayoutManager1);
        // The category strip's adapter is built with the flag true; the sticker grid in
        // AsyncTaskRunner uses false.
        galleryadpter = new GalleryAdapter(this, categoryList, galleryCategories, true);
        galleryCategories.setAdapter(galleryadpter);
    }

    /**
     * Loads the sticker list for the category key on a background thread, then shows it in the
     * sticker grid on the main thread.
     */
    private class AsyncTaskRunner extends AsyncTask<String, String, String> {
        /**
         * Key of the category to load, set when the task is created.
         */
        String namecat;

        AsyncTaskRunner(String abc) {
            namecat = abc;

        }

        @Override
        protected String doInBackground(String... params) {
            // Getalldata clears and refills the shared list off the main thread, and onPostExecute
            // binds it after the work ends.
            Getalldata(namecat);
            return null;
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(String result) {
            // The category's own grid takes its stickers, in place of the pager.
            galleryview.setAdapter(new GalleryAdapter(StickerActivity.this, list, galleryview, false));
            viewPager.setVisibility(View.GONE);
            galleryview.setVisibility(View.VISIBLE);
            galleryview.invalidate();
        }

        @Override
        protected void onProgressUpdate(String... text) {
        }
    }

    /**
     * Rebuilds the category strip on each resume, so categories downloaded elsewhere appear. Then
     * it runs two one-shot hand-offs through preferences: a category key to open, and a downloaded
     * font to select.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int a = 0;

        getcat_thumb();
        SharedPreferences prefe = getSharedPreferences("catname1", 0);
        String get = prefe.getString("key1", "");
        // A non-empty key opens that category's grid. The key is then cleared with commit, so it
        // is used only once.
        if (get.toString().length() != 0) {
            new AsyncTaskRunner(get).execute();
        }
        SharedPreferences.Editor prefes = getSharedPreferences("catname1", 0).edit();
        prefes.putString("key1", "");
        prefes.commit();
        // foe reloads the downloaded font paths before the font preference is matched against
        // them.
        foe();
        SharedPreferences prefe1 = getSharedPreferences("font", 0);
        String get1 = prefe1.getString("font_file", "");
        if (get1.toString().length() != 0) {
            for (int i = 0; i < path.size(); i++) {
                if (path.get(i).equals(get1)) {
                    // The matched index is shifted past the eight asset fonts; a file at path
                    // index 1, for example, becomes position 9.
                    a = i + style.length;
                    global.setPosition(a);
                    Typeface typeface = Typeface.createFromFile(get1);
                    edittext_dimview.setTypeface(typeface);
                }
            }
        }

    }

    /**
     * Looks up the sub-category rows for the key and adds one Mylist for each, built from
     * Utils.Encrypt_File applied to the row's path.
     */
    private void Getalldata(String aa) {
        this.list.clear();
        List<SubStickerCategory> list = SQLite.select().from(SubStickerCategory.class).
                where(SubStickerCategory_Table.cat_key.eq(aa)).queryList();
        for (int i = 0; i < list.size(); i++) {

            this.list.add(new Mylist(Utils.Encrypt_File(this,
                    list.get(i).getPath1())));
        }

    }

    RecyclerView listTHumb;
    RecyclerView recyclerColor;
    RecyclerView recyclerGredient;

    RecyclerColorAdapter recyclerColorAdapter;
    RecyclerGredientAdapter recyclerGredientAdapter;

    LinearLayout textBottom;
    public LinearLayout color_layout, text_layout, keyboard_layout;
    public LinearLayout mainlayout;
    public LinearLayout background_layout;
    public EditText edittext;
    public AutoFitTextView11 edittext_dimview;

    ImageView backrouond_btn;
    AppCompatSpinner mSpinner_text_style;

    TitleAdapter titleAdapter;
    ImageTitleAdapter imageTitleAdapter;
    RecyclerView listTHumb1;
    ImageView color_btn, text_btn, keyboard_btn;
    ColorSeekBar colorSeekBar;
    Drawable drawable;
    Shader shader;
    ImageView align_tbn;
    AppCompatSeekBar background_opacity;

    /**
     * Binds the text panel: four horizontal snapping lists, the font list, the opacity and color
     * bars, and the live preview. Each control updates the preview edittext_dimview and, if the
     * selected sticker is a TextSticker, that sticker too. It also installs the first set of
     * StickerView icons.
     */
    public void inittetxt() {

        listTHumb = (RecyclerView) findViewById(R.id.listTHumb);
        listTHumb1 = (RecyclerView) findViewById(R.id.listTHumb1);
        list_font = (ListView) findViewById(R.id.list_font);
        textBottom = (LinearLayout) findViewById(R.id.bottom);
        color_layout = (LinearLayout) findViewById(R.id.color_layout);
        text_layout = (LinearLayout) findViewById(R.id.text_layout);
        keyboard_layout = (LinearLayout) findViewById(R.id.keyboard_layout);
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        background_layout = (LinearLayout) findViewById(R.id.background_layout);
        backrouond_btn = (ImageView) findViewById(R.id.backrouond_btn);
        recyclerColor = (RecyclerView) findViewById(R.id.recyclerColor);
        recyclerGredient = (RecyclerView) findViewById(R.id.recyclerGredient);
        background_opacity = (AppCompatSeekBar) findViewById(R.id.background_opacity);
        text_btn = (ImageView) findViewById(R.id.text_btn);
        color_btn = (ImageView) findViewById(R.id.color_btn);
        keyboard_btn = (ImageView) findViewById(R.id.keyboard_btn);
        edittext = (EditText) findViewById(R.id.edittext);
        edittext_dimview = (AutoFitTextView11) findViewById(R.id.edittext_dimview);
        dimview = (LinearLayout) findViewById(R.id.dimview);
        colorSeekBar = (ColorSeekBar) findViewById(R.id.colorSeekBar);
        align_tbn = (ImageView) findViewById(R.id.align_btn);
        global = (ApplicationLoader) getApplicationContext();
        global = (ApplicationLoader) getApplicationContext();
        SnappyLinearLayoutManager mLayoutManager1 = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager1.setSnapType(SnapType.CENTER);
        mLayoutManager1.setSnapPadding(60);
        mLayoutManager1.setSnapInterpolator(new DecelerateInterpolator());
        recyclerColor.setLayoutManager(mLayoutManager1);
        SnappyLinearLayoutManager mLayoutManager11 = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager11.setSnapType(SnapType.CENTER);
        mLayoutManager11.setSnapPadding(60);
        mLayoutManager11.setSnapInterpolator(new DecelerateInterpolator());
        recyclerGredient.setLayoutManager(mLayoutManager11);
        SnappyLinearLayoutManager mLayoutManager2 = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager2.setSnapType(SnapType.CENTER);
        mLayoutManager2.setSnapPadding(60);
        mLayoutManager2.setSnapInterpolator(new DecelerateInterpolator());
        listTHumb.setLayoutManager(mLayoutManager2);
        SnappyLinearLayoutManager mLayoutManager3 = new SnappyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLayoutManager3.setSnapType(SnapType.CENTER);
        mLayoutManager3.setSnapPadding(60);
        mLayoutManager3.setSnapInterpolator(new DecelerateInterpolator());
        listTHumb1.setLayoutManager(mLayoutManager3);
        recyclerColorAdapter = new RecyclerColorAdapter(StickerActivity.this, colors);
        recyclerColor.setAdapter(recyclerColorAdapter);
        recyclerGredientAdapter = new RecyclerGredientAdapter(StickerActivity.this, teIntsgrredie);
        recyclerGredient.setAdapter(recyclerGredientAdapter);
        GridAdapter adapter = new GridAdapter();
        list_font.setAdapter(adapter);
        titleAdapter = new TitleAdapter(StickerActivity.this, colors);
        imageTitleAdapter = new ImageTitleAdapter(StickerActivity.this, teInts);
        listTHumb.setAdapter(titleAdapter);
        listTHumb1.setAdapter(imageTitleAdapter);
        // A background color is applied to the preview only when it has text, and to the selected
        // sticker only when that is a TextSticker. The drawable also stays in the shared field, so
        // testAdd can use it later.
        recyclerColorAdapter.setOneItem(new RecyclerColorAdapter.ClickViewListener() {
            @Override
            public void ViewClicked(View v, int position) {

                recyclerColor.smoothScrollToPosition(position);
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (edittext_dimview.getText().toString().trim().length() > 0) {
                    drawable = getResources().getDrawable(colors[position]);
                    edittext_dimview.setBackground(drawable);
                }
                if (stickertxt instanceof TextSticker) {
                    drawable = getResources().getDrawable(colors[position]);
                    TextSticker textSticker = (TextSticker) stickertxt;
                    textSticker.setDrawable(drawable);
                    textSticker.resizeText();
                }

                stickerss.replace(stickertxt);
                stickerss.invalidate();

            }
        });

        recyclerGredientAdapter.setOneItem(new RecyclerGredientAdapter.ClickViewListener() {
            @Override
            public void ViewClicked(View v, int position) {
                recyclerGredient.smoothScrollToPosition(position);
                String get_text_ = edittext_dimview.getText().toString().trim();
                // Position 0 picks the transparent background. Any other position decodes its
                // pattern into a BitmapDrawable that becomes the shared text background.
                if (position == 0) {
                    drawable = ContextCompat.getDrawable(StickerActivity.this, R.drawable.sticker_transparent_background);
                } else {
                    Bitmap bitmap1 = Utils.Encrypt_drawble(teIntsgrredie[position]);

                    drawable = new BitmapDrawable(getResources(), bitmap1);
                }

                if (get_text_.length() > 0) {

                    edittext_dimview.setBackground(drawable);
                }
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) stickertxt;
                    textSticker.setDrawable(drawable);
                    textSticker.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();
            }
        });
        // The progress becomes the alpha of the shared background drawable and the selected text
        // sticker's paint value, and is then applied.
        background_opacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                String get_text_ = edittext_dimview.getText().toString().trim();

                if (get_text_.length() > 0) {
                    if (drawable != null)
                        drawable.setAlpha(progress);
                }
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker textSticker = (TextSticker) stickertxt;
                    textSticker.setpaint(progress);
                    textSticker.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        titleAdapter.setOneItem(new TitleAdapter.ClickViewListener() {
            @Override
            public void ViewClicked(View v, int position) {
                listTHumb.smoothScrollToPosition(position);
                // A solid text color clears the shared shader, so testAdd and the preview use the
                // color rather than a pattern.
                global.setColor(StickerActivity.this.getResources().getColor(colors[position]));
                shader = null;
                edittext_dimview.setTextColor(global.getColor());
                TextPaint p = edittext_dimview.getPaint();
                p.setShader(shader);
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker stickerprestine = (TextSticker) stickertxt;
                    stickerprestine.setTextShader(shader);
                    stickerprestine.setTextColor(global.getColor());
                    stickerprestine.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();
            }
        });
        imageTitleAdapter.setOneItem(new ImageTitleAdapter.ClickViewListener() {
            @Override
            public void ViewClicked(View v, int position) {
                listTHumb1.smoothScrollToPosition(position);
                int mImageResource = teInts[position];
                Bitmap bitmap = Utils.Encrypt_drawble(mImageResource);
                // The pattern repeats on both axes as the text fill. A non-null shared shader
                // makes testAdd use it instead of the global color.
                shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                edittext_dimview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                TextPaint p = edittext_dimview.getPaint();
                p.setShader(shader);
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker stickerprestine = (TextSticker) stickertxt;
                    stickerprestine.setTextShader(shader);
                    stickerprestine.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();
            }
        });
        list_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asset fonts 0 to 7 apply at once to the preview and the selected text sticker.
                // Higher positions only store the index, and testAdd does not apply them.
                if (position <= 7) {
                    global.setPosition(position);
                    Typeface typeface = Typeface.createFromAsset(getAssets(), style[position]);
                    edittext_dimview.setTypeface(typeface);
                    Sticker stickertxt = stickerss.getCurrentSticker();
                    if (stickertxt instanceof TextSticker) {
                        TextSticker stickerprestine = (TextSticker) stickertxt;
                        stickerprestine.setTypeface(typeface);
                        stickerprestine.resizeText();
                    }
                    stickerss.replace(stickertxt);
                    stickerss.invalidate();
                }
                if (position > 7) {
                    global.setPosition(position);

                }
            }
        });
        edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies each edit into the preview and gives it the selected text sticker's
                // background, if it has one.
                edittext_dimview.setVisibility(View.VISIBLE);
                edittext_dimview.setText(edittext.getText());
                Sticker currentSticker = stickerss.getCurrentSticker();
                if (currentSticker instanceof TextSticker) {
                    if (currentSticker != null) {
                        TextSticker sticker = (TextSticker) currentSticker;
                        if (sticker.getBackgronddrawable() != null)
                            edittext_dimview.setBackground(sticker.getBackgronddrawable());
                    }
                }


            }


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
                // A picked color clears the shared shader, so the solid color applies to the
                // preview, the selected text sticker and later testAdd calls.
                global.setColor(color);
                shader = null;
                edittext_dimview.setTextColor(color);
                TextPaint p = edittext_dimview.getPaint();
                p.setShader(shader);

                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker stickerprestine = (TextSticker) stickertxt;
                    stickerprestine.setTextColor(color);
                    stickerprestine.setTextShader(shader);
                    stickerprestine.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();

            }

        });


        // First icon set, used until setSticketIcon replaces it when a sticker is added or
        // touched.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.cross_btn2),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.resizebtn2),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());


        BitmapStickerIcon flipIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.flipbtn2),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon editIcon = new BitmapStickerIcon(
                ContextCompat.getDrawable(this, R.drawable.pencil_btn2),
                2);
        editIcon.setIconEvent(new HelloIconEvent());

        stickerss.setIcons(Arrays.asList(deleteIcon, zoomIcon,
                flipIcon, editIcon));
    }

    /**
     * Builds a TextSticker from the current panel state. The shared background applies only when
     * bool is true and a drawable exists. A shader takes the place of the global color, an asset
     * font applies only for positions 0 to 7, and alignment 1, 2 or anything else gives left,
     * right or center. resizeText runs after the text is set.
     */
    public void testAdd(String text, boolean bool) {
        TextSticker sticker = new TextSticker(this);


        if (bool) {
            if (drawable != null) {
                sticker.setDrawable(drawable);
            }
        }
        if (shader != null) {
            sticker.setTextShader(shader);
        } else {
            sticker.setTextColor(global.getColor());
        }
        if (global.getPosition() <= 7) {
            Typeface typeface = Typeface.createFromAsset(getAssets(), style[global.getPosition()]);
            Log.e("face", typeface + ":::");
            sticker.setTypeface(typeface);
        }
        if (alignment == 1) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL);

        } else if (alignment == 2) {
            sticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
        } else {
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        }
        sticker.setText(text);
        sticker.resizeText();
        stickerss.addSticker(sticker);
        initStickerView(sticker);
    }

    /**
     * Downloaded font files found by foe. GridAdapter row i above 7 shows path.get(i - 8).
     */
    ArrayList<String> path = new ArrayList<>();

    /**
     * Keeps fonts whose complete flag is 1 and sets a new GridAdapter, so the font list's count
     * includes them.
     */
    public void foe() {
        List<FontCategory> downloadedList = SQLite.select().from(FontCategory.class).queryList();
        path.clear();
        for (int i = 0; i < downloadedList.size(); i++) {
            if (downloadedList.get(i).getComplete() == 1) {
                path.add(downloadedList.get(i).getFont_file());
            }
        }
        GridAdapter adapter = new GridAdapter();
        list_font.setAdapter(adapter);
    }

    /**
     * Handles the text panel's buttons by view id. Each of the four tab buttons shows mainlayout,
     * highlights its own icon in white and shows its own sub-layout. The dim view stays visible
     * only when the preview has text. Only the keyboard tab leaves the keyboard as it is.
     */
    public void text_click(View v) {
        int id = v.getId();

        if (id == R.id.backrouond_btn) {
            View view = StickerActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) StickerActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            mainlayout.setVisibility(View.VISIBLE);
            color_btn.setColorFilter(Color.WHITE);
            text_btn.setColorFilter(null);
            keyboard_btn.setColorFilter(null);
            color_layout.setVisibility(View.GONE);
            text_layout.setVisibility(View.GONE);
            keyboard_layout.setVisibility(View.GONE);
            background_layout.setVisibility(View.VISIBLE);
            dimview.setVisibility(View.VISIBLE);

            if (edittext_dimview.getText().toString().trim().length() > 0) {
                edittext_dimview.setVisibility(View.VISIBLE);
                dimview.setVisibility(View.VISIBLE);
            } else {
                edittext_dimview.setVisibility(View.GONE);
                dimview.setVisibility(View.GONE);
            }
        }
        if (id == R.id.color_btn) {
            View view = StickerActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) StickerActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            mainlayout.setVisibility(View.VISIBLE);
            color_btn.setColorFilter(Color.WHITE);
            text_btn.setColorFilter(null);
            keyboard_btn.setColorFilter(null);
            color_layout.setVisibility(View.VISIBLE);
            text_layout.setVisibility(View.GONE);
            keyboard_layout.setVisibility(View.GONE);
            background_layout.setVisibility(View.GONE);
            dimview.setVisibility(View.VISIBLE);
            if (edittext_dimview.getText().toString().trim().length() > 0) {
                edittext_dimview.setVisibility(View.VISIBLE);
                dimview.setVisibility(View.VISIBLE);
            } else {
                edittext_dimview.setVisibility(View.GONE);
                dimview.setVisibility(View.GONE);
            }
        }
        if (id == R.id.text_btn) {
            View view = StickerActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) StickerActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            mainlayout.setVisibility(View.VISIBLE);
            text_btn.setColorFilter(Color.WHITE);
            color_btn.setColorFilter(null);
            keyboard_btn.setColorFilter(null);
            color_layout.setVisibility(View.GONE);
            text_layout.setVisibility(View.VISIBLE);
            background_layout.setVisibility(View.GONE);
            keyboard_layout.setVisibility(View.GONE);
            dimview.setVisibility(View.VISIBLE);
            if (edittext_dimview.getText().toString().trim().length() > 0) {
                edittext_dimview.setVisibility(View.VISIBLE);
                dimview.setVisibility(View.VISIBLE);
            } else {
                edittext_dimview.setVisibility(View.GONE);
                dimview.setVisibility(View.GONE);
            }

        }
        if (id == R.id.align_btn) {
            // Cycles 0 to 1 to 2 to 0, setting the matching icon and, for a selected text sticker,
            // left, right or center alignment.
            if (alignment == 0) {
                align_tbn.setImageResource(R.drawable.ic_left);
                alignment = 1;
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker stickerprestine = (TextSticker) stickertxt;
                    stickerprestine.setTextAlign(Layout.Alignment.ALIGN_NORMAL);
                    stickerprestine.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();
            } else if (alignment == 1) {
                align_tbn.setImageResource(R.drawable.ic_right);
                alignment = 2;
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker stickerprestine = (TextSticker) stickertxt;
                    stickerprestine.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE);
                    stickerprestine.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();
            } else {
                align_tbn.setImageResource(R.drawable.icon_align);
                alignment = 0;
                Sticker stickertxt = stickerss.getCurrentSticker();
                if (stickertxt instanceof TextSticker) {
                    TextSticker stickerprestine = (TextSticker) stickertxt;
                    stickerprestine.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                    stickerprestine.resizeText();
                }
                stickerss.replace(stickertxt);
                stickerss.invalidate();
            }

        }
        if (id == R.id.keyboard_btn) {
            mainlayout.setVisibility(View.VISIBLE);
            color_layout.setVisibility(View.GONE);
            text_layout.setVisibility(View.GONE);
            background_layout.setVisibility(View.GONE);
            text_btn.setColorFilter(null);
            color_btn.setColorFilter(null);
            keyboard_btn.setColorFilter(Color.WHITE);
            keyboard_layout.setVisibility(View.VISIBLE);
            dimview.setVisibility(View.VISIBLE);
            if (edittext_dimview.getText().toString().trim().length() > 0) {
                edittext_dimview.setVisibility(View.VISIBLE);
                dimview.setVisibility(View.VISIBLE);
            } else {
                edittext_dimview.setVisibility(View.GONE);
                dimview.setVisibility(View.GONE);
            }
        }
        // Commits the preview: closes the keyboard and the panel, adds a TextSticker with the
        // shared background, and clears both text fields. Empty text shows a toast instead.
        if (id == R.id.right1) {
            // Close Keyboard.
            View view = StickerActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) StickerActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            dimview.setVisibility(View.GONE);
            mainlayout.setVisibility(View.GONE);
            String check_text = edittext_dimview.getText().toString().trim();
            if (check_text.length() > 0) {
                testAdd(check_text, true);
                edittext_dimview.setText("");
                edittext.setText("");
            } else {
                Toast.makeText(StickerActivity.this, "Add Some Text...", Toast.LENGTH_SHORT).show();
            }
        }
        // Tapping the dim view commits the text the same way right1 does.
        if (id == R.id.dimview) {
            View view = StickerActivity.this.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) StickerActivity.this.getSystemService(Activity.INPUT_METHOD_SERVICE);

                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            dimview.setVisibility(View.GONE);
            mainlayout.setVisibility(View.GONE);
            String check_text = edittext_dimview.getText().toString().trim();
            if (check_text.length() > 0) {
                testAdd(check_text, true);
                edittext_dimview.setText("");
                edittext.setText("");
            } else {
                Toast.makeText(StickerActivity.this, "Add Some Text...", Toast.LENGTH_SHORT).show();
            }
        }
        if (id == R.id.btnCancel) {
            finish();
        }
    }

    /**
     * Font list with 8 + path.size() rows. For example, 3 downloaded fonts give 11 rows, and row 9
     * shows path.get(1). Row 0 shows the shop prompt, rows 1 to 7 show a sample in the asset font
     * style[i], and rows above 7 load the downloaded file.
     */
    class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return style.length + path.size();
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View converView, ViewGroup viewGroup) {
            View view = getLayoutInflater().inflate(R.layout.spinner_row, viewGroup, false);
            TextView tV = (TextView) view.findViewById(R.id.textView1);
            if (i == 0) {
                tV.setBackgroundColor(getResources().getColor(R.color.tintColor));
                tV.setText("Click to open shop to download fonts");
            } else if (i > 7) {
                tV.setText("The Quick Brown Fox");
                Typeface typeface = Typeface.createFromFile(path.get(i - style.length));
                tV.setTypeface(typeface);
            } else {
                tV.setText("The Quick Brown Fox");
                tV.setTypeface(Typeface.createFromAsset(getAssets(), style[i]));
            }
            return view;
        }
    }

    public static interface MyListener {
        public void callback(int pos);
    }

    /**
     * When the pencil icon is released on a text sticker, its text goes back into edittext, whose
     * watcher fills the preview. The sticker is then removed, so committing again adds a new
     * sticker through testAdd.
     */
    public class HelloIconEvent implements StickerIconEvent {
        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {

            dimview.setVisibility(View.VISIBLE);
            mainlayout.setVisibility(View.VISIBLE);
            keyboard_layout.setVisibility(View.VISIBLE);
            Sticker stickertxt = stickerView.getCurrentSticker();
            if (stickertxt instanceof TextSticker) {
                String myTxt = ((TextSticker) stickertxt).getText();
                edittext.setText(myTxt);
                stickerView.remove(stickertxt);
            }
        }

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }
    }

    /**
     * When the opacity icon is released, the opacity bar opens with progress set from sticko's
     * current alpha.
     */
    public class OpicityIconEvent implements StickerIconEvent {
        @Override
        public void onActionUp(StickerView stickerView, MotionEvent event) {

            liner_seekbar.setVisibility(View.VISIBLE);
            seekBar.setProgress(sticko.getAlpha());
        }

        @Override
        public void onActionDown(StickerView stickerView, MotionEvent event) {

        }

        @Override
        public void onActionMove(StickerView stickerView, MotionEvent event) {

        }
    }

    /**
     * Fills the built-in sticker lists behind a blocking dialog, then creates the pager adapter on
     * the main thread.
     */
    private class LongOperation extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... abc) {

            // Only file paths under the app's Stickers folder are built; this task does not check
            // whether the files exist.
            File stickerPathInternal = new File(getFilesDir() + File.separator + "Stickers");
            // initsticker
            for (int i = 1; i <= 152; i++) {
                // rage_1 to rage_152 fill indices 0 to 151 and get no Mylist, so recent ids 0 to
                // 151 resolve to these files.
                String singlesticker = "rage_" + i + ".png";
                All_sticker.add(stickerPathInternal.getAbsolutePath() + File.separator + singlesticker);
            }
            Log.e(TAG, "initsticker: " + All_sticker.size());
            // Emoji entries get ids 152 to 1025, i + 151 for i = 1 to 874, and land at the same
            // indices. The file numbers run emoji_1 to emoji_874, as the home screen writes them.
            for (int i = 1; i < 875; i++) {
                Mylist mylist = new Mylist();
                // Each id equals this entry's index in All_sticker, so a RecentSticker id leads
                // back to the same path.
                mylist.setStickerid(i + 151);
                String singlesticker = "emoji_" + i + ".png";
                mylist.setPath(stickerPathInternal.getAbsolutePath() + File.separator + singlesticker);
                emojiList.add(mylist);
                All_sticker.add(stickerPathInternal.getAbsolutePath() + File.separator + singlesticker);
            }

            for (int i = 1; i < 40; i++) {
                Mylist mylist = new Mylist();
                // Image ids run from 1026 to 1064, i + 1025 for i = 1 to 39, matching their
                // indices after the 152 rage and 874 emoji paths.
                mylist.setStickerid(i + 1025);
                String singlesticker = "image_" + i + ".png";
                mylist.setPath(stickerPathInternal.getAbsolutePath() + File.separator + singlesticker);
                abcList.add(mylist);
                All_sticker.add(stickerPathInternal.getAbsolutePath() + File.separator + singlesticker);
            }

            return "";
        }

        /**
         * Rebuilds the recent list in reverse query order from the filled All_sticker, then
         * creates CustomPagerAdapter with the three lists.
         */
        protected void onPostExecute(String result) {
            ArrayList<Mylist> arrayList = new ArrayList<>();
            List<RecentSticker> recentstickerlist = SQLite.select().from(RecentSticker.class).queryList();
            Collections.reverse(recentstickerlist);
            for (int i = 0; i < recentstickerlist.size(); i++) {
                RecentSticker recentSticker = recentstickerlist.get(i);
                Mylist mylist = new Mylist();
                mylist.setPath(All_sticker.get(recentSticker.getStickerId()));
                arrayList.add(mylist);
            }
            customPagerAdapter = new CustomPagerAdapter(All_sticker, getSupportFragmentManager(), arrayList, abcList, emojiList);
            viewPager.setAdapter(customPagerAdapter);
            // The wait dialog closes 300 ms after the adapter is set.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            }, 300);

        }

        /**
         * Shows the wait dialog before the background work starts; it cannot be cancelled.
         */
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(StickerActivity.this);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
