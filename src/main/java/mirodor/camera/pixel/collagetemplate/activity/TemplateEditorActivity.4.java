package mirodor.camera.pixel.collagetemplate.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.nshmura.snappysmoothscroller.SnapType;
import com.nshmura.snappysmoothscroller.SnappyLinearLayoutManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import mirodor.camera.pixel.AndroidUtilities;
import mirodor.camera.pixel.R;
import mirodor.camera.pixel.collagetemplate.adapter.CustomPagerAdapter;
import mirodor.camera.pixel.collagetemplate.adapter.GalleryAdapter;
import mirodor.camera.pixel.collagetemplate.drawingview.DrawingView;
import mirodor.camera.pixel.collagetemplate.editorSticker.Mylist;
import mirodor.camera.pixel.comic.motion.MotionView;
import mirodor.camera.pixel.db.RecentSticker;
import mirodor.camera.pixel.db.RecentSticker_Table;
import mirodor.camera.pixel.editor.stickers.BitmapSticker;
import mirodor.camera.pixel.editor.stickers.BitmapStickerIcon;
import mirodor.camera.pixel.editor.stickers.DeleteIconEvent;
import mirodor.camera.pixel.editor.stickers.FlipHorizontallyEvent;
import mirodor.camera.pixel.editor.stickers.PositionStickerIcon;
import mirodor.camera.pixel.editor.stickers.Sticker;
import mirodor.camera.pixel.editor.stickers.StickerView;
import mirodor.camera.pixel.editor.stickers.TextSticker;
import mirodor.camera.pixel.editor.stickers.TextSticker1;
import mirodor.camera.pixel.editor.stickers.ZoomIconEvent;
import mirodor.camera.pixel.editor.textNew.HorizontalRecyclerAdapter;
import mirodor.camera.pixel.editor.textNew.HorizontalcolorRecyclerAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TemplateEditorActivity extends AppCompatActivity implements View.OnClickListener, ColorPickerDialogListener, HorizontalRecyclerAdapter.AdapterCallback, HorizontalcolorRecyclerAdapter.AdapterCallback {
    /**
     * Static fields are shared by every instance of this activity, and a new instance overwrites
     * them in initsticker.
     */
    static RecyclerView galleryCategories;
    public static RecyclerView galleryview;
    static ImageView showCategoryGallery;
    private LinearLayout Llcolor;
    private RecyclerView RvFontlist;
    private LinearLayout bottomtextfunction;
    public ImageView close;
    private LinearLayout collageContextMenu;
    LinearLayout colorContainer;
    CustomPagerAdapter customPagerAdapter;
    DrawingView drawingView;
    protected MotionView motionView;
    private ImageButton fBorrar;
    private LinearLayout filterLayout;
    ImageView icdown;
    private ImageView imgdown;
    private FrameLayout layoutAddBubble;
    private LinearLayout layoutBubbleSelectMode;
    LinearLayout layoutSize;
    RelativeLayout layout_draw;
    RelativeLayout layout_text;
    public LinearLayout liner_seekbar;
    private LinearLayout mainMotionBubbleEditPanel;
    LinearLayout pattern_color_container;
    public ImageView right;
    public SeekBar seekBar;
    private StickerView stickerView;
    private LinearLayout sticker_framelayout;
    BitmapSticker sticko;
    private LinearLayout txtscrollView;
    private ViewPager viewPager;
    ArrayList<String> All_sticker = new ArrayList<>();
    ArrayList<Mylist> abcList = new ArrayList<>();
    ArrayList<Mylist> emojiList = new ArrayList<>();
    ArrayList<Mylist> categoryList = new ArrayList<>();
    ArrayList<Mylist> list = new ArrayList<>();

    /**
     * Rebuilds all four corner icons and registers a new operation listener on every call. It runs
     * on each touch down and each click, not just once.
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

        // Delete top-left, zoom bottom-right, flip top-right, recentre bottom-left.
        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon,heartIcon));

        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        setLister();

    }

    @Override
    public void onBackPressed() {
        // Each press closes only the first visible panel in this order. The activity finishes only
        // when none of the checked panels is visible. imgdown is hidden on every press.
        setconstanttab();
        imgdown.setVisibility(View.GONE);
        if (Llcolor.getVisibility() == View.VISIBLE) {
            slideDown(Llcolor);
        } else if (RvFontlist.getVisibility() == View.VISIBLE) {
            slideDown(RvFontlist);
        } else if (layoutAddBubble.getVisibility() == View.VISIBLE) {
            // Turns off bubble touch mode and clears the selection before the add-bubble layout
            // disappears.
            setOffBubble();
            layoutAddBubble.setVisibility(View.GONE);

        } else if (txtscrollView.getVisibility() == View.VISIBLE) {
            txtscrollView.setVisibility(View.GONE);
        } else if (mainMotionBubbleEditPanel.getVisibility() == View.VISIBLE) {
            // The edit panel, its select mode and the erase button are hidden together, as
            // setOffBubble and onStickerClicked also do.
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
     * Leaves the motion view with touch off and no selected entity, and hides every bubble
     * control.
     */
    public void setOffBubble() {
        motionView.setTouchMode(false);

        layoutBubbleSelectMode.setVisibility(View.GONE);
        mainMotionBubbleEditPanel.setVisibility(View.GONE);
        fBorrar.setVisibility(View.GONE);
        motionView.unselectEntity();
    }

    public void setLister() {

        stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

                if (sticker instanceof BitmapSticker) {
                    sticko = (BitmapSticker) sticker;


                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                // Clicking a bitmap sticker opens the sticker panel and closes the bubble and text
                // panels, so only one editor is shown.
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
                // Each click toggles border and icons together, so a second click on the same
                // sticker hides them again.
                if (stickerView.showBorder) {
                    stickerView.showBorder = false;
                    stickerView.showIcons = false;
                } else {
                    stickerView.showBorder = true;
                    stickerView.showIcons = true;
                }
                // Only TextSticker1 opens the text options. The TextSticker branch above does
                // nothing.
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
                    // The touched bitmap sticker is raised before any drag, so it stays on top
                    // while moving.
                    stickerView.bringToFrontCurrentSticker();
                }
                // The opacity bar is hidden on every touch and on a tap outside all stickers. Only
                // the right and close buttons hide it otherwise.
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

    public void slideUpdown(View pop) {
        pop.setVisibility(View.VISIBLE);
    }


    //--------------------------------------------add stickers--------------------------

    public Bitmap getBitmapFromAsset(Context context, String strName) {
        AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {
            istr = assetManager.open(strName);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at half width and half height, a quarter of the pixels; a 512x512 asset
            // becomes 256x256. An IOException leaves bitmap null, so callers must handle a null
            // result.
            options.inSampleSize = 2;
            bitmap = BitmapFactory.decodeStream(istr, null, options);
        } catch (IOException e) {
        }

        return bitmap;
    }


    public void initsticker() {
        galleryview = findViewById(R.id.gallery1);
        showCategoryGallery = findViewById(R.id.show_categories);
        galleryCategories = findViewById(R.id.categories_gallery);
        liner_seekbar = findViewById(R.id.liner_seekbar);
        viewPager =            findViewById(R.id.viewPager);
        // ViewPager raises values below 1 to 1, so one page on each side is still kept alive.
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
        // Four columns, scrolling vertically.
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
        // Progress is passed straight to setAlpha, so the bar's maximum sets the highest alpha
        // reached. The sticker acted on is whichever BitmapSticker was last stored in sticko.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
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

    public void getcat_thumb() {
        categoryList.clear();
        // Order here fixes the index handling in galleryCategoriesSelected; adding or moving a
        // thumbnail shifts every case.
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.galleryicon2)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.recent1)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.cate1)));
        categoryList.add(new Mylist(BitmapFactory.decodeResource(getResources(), R.drawable.cate2)));
        // Snaps the tapped category to the center of the strip, with 60 of padding.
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
     * One click callback serves both lists; the source view decides whether a category or a
     * sticker was picked.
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
    private GalleryAdapter galleryadpter;

    public void click(Mylist item) {
        Bitmap bitmap = BitmapFactory.decodeFile(item.getPath());
        // A file that cannot be decoded adds no sticker and leaves the recent list untouched.
        if (bitmap != null) {
            BitmapSticker sticker = new BitmapSticker(TemplateEditorActivity.this, getResources(), addPaddingTopForBitmap(bitmap, 50), null);
            stickerView.addSticker(sticker);
            initStickerView(sticker);
            // Any existing row for this sticker id is deleted before saving. Each id is then
            // stored only once, and a reused sticker is saved again as the newest row.
            List<RecentSticker> stickers = SQLite.select().from(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(item.getStickerid())).queryList();
            if (stickers.size() > 0) {
                SQLite.delete(RecentSticker.class).where(RecentSticker_Table.stickerId.eq(item.getStickerid())).execute();
            }
            new RecentSticker(item.getStickerid()).save();
        }

    }

    /**
     * Pads all four sides by the same amount, each step making a new ARGB_8888 bitmap. For a
     * 200x100 source and 50: top gives 200x150, bottom 200x200, right 250x200, left 300x200, with
     * the original drawn at (50, 50).
     */
    public Bitmap addPaddingTopForBitmap(Bitmap bitmap, int topPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + topPadding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Drawing at y = topPadding leaves the padding strip above the image; nothing is drawn
        // there, so it stays transparent.
        canvas.drawBitmap(bitmap, 0, topPadding, null);
        bitmap = addPaddingBottomForBitmap(outputBitmap, topPadding);
        bitmap = addPaddingRightForBitmap(bitmap, topPadding);
        bitmap = addPaddingLeftForBitmap(bitmap, topPadding);
        return bitmap;
    }

    public Bitmap addPaddingBottomForBitmap(Bitmap bitmap, int bottomPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight() + bottomPadding, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return outputBitmap;
    }

    public Bitmap addPaddingRightForBitmap(Bitmap bitmap, int rightPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth() + rightPadding, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return outputBitmap;
    }

    public Bitmap addPaddingLeftForBitmap(Bitmap bitmap, int leftPadding) {
        Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth() + leftPadding, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        // Drawing at x = leftPadding shifts the content right, so the new columns end up on the
        // left. Right and bottom padding draw at 0 instead.
        canvas.drawBitmap(bitmap, leftPadding, 0, null);
        return outputBitmap;
    }

    private void galleryCategoriesSelected(int index) {

        // Indices follow the order of categoryList in getcat_thumb: 0 gallery, 1 recent, 2 cate1,
        // 3 cate2. The pager page is the category index minus one, so recent is page 0.
        switch (index) {
            case 0:
                galleryview.setVisibility(View.GONE);
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction("android.intent.action.GET_CONTENT");
                // Request code 1 identifies this image pick when the result comes back.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
                return;
            case 1:
                ArrayList<Mylist> recent=new ArrayList<>();
                List<RecentSticker> recentstickerList = SQLite.select().from(RecentSticker.class).queryList();
                // Reversed so the most recently saved stickers come first.
                Collections.reverse(recentstickerList);
                int size = recentstickerList.size();
                for (int i = 0; i < size; i++) {
                    Mylist mylist =new Mylist();
                    // The stored sticker id is used as an index into All_sticker. It must be below
                    // All_sticker.size(), or get() throws IndexOutOfBoundsException.
                    mylist.setPath(All_sticker.get(((RecentSticker) recentstickerList.get(i)).getStickerId()));
                    recent.add(mylist);
                }
                // The recent page is rebuilt from the database on every selection; the other two
                // lists are passed through unchanged.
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

    public void showGalleryAndHideCategories() {
        AnimatorSet animatorSet = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList();
        // The translation runs from 0 to dp(0), so nothing moves. The 200 ms animation only delays
        // the visibility switch in onAnimationEnd.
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
                // Resets any vertical offset on galleryview to 0.
                animators.add(ObjectAnimator.ofFloat(galleryview, "translationY", new float[]{0.0f}));
                animatorSet.playTogether(animators);
                animatorSet.setDuration((long) 200);
                animatorSet.start();
            }
        });
        animatorSet.setDuration((long) 200);
        animatorSet.start();
    }

    private void showCategoriesAndHideGallery() {
        AnimatorSet animatorSet = new AnimatorSet();

                // The final visibility is what counts: viewPager is set visible, then gone, so the
                // category strip ends up showing in place of the pager.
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
                // A 2 ms set with no animators; it only defers the listener to the end of the
                // current frame work.
                animatorSet.setDuration((long) 2);
                animatorSet.start();


    }

    /**
     * toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
     */
    private void showKeyboard(Activity activity) {
        ((InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * getCurrentFocus() returns null when no view has focus, so this must be called only while a
     * view is focused.
     */
    private void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

}
