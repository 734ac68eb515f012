/*
 * Lets the user place a decorative portrait frame with two-part gradient colors around a person
 * cut out of the editor's current image. The image comes from EditorActivity.sourceBitmap; half a
 * second after start a background thread runs a person segmentation model on it, and the resulting
 * cut-out feeds the PortraitDraw view. The frame list and the color list (parsed from the
 * color.json asset) update the selected frame and the six gradient fields, which configDraw and
 * randomColorPortrait reapply. Done snapshots the drawing frame into EditorActivity.sourceBitmap
 * after pushing the old bitmap onto the undo list. The comic button sends a snapshot to
 * ImageviewActivity and re-segments what comes back, while pro frames need a reward-ad unlock
 * stored in TinyDb.
 */
package mirodor.camera.pixel.editor.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xpro.camera.lite.utils.AssetFileUtils;
import com.xpro.camera.lite.utils.NcnnModel;

import mirodor.camera.pixel.R;
import mirodor.camera.pixel.ads.DialogClicker;
import mirodor.camera.pixel.ads.RewardAdUtil;
import mirodor.camera.pixel.ads.UnLockDialog;
import mirodor.camera.pixel.billing.TinyDb;
import mirodor.camera.pixel.comic.BitmapCache;
import mirodor.camera.pixel.comic.activity.ImageviewActivity;
import mirodor.camera.pixel.editor.constants.Glob;
import mirodor.camera.pixel.editor.data.PortraitUtils;
import mirodor.camera.pixel.editor.edit.widget.SquareFrame;
import mirodor.camera.pixel.editor.portrait.ColorPortraitAdapter;
import mirodor.camera.pixel.editor.portrait.PortraitAdapter;
import mirodor.camera.pixel.editor.portrait.PortraitDraw;
import mirodor.camera.pixel.editor.portrait.entities.ColorData;
import mirodor.camera.pixel.editor.portrait.entities.DataApiColor;
import mirodor.camera.pixel.editor.portrait.entities.ListColor;
import mirodor.camera.pixel.editor.portrait.model.PortraitItem;
import mirodor.camera.pixel.editor.utils.ImageUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements PortraitDraw.PortraitInterface so the draw view can call back into
 * randomColorPortrait and updateSize.
 */
public class PotraitActivity extends AppCompatActivity implements PortraitDraw.PortraitInterface {
    private SquareFrame rlPortraitDraw;
    private RecyclerView rcImagePortrait;
    private RecyclerView rcImageColor;
    private RelativeLayout rlToolbar;
    private PortraitDraw portraitDrawView;
    private TextView txtcolor;
    private TextView txtCropPortrait;
    private TextView txtColorPortrait;
    private LinearLayout rlTabPortrait;
    private RelativeLayout rlRc;
    private LinearLayout portraitTool;
    private ImageView ivPortrait;
    private LinearLayout colorTool;
    private ImageView ivColor;
    private ImageView ivCLose;
    private PortraitAdapter portraitAdapter;
    /**
     * Currently selected frame. It starts as the first entry of
     * PortraitUtils.portraitItemCategories(), is replaced on each frame tap, and configDraw loads
     * its asset image by getIvImage().
     */
    PortraitItem portraitItem;
    /**
     * Width and height of rlPortraitDraw, filled once layout has run (see getMaxSize) and passed
     * to the draw view as its size.
     */
    private float maxWith;
    private float maxHeight;
    private LinearLayout btnSavePortrait;
    private TextView txtPortrait;
    private ImageView imgBackPortrait;
    private ImageView imgTickSavePortrait;
    private ImageView ivDone;
    /**
     * Cut-out produced by the latest finished segmentation run; it is also copied into
     * bitmapOrigin.
     */
    Bitmap mCropped = null;
    private Button btnUnlock, btnComic;
    private Button btnUnlockStart;
    /**
     * Gradient defaults used until color.json is parsed. Each start/end pair is hex color text,
     * and each pair is passed to setColorPortrait together with its rotate value.
     */
    private String startColorInnerUtils = "#000000";
    private String startColorOutsideUtils = "#FFFFFF";
    private String endColorInnerUtils = "#000000";


    private String endColorOutsideUtils = "#FFFFFF";
    private int rotateInnerUtils = 90;
    private int rotateOutsideUtils = 90;

    /**
     * Replaced after every ad close or failure, so each showReward call runs on a fresh instance.
     */
    RewardAdUtil rewardAdUtil;

    /**
     * Input of segmentation. It is set from EditorActivity.sourceBitmap, then from BitmapCache
     * after a comic edit, and is overwritten by the cut-out whenever a mask run succeeds.
     */
    Bitmap bitmapOrigin;

    /**
     * Registered as a field initializer, which satisfies the Activity Result API rule that
     * launchers are registered before the activity is started. Only RESULT_OK takes the edited
     * bitmap from BitmapCache and segments it again; any other result leaves the current drawing
     * as it is.
     */
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                bitmapOrigin = BitmapCache.getInstance().getBitmap();

                cutmask();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rewardAdUtil = new RewardAdUtil(this);
        setContentView(R.layout.activity_potrait);
        // Reads the static bitmap shared with EditorActivity; the Done button later writes its
        // result back into the same field.
        bitmapOrigin = EditorActivity.sourceBitmap;
        portraitItem = PortraitUtils.portraitItemCategories().get(0);
        initView();
        // The no-argument Handler posts to the main looper of onCreate's thread, so cutmask starts
        // 500 ms later from the UI thread and only the model work itself moves to a background
        // thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cutmask();
            }
        }, 500);

    }

    /**
     * Runs segmentation off the UI thread and hands the cut-out back to the UI. The model is built
     * and loaded again on every call, and the progress bar is hidden only when ImageUtils.getMask
     * returns a non-null bitmap.
     */
    public void cutmask() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                NcnnModel test = initNcnnModel();
                // Region of interest is the whole image, e.g. a 1080x1440 bitmap gives {0, 0,
                // 1080, 1440}.
                int[] roi = new int[]{0, 0, bitmapOrigin.getWidth(), bitmapOrigin.getHeight()};
                int width1 = bitmapOrigin.getWidth();
                int height1 = bitmapOrigin.getHeight();
                int[] colorall = new int[width1 * height1];
                bitmapOrigin.getPixels(colorall, 0, width1, 0, 0, width1, height1);
                // One int per pixel in row-major order with stride width1, the same layout
                // setPixels expects when the mask is turned into bitmap1.
                int[] colorMask = new int[width1 * height1];
                // person segmentation mask is written into colorMask
                test.GetPersonRectRefineContour(bitmapOrigin, roi, colorMask);
                Bitmap bitmap1 = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
                bitmap1.setPixels(colorMask, 0, width1, 0, 0, width1, height1);
                // Combines the original image with the mask bitmap; a null result leaves the
                // previous image and the progress bar in place.
                Bitmap bitmap = ImageUtils.getMask(PotraitActivity.this, bitmapOrigin, bitmap1, width1, height1);

                // Views may only be changed on the main thread, so the result is delivered through
                // runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen left while the model ran takes no load.
                        if (isDestroyed()) {
                            return;
                        }
                        if (bitmap != null) {
                            mCropped = bitmap;
                            bitmapOrigin = mCropped;
                            // Registers a one-shot layout listener, so the frame size reaches the
                            // draw view after the next layout pass rather than right here.
                            getMaxSize();
                            // Aspect ratio of the cut-out, e.g. 1080 / 1440 = 0.75.
                            float ratioPortrait = (float) bitmapOrigin.getWidth() / bitmapOrigin.getHeight();
                            portraitDrawView.setRatio(ratioPortrait);
                            portraitDrawView.setPortraitListener(PotraitActivity.this);
                            // The ratio and listener are set before the bitmap, and configDraw
                            // then loads the frame asset and applies the current gradient on top.
                            portraitDrawView.setBitmapOrigin(bitmapOrigin);
                            configDraw();
                            findViewById(R.id.progress_bar).setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Copies person.bin and person.proto from the "modle" asset folder to the directory returned
     * by copyAssets and loads the person model from there. The boolean from InitPerson is boxed
     * and dropped, so the model is returned either way.
     */
    public NcnnModel initNcnnModel() {
        NcnnModel test = new NcnnModel();
        String mPath = AssetFileUtils.copyAssets(this, "modle", new String[]{"person.bin", "person.proto"});
        Boolean.valueOf(test.InitPerson(mPath + "/person.proto",
                mPath + "/person.bin"));
        return test;
    }

    /**
     * Binds all views, wires the tool, close, done and comic buttons, builds the frame list, and
     * parses color.json into the color list and the initial gradient.
     */
    private void initView() {
        portraitDrawView = findViewById(R.id.portraitDraw);
        rlTabPortrait = findViewById(R.id.rlTabPortrait);
        txtPortrait = findViewById(R.id.txtPortrait);
        rlPortraitDraw = findViewById(R.id.rlPortraitDraw);
        rlRc = findViewById(R.id.rlRc);
        rcImagePortrait = findViewById(R.id.rcImagePortrait);
        rcImageColor = findViewById(R.id.rcImageColor);
        rlToolbar = findViewById(R.id.rlToolbar);
        portraitTool = findViewById(R.id.portrait_tool);
        ivPortrait = findViewById(R.id.ivPortrait);
        colorTool = findViewById(R.id.color_tool);
        ivColor = findViewById(R.id.ivColor);
        txtcolor = findViewById(R.id.txtcolor);
        ivCLose = findViewById(R.id.ivCLose);
        ivDone = findViewById(R.id.ivDone);
        btnUnlockStart = findViewById(R.id.btnUnlockStart);
        btnUnlock = findViewById(R.id.btnUnlock);
        btnComic = findViewById(R.id.btnComic);
        btnComic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Enabling the drawing cache renders the SquareFrame into a bitmap.
                // Bitmap.createBitmap copies it first so the snapshot outlives the cache that
                // disabling releases.
                rlPortraitDraw.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rlPortraitDraw.getDrawingCache());
                rlPortraitDraw.setDrawingCacheEnabled(false);
                // The snapshot travels through the BitmapCache singleton rather than the intent;
                // the intent carries only the fixed isEdit and path extras.
                BitmapCache.getInstance().setBitmap(bitmap);

                Intent intent = new Intent(getApplicationContext(), ImageviewActivity.class);
                intent.putExtra("isEdit", true);
                intent.putExtra("path", "");
                someActivityResultLauncher.launch(intent);
            }
        });
        rcImagePortrait.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Each tap selects and redraws the frame at once, pro or not. A pro frame whose image name
        // is not marked true in TinyDb shows both unlock buttons, and their listeners are rebound
        // to the tapped item and position each time.
        portraitAdapter = new PortraitAdapter(new PortraitAdapter.INeonItemClick() {
            @Override
            public void onclick(PortraitItem neonItem, int pos) {
                portraitItem = neonItem;
                configDraw();
                if (neonItem.isPro() && !(new TinyDb(PotraitActivity.this)).getBoolean(neonItem.getIvImage())) {
                    btnUnlock.setVisibility(View.VISIBLE);
                    btnUnlockStart.setVisibility(View.VISIBLE);
                    btnUnlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setNEon(neonItem, pos);
                        }
                    });
                    btnUnlockStart.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setNEon(neonItem, pos);
                        }
                    });
                } else {
                    btnUnlock.setVisibility(View.GONE);
                    btnUnlockStart.setVisibility(View.GONE);
                }
            }
        }, PotraitActivity.this, PortraitUtils.portraitItemCategories());
        rcImagePortrait.setAdapter(portraitAdapter);
        // Returns null when the asset cannot be read, in which case the color list is not set up
        // and the hard-coded gradient defaults stay.
        String color = loadJSONFromAsset();
        new TypeToken<List<Object>>() {
        }.getType();
        if (color != null) {
            DataApiColor dataApiColor = new Gson().fromJson(color, DataApiColor.class);

            // The first parsed entry seeds the initial gradient, so color.json must contain at
            // least one list entry or get(0) throws.
            ColorData colorData = getImageData(dataApiColor).get(0);
            startColorOutsideUtils = colorData.getStartColorOutside();
            endColorOutsideUtils = colorData.getEndColorOutside();
            startColorInnerUtils = colorData.getStartColorInner();
            endColorInnerUtils = colorData.getEndColorInner();
            rotateOutsideUtils = colorData.getRotateOutside();
            rotateInnerUtils = colorData.getRotateInner();
            rcImageColor.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            // getImageData is called again here, so the adapter receives its own list built from
            // the same parsed data.
            rcImageColor.setAdapter(new ColorPortraitAdapter(getImageData(dataApiColor), new ColorPortraitAdapter.INeonItemClick() {
                @Override
                public void onclick(ColorData colorData) {
                    startColorOutsideUtils = colorData.getStartColorOutside();
                    endColorOutsideUtils = colorData.getEndColorOutside();
                    startColorInnerUtils = colorData.getStartColorInner();
                    endColorInnerUtils = colorData.getEndColorInner();
                    rotateOutsideUtils = colorData.getRotateOutside();
                    rotateInnerUtils = colorData.getRotateInner();
                    // A color tap only changes the gradient; the frame image stays as it was.
                    portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);

                }
            }));
        }

        // Starts with the portrait tool highlighted.
        resetBottom(ivPortrait, txtPortrait);
        portraitTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBottom(ivPortrait, txtPortrait);
                rcImagePortrait.setVisibility(View.VISIBLE);
                rcImageColor.setVisibility(View.GONE);
            }
        });
        colorTool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetBottom(ivColor, txtcolor);
                rcImagePortrait.setVisibility(View.GONE);
                rcImageColor.setVisibility(View.VISIBLE);
            }
        });
        // Closing finishes without touching EditorActivity.sourceBitmap, so the edit is discarded.
        ivCLose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        ivDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old source bitmap goes onto the undo list before it is replaced, so undo can
                // bring back the pre-portrait image.
                Glob.getInstance(PotraitActivity.this).addUndoArray(EditorActivity.sourceBitmap);
                rlPortraitDraw.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rlPortraitDraw.getDrawingCache());
                rlPortraitDraw.setDrawingCacheEnabled(false);


                // Hands the rendered frame, with portrait and gradient, back to the editor through
                // the shared static field.
                EditorActivity.sourceBitmap = bitmap;

                finish();
            }
        });
    }


    /**
     * Shows the unlock dialog with the frame's preview. Yes starts a reward ad; on close the flag
     * stored under the frame's image name is set to complete, so an ad that was not finished
     * writes false. Close and failure both hide the unlock buttons, and the adapter row at pos is
     * refreshed after a close.
     */
    public void setNEon(PortraitItem neonItem, int pos) {
        new UnLockDialog().createRateDialog(this, neonItem.getBitmapFromAsset(this, neonItem.getIvImage())).setButtonListner(new DialogClicker() {
            @Override
            public void yesClicked() {
                rewardAdUtil.showReward(new RewardAdUtil.Callback() {
                    @Override
                    public void OnClose(boolean complete) {

                        TinyDb tinyDb = new TinyDb(PotraitActivity.this);
                        tinyDb.putBoolean(neonItem.getIvImage(), complete);
                        portraitAdapter.notifyItemChanged(pos);
                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        rewardAdUtil = new RewardAdUtil(PotraitActivity.this);

                    }

                    @Override
                    public void OnFailed() {
                        rewardAdUtil = new RewardAdUtil(PotraitActivity.this);

                        btnUnlock.setVisibility(View.GONE);
                        btnUnlockStart.setVisibility(View.GONE);
                        Toast.makeText(PotraitActivity.this, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void noClicked() {
            }
        }).show();

    }

    /**
     * Default back behavior, which also finishes without writing back the edit.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Paints both tool icons and labels with iconBlueColor, then highlights the given pair with
     * tintColor, so exactly the chosen tool stands out.
     */
    public void resetBottom(ImageView iv, TextView text) {
        txtPortrait.setTextColor(getResources().getColor(R.color.iconBlueColor));
        txtcolor.setTextColor(getResources().getColor(R.color.iconBlueColor));
        ivPortrait.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        ivColor.setColorFilter(getResources().getColor(R.color.iconBlueColor));
        iv.setColorFilter(getResources().getColor(R.color.tintColor));
        text.setTextColor(getResources().getColor(R.color.tintColor));
    }

    /**
     * Flattens each ListColor into a ColorData in list order, turning colors into strings with
     * String.valueOf. For example, an entry with outside start #FF0000, end #0000FF and rotate 45
     * becomes a ColorData whose outside fields are "#FF0000", "#0000FF" and 45.
     */
    public ArrayList<ColorData> getImageData(DataApiColor dataApiColor) {
        ArrayList<ColorData> dataArrayList = new ArrayList<>();
        int totalItem = dataApiColor.getListColor().size();
        for (int i = 0; i < totalItem; i++) {
            ListColor listColor = null;
            ArrayList<ListColor> list = dataApiColor.getListColor();
            if (list != null) {
                listColor = list.get(i);
            }
            String list_outside_start_color = String.valueOf(listColor.getOutside().getStartColor());
            String list_outside_end_color = String.valueOf(listColor.getOutside().getEndColor());
            int list_outside_rotate = listColor.getOutside().getRotate();
            String list_inner_start_color = String.valueOf(listColor.getInner().getStartColor());
            String list_inner_end_color = String.valueOf(listColor.getInner().getEndColor());
            Integer list_inner_rotate = listColor.getInner().getRotate();
            dataArrayList.add(new ColorData(list_outside_start_color, list_outside_end_color, list_outside_rotate, list_inner_start_color, list_inner_end_color, list_inner_rotate));
        }
        return dataArrayList;
    }

    /**
     * Adds a global layout listener that reads the frame's laid-out width and height, passes them
     * to the draw view, and then removes itself, so each call applies the size once.
     */
    private final void getMaxSize() {
        ViewTreeObserver vto = rlPortraitDraw.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                maxWith = rlPortraitDraw.getWidth();
                maxHeight = rlPortraitDraw.getHeight();
                portraitDrawView.setSizeView(maxWith, maxHeight);

                rlPortraitDraw.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Size updates from the draw view are ignored.
     */
    @Override
    public void updateSize(int sizeView, int sizeSticker) {

    }

    private final void configDraw() {
        Glide.with(this).asBitmap().load("file:///android_asset/" + portraitItem.getIvImage()).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                if (portraitDrawView != null) {
                    portraitDrawView.setPortraitBitmap(bitmap);
                }
                portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });

    }

    /**
     * Reapplies the current six gradient fields unchanged; no new colors are chosen here.
     */
    @Override
    public void randomColorPortrait() {
        portraitDrawView.setColorPortrait(startColorOutsideUtils, endColorOutsideUtils, rotateOutsideUtils, startColorInnerUtils, endColorInnerUtils, rotateInnerUtils);
    }

    /**
     * Reads the whole color.json asset into one buffer sized by available(), with a single read,
     * and decodes it as UTF-8. It returns null on any IOException.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream _is = this.getAssets().open("color.json");
            int size = _is.available();
            byte[] buffer = new byte[size];
            _is.read(buffer);
            _is.close();
            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }
}
